package com.prinorel.core.property;

/**
 * Getter to get value from a source, the source can be anything.
 *
 * @param <T> Getter return value.
 *
 */
@FunctionalInterface
public interface Getter<T> {
	/**
	 * Get value of the property.
	 *
	 * @return Value of the property.
	 *
	 */
	T get();
}
