package com.zenbevio.lw;

import android.content.Context;

/**
 * init currently does nothing with its context.
 */
public class LwHelper {

	//初始化
	public static void init(Context ctx){

	}

}
