/*
 * Blends two colors linearly per channel, alpha included, and stores the result in color. Each
 * channel is from + Time × (to − from), rounded; Time 0.5 from 0 to 255 gives 128.
 */
package com.prinorel.core.color;

import java.awt.Color;

/**
 * This class interpolate between two colors.
 *
 */
public class ColorInterpolator {
	public Color from;
	public Color to;

	/**
	 * The interpolated color.
	 *
	 */
	public Color color;

	/**
	 * Do the interpolation.
	 *
	 * @param Time Time to interpolate.
	 *
	 */
	public void interpolate(double Time) {
		// Either end null leaves color unchanged.
		if(from == null || to == null) {
			return;
		}

		int FromRed = from.getRed();
		int FromGreen = from.getGreen();
		int FromBlue = from.getBlue();
		int FromAlpha = from.getAlpha();

		double RedResult = FromRed + (Time * (to.getRed() - FromRed));
		double GreenResult = FromGreen + (Time * (to.getGreen() - FromGreen));
		double BlueResult = FromBlue + (Time * (to.getBlue() - FromBlue));
		double AlphaResult = FromAlpha + (Time * (to.getAlpha() - FromAlpha));

		// A Time outside 0 to 1 can push a channel past 0..255, which the Color constructor
		// rejects with IllegalArgumentException.
		this.color = new Color(
				(int) Math.round(RedResult),
				(int) Math.round(GreenResult),
				(int) Math.round(BlueResult),
				(int) Math.round(AlphaResult)
		);
	}
}
