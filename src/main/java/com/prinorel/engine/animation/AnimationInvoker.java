/*
 * Functional callback that receives a single double time value.
 */
package com.prinorel.engine.animation;

@FunctionalInterface
public interface AnimationInvoker {
	void invoke(double Time);
}
