package com.prinorel.engine.animation;

import java.util.Objects;

/**
 * Transform animation.
 *
 * @param <T> Data type for value from and to.
 *
 */
public abstract class Transform<T> extends Animation {
	/**
	 * Listener for animation.
	 *
	 */
	protected TransformInvoker<T> Invoker;

	/**
	 * From value.
	 *
	 */
	protected T From;

	/**
	 * To value.
	 *
	 */
	protected T To;

	/**
	 * Create new Transform.
	 *
	 * <p>Perhaps you need to setValue to set the true value.</p>
	 *
	 */
	public Transform() {
		// With no invoker set, time does nothing, so ticks produce no output until setInvoker is
		// called.
		super();
	}

	/**
	 * Create new Transform.
	 *
	 * @param From From value.
	 * @param To To value.
	 *
	 */
	public Transform(T From, T To) {
		super();
		// The setters reject null, so a null end value throws NullPointerException here.
		this.setFrom(From);
		this.setTo(To);
	}

	/**
	 * Create new Transform.
	 *
	 * @param Invoker TransformInvoker.
	 *
	 */
	public Transform(TransformInvoker<T> Invoker) {
		super();
		this.setInvoker(Invoker);
	}

	/**
	 * Create new Transform.
	 *
	 * @param Invoker TransformInvoker.
	 * @param From From value.
	 * @param To To value.
	 *
	 */
	public Transform(TransformInvoker<T> Invoker, T From, T To) {
		super();
		this.setInvoker(Invoker);
		this.setFrom(From);
		this.setTo(To);
	}

	/**
	 * Get the current TransformInvoker.
	 *
	 * @return Current TransformInvoker.
	 *
	 */
	public TransformInvoker<T> getInvoker() {
		return this.Invoker;
	}

	/**
	 * Get From value.
	 *
	 * @return From value.
	 *
	 */
	public T getFrom() {
		return this.From;
	}

	/**
	 * Get To value.
	 *
	 * @return To value.
	 *
	 */
	public T getTo() {
		return this.To;
	}

	/**
	 * Set From value.
	 *
	 * @param From From value.
	 *
	 */
	public void setFrom(T From) {
		// requireNonNull throws NullPointerException with this message.
		this.From = Objects.requireNonNull(From, "From cannot be null.");
	}

	/**
	 * Set To value.
	 *
	 * @param To To value.
	 *
	 */
	public void setTo(T To) {
		this.To = Objects.requireNonNull(To, "To cannot be null.");
	}

	/**
	 * Set From and To value.
	 *
	 * @param From From value.
	 * @param To To value.
	 *
	 */
	public void setValue(T From, T To) {
		this.setFrom(From);
		this.setTo(To);
	}

	/**
	 * Set TransformInvoker.
	 *
	 * @param Invoker TransformInvoker.
	 *
	 */
	public void setInvoker(TransformInvoker<T> Invoker) {
		// Once set, the invoker can be replaced but not cleared, because null is rejected.
		this.Invoker = Objects.requireNonNull(Invoker, "Invoker cannot be null.");
	}

	/**
	 * Override this method if you want it as transformation.
	 *
	 * @param Time Current time.
	 *
	 * @return Transformation result.
	 *
	 */
	protected abstract T transform(double Time);

	@Override
	protected void time(double Time) {
		// transform is called only when an invoker is set. The Time it receives has already passed
		// through the interpolator.
		if(this.Invoker != null) {
			this.Invoker.invoke(this.transform(Time));
		}
	}
}
