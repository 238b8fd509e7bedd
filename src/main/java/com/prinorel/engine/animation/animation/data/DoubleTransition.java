/*
 * Moves linearly from From to To: From 2, To 7 and Time 0.5 give 4.5.
 */
package com.prinorel.engine.animation.animation.data;

import com.prinorel.engine.animation.Transform;

/**
 * Transform between two doubles.
 *
 */
public class DoubleTransition extends Transform<Double> {
	@Override
	protected Double transform(double Time) {
		return this.From + (this.To - this.From) * Time;
	}
}
