package com.prinorel.core.property;

/**
 * Property is a variable that can be get and set.
 *
 * @param <T> Value return of the getter.
 * @param <R> The return value of the setter, usually this is the actual object.
 *
 */
public interface Property<T, R> extends Getter<T>, Setter<T, R> {
}
