package com.prinorel.core.color;

/**
 * Colorstate define a colorstate of a component. Usable in as event based theme.
 *
 */
public class Colorstate {
	/**
	 * The interpolator for foreground color.
	 *
	 */
	public ColorInterpolator foreground = new ColorInterpolator();

	/**
	 * The interpolator for background color.
	 *
	 */
	public ColorInterpolator background = new ColorInterpolator();

	/**
	 * The interpolator for border color.
	 *
	 */
	public ColorInterpolator border = new ColorInterpolator();

	/**
	 * Do the interpolation.
	 *
	 * @param Time Time to interpolate.
	 *
	 */
	public void interpolate(double Time) {
		// All three interpolators share the same Time; any interpolator with an unset end keeps
		// its old color.
		this.foreground.interpolate(Time);
		this.background.interpolate(Time);
		this.border.interpolate(Time);
	}
}
