package com.prinorel.engine.animation.interpolator;

/**
 * Reshapes the linear time of an animation.
 *
 */
@FunctionalInterface
public interface Interpolator {
	/**
	 * Half a cosine wave: slow at both ends.
	 *
	 */
	Interpolator SINE_EASE_IN_OUT = (Time) -> -(Math.cos(Math.PI * Time) - 1) / 2;

	/**
	 * Two cubic halves: slower at both ends and faster in the middle than SINE_EASE_IN_OUT.
	 *
	 */
	Interpolator CUBIC_EASE_IN_OUT = (Time) -> Time < 0.5 ? 4 * Time * Time * Time : 1 - Math.pow(-2 * Time + 2, 3) / 2;

	/**
	 * Interpolate the time.
	 *
	 * @param Time Linear time, 0 at the start and 1 at the end.
	 *
	 * @return Interpolated time.
	 *
	 */
	double interpolate(double Time);
}
