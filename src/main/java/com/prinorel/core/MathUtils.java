/*
 * Rounds a double to the nearest int, narrowing Math.round's long.
 */
package com.prinorel.core;

public class MathUtils {
	private MathUtils() {
	}

	public static int round(double Number) {
		return (int) Math.round(Number);
	}
}
