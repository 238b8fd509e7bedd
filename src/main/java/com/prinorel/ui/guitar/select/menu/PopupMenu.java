/*
 * Draws a context menu of stacked option rows, fades it in and out with one transition driving
 * alpha, and slides it between spots with a second transition that interpolates its bounds. show
 * sizes the menu from its options, and hide runs the fade backwards. The fade's invoker then marks
 * the menu invisible and empties its bounds when alpha reaches zero. Move, press and release
 * events go to the row under the pointer, with rows laid out top to bottom from bounds.y by each
 * option's height. Every state change asks the shared repainter to repaint.
 */
package com.prinorel.ui.guitar.select.menu;

import com.prinorel.core.property.Property;
import com.prinorel.core.property.SimpleProperty;
import com.prinorel.engine.animation.animation.data.DoubleTransition;
import com.prinorel.engine.animation.interpolator.Interpolator;
import com.prinorel.ui.guitar.core.GuitarElement;
import com.prinorel.ui.guitar.core.Repainter;
import com.prinorel.ui.guitar.select.Option;
import com.prinorel.ui.guitar.select.Separator;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

public class PopupMenu extends GuitarElement<PopupMenu> {

	/**
	 * render draws shadowDepth + 1 one-pixel lines along the right and bottom edges, fading
	 * outward.
	 */
	private static final int DEFAULT_SHADOW_DEPTH = 5;
	/**
	 * Pixels by which each shadow line starts past the menu's left or top edge, so the shadow
	 * looks cast down and right.
	 */
	private static final int DEFAULT_SHADOW_OFFSET = 2;
	protected final Repainter repainter;
	protected final List<Option> option;
	protected final DoubleTransition alphaTransition;
	protected final DoubleTransition transition;
	protected int shadowDepth;
	protected int shadowOffset;
	protected boolean visible;
	/**
	 * Latest fade value from 0 to 1; used as the composite alpha and, scaled by 100, as the
	 * shadow's alpha.
	 */
	protected double alphaProgress;
	/**
	 * Replaced, never mutated, by show and the slide; an empty rectangle once a fade-out
	 * completes, so contains() is false for every point.
	 */
	protected Rectangle bounds;
	protected Rectangle fromBounds;
	protected Rectangle toBounds;
	/**
	 * Set only while fading out; the fade invoker hides the menu only when this is true, so a
	 * fade-in passing through 0 does not close it.
	 */
	protected boolean reverse;
	protected PopupMenu next;

	public PopupMenu(Repainter repainter) {
		if (repainter == null) {
			throw new NullPointerException("'repainter' cannot be null.");
		}

		this.repainter = repainter;
		this.bounds = new Rectangle();
		// Every option added to the list receives this menu's repainter
		this.option = new ArrayList<Option>() {

			private static final long serialVersionUID = 5935757161037411329L;

			@Override
			public void add(int index, Option option) {
				option.repainter = PopupMenu.this.repainter;
				super.add(index, option);
			}

			@Override
			public boolean add(Option option) {
				option.repainter = PopupMenu.this.repainter;
				return super.add(option);
			}

			@Override
			public boolean addAll(Collection<? extends Option> collection) {
				Iterator<? extends Option> iterator = collection.iterator();

				while (iterator.hasNext()) {
					iterator.next().repainter = PopupMenu.this.repainter;
				}

				return super.addAll(collection);
			}

			@Override
			public boolean addAll(int index, Collection<? extends Option> collection) {
				Iterator<? extends Option> iterator = collection.iterator();

				while (iterator.hasNext()) {
					iterator.next().repainter = PopupMenu.this.repainter;
				}

				return super.addAll(index, collection);
			}

		};
		this.shadowDepth = DEFAULT_SHADOW_DEPTH;
		this.shadowOffset = DEFAULT_SHADOW_OFFSET;

		this.alphaTransition = new DoubleTransition();

		this.alphaTransition.setDuration(500);
		this.alphaTransition.setFramerate(240);
		this.alphaTransition.setValue(0.0, 1.0);
		this.alphaTransition.setInterpolator(Interpolator.SINE_EASE_IN_OUT);
		this.alphaTransition.setInvoker(value -> {
			this.alphaProgress = value;

			if (this.reverse && value == 0) {
				this.visible = false;
				this.bounds = new Rectangle();
			}

			this.repainter.repaint();
		});

		this.transition = new DoubleTransition();

		this.transition.setDuration(450);
		this.transition.setFramerate(240);
		this.transition.setValue(0.0, 1.0);
		this.transition.setInterpolator(Interpolator.CUBIC_EASE_IN_OUT);
		this.transition.setInvoker(value -> {
			// Linear blend from fromBounds to toBounds. From (10,10,100,40) to (50,30,100,60) at
			// value 0.5 gives x = round(40*0.5+10) = 30, y = 20, width 100, height 50.
			this.bounds = new Rectangle(
				(int) Math.round(((this.toBounds.x - this.fromBounds.x) * value) + this.fromBounds.x),
				(int) Math.round(((this.toBounds.y - this.fromBounds.y) * value) + this.fromBounds.y),
				(int) Math.round(((this.toBounds.width - this.fromBounds.width) * value) + this.fromBounds.width),
				(int) Math.round(((this.toBounds.height - this.fromBounds.height) * value) + this.fromBounds.height)
			);

			this.repainter.repaint();
		});
	}

