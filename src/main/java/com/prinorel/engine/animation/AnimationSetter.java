/*
 * Callback applied to each animation by MultiAnimation.settings.
 */
package com.prinorel.engine.animation;

@FunctionalInterface
public interface AnimationSetter {
	void set(Animation Animation);
}
