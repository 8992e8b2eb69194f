package com.zenbevio.lw;

/**
 * Running this ends the whole process at once with status 0.
 */
final class LwHelper$1 implements Runnable {
	@Override
	public void run() {
		System.exit(0);
	}
}
