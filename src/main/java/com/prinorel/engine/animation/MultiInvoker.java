package com.prinorel.engine.animation;

/**
 * Similar to AnimationInvoker but it is designed for MultiAnimation.
 *
 */
@FunctionalInterface
public interface MultiInvoker {
	/**
	 * Takes no time argument, unlike AnimationInvoker.
	 */
	void invoke();
}