	public List<Option> option() {
		return this.option;
	}

	public void separator() {
		this.option.add(new Separator());
	}

	public Property<Integer, PopupMenu> shadowDepth() {
		return new SimpleProperty<>(() -> this.shadowDepth, shadowDepth -> this.shadowDepth = shadowDepth, this);
	}

	public Property<Integer, PopupMenu> shadowOffset() {
		return new SimpleProperty<>(() -> this.shadowOffset, shadowOffset -> this.shadowOffset = shadowOffset, this);
	}

	@Override
	protected void fontUpdated(Font value) {
		for (int index = 0; index < this.option.size(); index++) {
			this.option.get(index).font().set(value);
		}
	}

	public boolean visible() {
		return this.visible;
	}

	public Rectangle getBounds() {
		return this.bounds;
	}

	@Override
	public void render(Graphics graphics) {
		if (!this.visible) {
			return;
		}

		// Copied into locals because y is advanced per row below and then reset for the border.
		int x = this.bounds.x;
		int y = this.bounds.y;
		int width = this.bounds.width;
		int height = this.bounds.height;

		((Graphics2D) graphics).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) this.alphaProgress));
		graphics.setColor(new Color(0xffffff));
		graphics.fillRect(x, y, width, height);

		for (int index = 0; index < this.option.size(); index++) {
			Option optionObject = this.option.get(index);

			// Each option is stretched to the menu width before it draws, and that width also
			// feeds the next bounds(x, y) computation.
			optionObject.width = width;
			// A child graphics translated and clipped to the row, so each option draws from its
			// own origin and cannot paint over its neighbours.
			Graphics row = graphics.create(x, y, width, optionObject.height);
			optionObject.render(row);
			row.dispose();
			y += optionObject.height;
		}

		y = this.bounds.y;

		graphics.setColor(new Color(0xa0a0a0));
		// Border uses width - 1 and height - 1 so it lies on the outermost pixels of the filled
		// area.
		graphics.drawLine(x,         y,          x + width - 1, y);
		graphics.drawLine(x + width - 1, y,          x + width - 1, y + height - 1);
		graphics.drawLine(x + width - 1, y + height - 1, x,         y + height - 1);
		graphics.drawLine(x,         y + height - 1, x,         y);

		// Scales alpha to at most 100 of 255, keeping the shadow lighter than opaque black.
		double alpha = this.alphaProgress * 100;

		// Walks from the outermost line inward. With shadowDepth 5 and alphaProgress 1, index 5
		// gets alpha 0, index 2 gets round(100*0.6) = 60, index 0 gets 100.
		for (int index = this.shadowDepth; index >= 0; index--) {
			x = this.bounds.x + this.bounds.width + index;
			y = this.bounds.y + this.bounds.height + index;

			graphics.setColor(new Color(0, 0, 0, this.constraint((int) Math.round(alpha * (1 - ((double) index / this.shadowDepth))), 0, 255)));
			// Bottom line at y, then right line at x, then the single corner pixel where they
			// meet.
			graphics.drawLine(this.shadowOffset + this.bounds.x + index + 1, y,                                    this.bounds.x + index + this.bounds.width - 1,  y);
			graphics.drawLine(x,                                             this.shadowOffset + this.bounds.y + index + 1, x,                                               this.bounds.y + index + this.bounds.height - 1);
			graphics.drawLine(x,                                             y,                                    x,          y);
		}
	}

	public void show(int x, int y) {
		// Shifting by one pixel puts the menu's corner just right of and below the click, so
		// bounds.contains on the original point is false.
		x += 1;
		y += 1;

		// Clears any hover or press state the options kept from a previous opening.
		for (int index = 0; index < this.option.size(); index++) {
			this.option.get(index).onExit();
		}

		// When already open, the menu slides from its current bounds to the new spot without
		// fading again; if it is fading out, the fade turns back in. Otherwise it appears at the
		// target at once and fades in.
		if (this.visible) {
			this.fromBounds = this.bounds;
			this.toBounds = this.bounds(x, y);

			this.transition.begin();

			if (this.reverse) {
				this.reverse = false;
				this.alphaTransition.begin();
			}
		} else {
			this.visible = true;
			this.bounds = this.bounds(x, y);
			this.fromBounds = this.bounds;
			this.toBounds = this.bounds;
			this.reverse = false;

			this.alphaTransition.begin();
		}

		this.repainter.repaint();
	}

	/**
	 * Width is the widest option, height the sum of heights: options 120x24 and 90x30 give a
	 * 120x54 rectangle at (x, y). An empty list gives a zero-size rectangle.
	 */
	private Rectangle bounds(int x, int y) {
		int width = 0;
		int height = 0;

		for (Option optionObject : this.option) {
			width = Math.max(width, optionObject.width);
			height += optionObject.height;
		}

		return new Rectangle(x, y, width, height);
	}

	/**
	 * On a hidden menu this only resets the options; the fade invoker completes the hide by
	 * clearing visible and bounds.
	 */
	public void hide() {
		if (this.visible) {
			this.reverse = true;

			this.alphaTransition.reverseBegin();
		}

		for (int index = 0; index < this.option.size(); index++) {
			this.option.get(index).onExit();
		}
	}

	/**
	 * A click outside the current bounds closes the menu; for a closed menu the bounds are empty,
	 * so this always calls hide.
	 */
	public void clickHide(int x, int y) {
		if (!this.bounds.contains(x, y)) {
			this.hide();
		}
	}

	/**
	 * Left click outside closes the menu; right click outside opens it at the pointer, or slides
	 * it there if already open.
	 */
	public void clickAction(MouseEvent e) {
		int x = e.getX();
		int y = e.getY();

		if (SwingUtilities.isLeftMouseButton(e)) {
			if (!this.bounds.contains(x, y)) {
				this.hide();
			}
		} else if (SwingUtilities.isRightMouseButton(e)) {
			if (this.bounds == null || !this.bounds.contains(x, y)) {
				this.show(x, y);
			}
		}
	}

	@Override
	protected void onMove(MouseEvent e) {
		if (!this.visible) {
			return;
		}

		Point point = e.getPoint();
		int y = this.bounds.y;

		for (int index = 0; index < this.option.size(); index++) {
			Option optionObject = this.option.get(index);

			optionObject.width = this.bounds.width;

			// Same row geometry as render, so the hover area matches what is drawn.
			boolean entered = new Rectangle(this.bounds.x, y, optionObject.width, optionObject.height).contains(point);

			// onEnter and onExit fire only when the pointer crosses a row boundary, not on every
			// move inside a row.
			if (optionObject.entered != entered) {
				if (entered) {
					optionObject.onEnter();
				} else {
					optionObject.onExit();
				}

				optionObject.entered = entered;
			}

			y += optionObject.height;
		}
	}

	@Override
	protected void onPress(MouseEvent e) {
		if (!this.visible) {
			return;
		}

		Point point = e.getPoint();
		int y = this.bounds.y;

		for (int index = 0; index < this.option.size(); index++) {
			Option optionObject = this.option.get(index);

			// Width is reset here too so hit tests stay correct even before the first render.
			optionObject.width = this.bounds.width;

			if (new Rectangle(this.bounds.x, y, optionObject.width, optionObject.height).contains(point)) {
				optionObject.onPress();
			}

			y += optionObject.height;
		}
	}

	@Override
	protected void onRelease(MouseEvent e) {
		if (!this.visible) {
			return;
		}

		Point point = e.getPoint();
		int y = this.bounds.y;

		for (int index = 0; index < this.option.size(); index++) {
			Option optionObject = this.option.get(index);

			optionObject.width = this.bounds.width;

			if (new Rectangle(this.bounds.x, y, optionObject.width, optionObject.height).contains(point)) {
				// isPressed is read before onRelease is delivered. A release over the option that
				// received the press closes the menu, after onRelease has run its action, as hide
				// clears isPressed.
				boolean pressed = optionObject.isPressed;
				optionObject.onRelease();

				if (pressed) {
					this.hide();
				}
			}

			y += optionObject.height;
		}
	}

	/**
	 * Clamps value into [minimum, maximum]: constraint(300, 0, 255) returns 255 and constraint(-4,
	 * 0, 255) returns 0.
	 */
	private int constraint(int value, int minimum, int maximum) {
		return value < minimum ? minimum : (value > maximum ? maximum : value);
	}

}
