package com.prinorel.core.property;

/**
 * Setter that stores through a SimpleSetter, decides what a null value does and hands each stored
 * value to an optional updater.
 *
 * @param <T> Setter parameter value.
 * @param <R> The return value of the setter, usually this is the actual object.
 *
 */
public class SafeSetter<T, R> implements Setter<T, R> {
	/**
	 * Setter that stores the value.
	 *
	 */
	private final SimpleSetter<T> Setter;

	/**
	 * The return value of the setter.
	 *
	 */
	private final R Return;

	/**
	 * Null is stored as WhenNull instead of being skipped.
	 *
	 */
	private boolean Nullable;

	/**
	 * Null throws NullPointerException.
	 *
	 */
	private boolean RequireNonNull;

	/**
	 * Value used in place of null.
	 *
	 */
	protected T WhenNull;

	/**
	 * Called with every stored value.
	 *
	 */
	private Updater<T> Updater;

	/**
	 * Create new SafeSetter.
	 *
	 * @param Setter Setter that stores the value.
	 * @param Return The return value of the setter.
	 *
	 */
	public SafeSetter(SimpleSetter<T> Setter, R Return) {
		this.Setter = Setter;
		this.Return = Return;
	}

	/**
	 * Store null as the whenNull value, or as null when none is given.
	 *
	 * @return This setter.
	 *
	 */
	public SafeSetter<T, R> nullable() {
		this.Nullable = true;
		return this;
	}

	/**
	 * Set the value stored in place of null.
	 *
	 * @param WhenNull Value stored in place of null.
	 *
	 * @return This setter.
	 *
	 */
	public SafeSetter<T, R> whenNull(T WhenNull) {
		this.WhenNull = WhenNull;
		return this;
	}

	/**
	 * Set the updater that is called with every stored value.
	 *
	 * @param Updater The updater.
	 *
	 * @return This setter.
	 *
	 */
	public SafeSetter<T, R> updater(Updater<T> Updater) {
		this.Updater = Updater;
		return this;
	}

	/**
	 * Make null throw NullPointerException.
	 *
	 * @return This setter.
	 *
	 */
	public SafeSetter<T, R> requireNonNull() {
		this.RequireNonNull = true;
		return this;
	}

	@Override
	public R set(T Value) {
		// Without nullable or requireNonNull, null is ignored: nothing is stored and no updater runs.
		if(Value == null) {
			if(this.RequireNonNull) {
				throw new NullPointerException("Value cannot be null.");
			}

			if(!this.Nullable) {
				return this.Return;
			}

			Value = this.WhenNull;
		}

		this.Setter.set(Value);

		if(this.Updater != null) {
			this.Updater.valueUpdated(Value);
		}

		return this.Return;
	}
}
