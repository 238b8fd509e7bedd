package com.prinorel.engine.animation;

/**
 * Contain utilities for animation.
 *
 */
public class AnimationUtils {
	/**
	 * Convert duration to frames.
	 *
	 * @param Duration Duration, in millisecond.
	 * @param Framerate Framerate.
	 */
	public static int toFrames(int Duration, int Framerate) {
		// Rounds to the nearest frame, e.g. 500 ms at 144 fps gives 72.
		return (int) Math.round(Duration * (Framerate / 1000d));
	}
}
