/*
 * Thread that prepares a Looper for itself and then prints the given throwable's stack trace to
 * standard error.
 */
package com.belravik.mirenor.common.crash;

import android.os.Looper;

class CrashLogThread extends Thread {
	final CrashHandler handler;
	final Throwable throwable;

	CrashLogThread(CrashHandler handler, Throwable throwable) {
		super();
		this.handler = handler;
		this.throwable = throwable;
	}

	@Override
	public void run() {
		Looper.prepare();
		throwable.printStackTrace();
	}
}
