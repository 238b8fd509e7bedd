package com.prinorel.core.property.state;

/**
 * State is like property but it only accept two state, Enable and Disable.
 *
 * @param <R> The return value of the state, usually this is the actual object.
 *
 */
public interface State<R> {
	/**
	 * The mutating methods return R so that calls can be chained.
	 */
	R setState(boolean State);

	R enable();

	R disable();

	boolean isEnable();

	boolean isDisable();

	boolean getState();

	R toggle();
}
