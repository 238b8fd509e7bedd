package com.prinorel.core.property.state;

import com.prinorel.core.property.Getter;
import com.prinorel.core.property.SimpleSetter;

/**
 * State that reads through a Getter and stores through a SimpleSetter.
 *
 * @param <R> The return value of the state, usually this is the actual object.
 *
 */
public class SimpleState<R> implements State<R> {
	private final Getter<Boolean> Getter;
	private final SimpleSetter<Boolean> Setter;
	private final R Return;

	/**
	 * Create new SimpleState.
	 *
	 * @param Getter Getter that reads the state.
	 * @param Setter Setter that stores the state.
	 * @param Return The return value of the mutating methods.
	 *
	 */
	public SimpleState(Getter<Boolean> Getter, SimpleSetter<Boolean> Setter, R Return) {
		this.Getter = Getter;
		this.Setter = Setter;
		this.Return = Return;
	}

	@Override
	public R setState(boolean State) {
		this.Setter.set(State);
		return this.Return;
	}

	@Override
	public R enable() {
		return this.setState(true);
	}

	@Override
	public R disable() {
		return this.setState(false);
	}

	@Override
	public boolean isEnable() {
		return this.getState();
	}

	@Override
	public boolean isDisable() {
		return !this.getState();
	}

	@Override
	public boolean getState() {
		return this.Getter.get();
	}

	@Override
	public R toggle() {
		return this.setState(!this.getState());
	}
}
