/*
 * Helpers for error output, sleeping and today's day of the month.
 */
package com.moreheat.socket;

import java.time.LocalDate;

public class TT {
	public static void error(String msg) {
		System.err.println(msg);
	}

	public static void error(Throwable e) {
		e.printStackTrace();
	}

	public static void myDelay(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so the caller can still see it.
			Thread.currentThread().interrupt();
		}
	}

	public static int getDayOfMonth() {
		return LocalDate.now().getDayOfMonth();
	}
}
