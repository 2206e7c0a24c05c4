/*
 * Test helper that drives the Robolectric main looper while it waits for background work to
 * finish.
 */
package com.jh;

import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

/**
 * Waits for work of the worker threads: runs the main looper until the condition holds.
 */
public final class Await {

	public static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in 10 s");
			}
			// Idling on each turn lets main-thread callbacks, such as task success handlers, run;
			// the deadline is ten seconds.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// One more idle runs anything that the final step queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets work that should not happen have its chance: waits 300 ms, then runs the main looper. */
	public static void settle() throws InterruptedException {
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
