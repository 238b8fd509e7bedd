package com.prinorel.core.property;

/**
 * When value of the property updated.
 *
 * @param <T> Value of the property.
 *
 */
@FunctionalInterface
public interface Updater<T> {
	/**
	 * When value changed.
	 *
	 * @param Value Value of the property.
	 *
	 */
	void valueUpdated(T Value);
}
