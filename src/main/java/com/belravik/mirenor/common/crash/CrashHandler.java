package com.belravik.mirenor.common.crash;

/**
 * The app's handler of uncaught exceptions: logs the crash on a CrashLogThread, then hands it on to
 * the handler it replaced, which ends the app.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		new CrashLogThread(this, throwable).start();
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, throwable);
		}
	}
}
