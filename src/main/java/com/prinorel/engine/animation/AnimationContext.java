package com.prinorel.engine.animation;

/**
 * Context for transform.
 *
 */
public class AnimationContext {
	/**
	 * Current value for the animation.
	 *
	 */
	private double Value;

	/**
	 * Create new AnimationContext for transform.
	 *
	 * @param Value Current value for the animation.
	 *
	 */
	public AnimationContext(double Value) {
		this.Value = Value;
	}

	/**
	 * Get the current value for the animation.
	 *
	 * @return Current value for the animation.
	 *
	 */
	public double getValue() {
		return this.Value;
	}

	/**
	 * Get maximum value for animation.
	 *
	 * @return Maximum value for animation.
	 *
	 */
	public double getMaxValue() {
		// The upper bound is fixed at 1, whatever value is stored.
		return 1;
	}

	/**
	 * Check if the current value reached maximum value.
	 *
	 * @return True if reached maximum value, otherwise false.
	 *
	 */
	public boolean isMax() {
		// Uses exact equality, so a value such as 0.9999999 from floating-point steps does not
		// count as max.
		if(this.Value == 1) {
			return true;
		}

		return false;
	}
}
