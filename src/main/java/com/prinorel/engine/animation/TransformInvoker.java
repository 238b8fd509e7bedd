/*
 * Callback receiving each value that Transform.time produces by transforming.
 */
package com.prinorel.engine.animation;

@FunctionalInterface
public interface TransformInvoker<T> {
	void invoke(T Object);
}
