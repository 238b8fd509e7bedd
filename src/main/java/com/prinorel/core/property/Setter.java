package com.prinorel.core.property;

/**
 * Setter to set value to a source, the source can be anything.
 *
 * @param <T> Setter parameter value.
 * @param <R> The return value of the setter, usually this is the actual object.
 *
 */
@FunctionalInterface
public interface Setter<T, R> {
	/**
	 * Set value to the property.
	 *
	 * @param Value The value to be set to the property.
	 *
	 * @return The return value of the setter, usually this is the actual object.
	 *
	 */
	R set(T Value);
}
