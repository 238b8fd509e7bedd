package com.prinorel.engine.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Similar to Animation but it is designed for multiple animations.
 *
 */
public class MultiAnimation {
	/**
	 * The list of animations.
	 *
	 */
	private final List<Animation> Animations = new ArrayList<Animation>();

	/**
	 * The MultiInvoker for animation time.
	 *
	 */
	private MultiInvoker Invoker;

	/**
	 * Create new MultiAnimation with multiple animation.
	 * 
	 * @param Animations The animations for the MultiAnimation.
	 *
	 */
	public MultiAnimation(Animation... Animations) {
		// A null array adds nothing, but null elements inside it are added as they are.
		if(Animations == null) {
			return;
		}

		for(Animation Animation : Animations) {
			this.Animations.add(Animation);
		}
	}

	/**
	 * @see MultiAnimation#MultiAnimation(Animation...)
	 *
	 */
	public void addAnimation(Animation... Animations) {
		if(Animations == null) {
			return;
		}
		
		for(Animation Animation : Animations) {
			this.Animations.add(Animation);
		}
	}

	/**
	 * Configure settings for all animations.
	 *
	 * @param Setter Animation Setter.
	 *
	 */
	public void settings(AnimationSetter Setter) {
		// Applies only to the animations present now; ones added later are not configured.
		for(Animation Animation : this.Animations) {
			Setter.set(Animation);
		}
	}

	/**
	 * Set multi animation invoker.
	 *
	 * @param Invoker Multi animation invoker.
	 *
	 */
	public void setInvoker(MultiInvoker Invoker) {
		this.Invoker = Invoker;
	}

	/**
	 * Get the multi animation invoker.
	 *
	 * @return Multi animation invoker.
	 *
	 */
	public MultiInvoker getInvoker() {
		return this.Invoker;
	}
}
