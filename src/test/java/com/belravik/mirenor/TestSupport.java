package com.belravik.mirenor;

import android.os.Looper;

import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/** The stand-in server for the tests, and waiting for replies that arrive from other threads. */
public final class TestSupport {

	private TestSupport() {
	}

	public static StandInServer server() {
		return StandInServer.start();
	}

	/** Runs the main looper until the condition holds, at most 20 s. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
