/*
 * Holds an empty init hook and a Runnable that ends the process with System.exit(0).
 */
package com.zenbevio.lw;

import android.content.Context;

public class LwHelper {

	//初始化
	public static void init(Context ctx){

	}

	static final class ExitTask implements Runnable {
		@Override
		public void run() {
			System.exit(0);
		}
	}

}
