package com.prinorel.core.property;

/**
 * Property that reads through a Getter and sets with the rules of SafeSetter.
 *
 * @param <T> Value of the property.
 * @param <R> The return value of the setter, usually this is the actual object.
 *
 */
public class SimpleProperty<T, R> extends SafeSetter<T, R> implements Property<T, R> {
	/**
	 * Getter that reads the value.
	 *
	 */
	private final Getter<T> Getter;

	/**
	 * Create new SimpleProperty.
	 *
	 * @param Getter Getter that reads the value.
	 * @param Setter Setter that stores the value.
	 * @param Return The return value of the setter.
	 *
	 */
	public SimpleProperty(Getter<T> Getter, SimpleSetter<T> Setter, R Return) {
		super(Setter, Return);
		this.Getter = Getter;
	}

	@Override
	public SimpleProperty<T, R> nullable() {
		super.nullable();
		return this;
	}

	@Override
	public SimpleProperty<T, R> whenNull(T WhenNull) {
		super.whenNull(WhenNull);
		return this;
	}

	@Override
	public SimpleProperty<T, R> updater(Updater<T> Updater) {
		super.updater(Updater);
		return this;
	}

	@Override
	public SimpleProperty<T, R> requireNonNull() {
		super.requireNonNull();
		return this;
	}

	@Override
	public T get() {
		// A null source reads as the whenNull value.
		T Value = this.Getter.get();
		return Value == null ? this.WhenNull : Value;
	}
}
