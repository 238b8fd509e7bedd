package com.prinorel.core.property;

/**
 * A simple setter for void return.
 *
 * @param <T> Setter parameter value.
 *
 */
@FunctionalInterface
public interface SimpleSetter<T> {
	/**
	 * Set value.
	 *
	 * @param Value The value to be set.
	 *
	 */
	void set(T Value);
}
