/*
 * Base class for elements that are drawn onto a host component instead of being components
 * themselves. It holds the bounds, border thickness, font and a Repainter. Its MouseAdapter turns
 * raw AWT events into entered, exited, pressed and released hooks for subclasses. The fluent
 * properties cast this to T so calls can be chained on the subclass, and the geometry setters call
 * boundsUpdate. target wires both the mouse events and the repainting to a component, and until it
 * or repainter() is set, repaint() does nothing.
 */
package com.prinorel.ui.guitar.core;

import com.prinorel.core.property.Property;
import com.prinorel.core.property.SafeSetter;
import com.prinorel.core.property.Setter;
import com.prinorel.core.property.SimpleProperty;
import com.prinorel.ui.guitar.GuitarLibrary;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public abstract class GuitarElement<T extends GuitarElement<T>> {
	protected Rectangle bounds;
	protected Repainter repainter;
	protected int borderThickness;
	protected Font font;
	/**
	 * Whether the pointer was inside the bounds at the last move or drag; the press and release
	 * hooks fire only while this is true.
	 */
	private boolean entered;

	public GuitarElement() {
		this(null);
	}

	public GuitarElement(Repainter repainter) {
		this.bounds = new Rectangle();
		this.repainter = repainter;
		this.borderThickness = 1;
		this.font = GuitarLibrary.DEFAULT_FONT;
	}

	public abstract void render(Graphics graphics);

	public Property<Font, T> font() {
		// The updater passes the new font to fontUpdated, so subclasses can rebuild anything that
		// depends on it.
		return new SimpleProperty<Font, T>(() -> this.font, (font) -> this.font = font, (T)this).nullable().whenNull(GuitarLibrary.DEFAULT_FONT).updater((font) -> {
			this.fontUpdated(font);
		});
	}

	protected void fontUpdated(Font font) {

	}

	public MouseAdapter adapter() {
		return new MouseAdapter() {
			@Override
			public void mouseMoved(MouseEvent event) {
				// onMove runs on every move, wherever the pointer is, before the hit test.
				GuitarElement.this.onMove(event);
				Point location = event.getPoint();
				// The test uses the outer bounds, border included: with bounds (10, 10, 100, 40),
				// the point (10, 10) counts as inside and (110, 50) does not.
				boolean entered = GuitarElement.this.bounds.contains(location);

				// The hooks fire only when the inside/outside state changes, so moving within the
				// element does not restart their effects on every event.
				if(GuitarElement.this.entered != entered) {
					if(entered) {
						GuitarElement.this.entered();
					} else {
						GuitarElement.this.exited();
					}
				}

				GuitarElement.this.entered = entered;
			}

			@Override
			public void mouseDragged(MouseEvent event) {
				// A drag counts as a move, so entering and leaving are still tracked while a
				// button is held.
				this.mouseMoved(event);
			}

			@Override
			public void mousePressed(MouseEvent event) {
				GuitarElement.this.onPress(event);

				// The hit state comes from the last move, not from the press point. onPress still
				// runs when the press is outside.
				if(GuitarElement.this.entered) {
					GuitarElement.this.pressed(event.getPoint());
				}
			}

			@Override
			public void mouseReleased(MouseEvent event) {
				GuitarElement.this.onRelease(event);

				if(GuitarElement.this.entered) {
					// The release hook depends only on where the pointer is now, so a press
					// started outside and released inside still fires released.
					GuitarElement.this.released(event.getPoint());
				}
			}
		};
	}

	protected void entered() {

	}

	protected void pressed(Point location) {

	}

	protected void released(Point location) {

	}

	protected void exited() {

	}

	protected void onMove(MouseEvent event) {

	}

	protected void onPress(MouseEvent event) {

	}

	protected void onRelease(MouseEvent event) {

	}

	/**
	 * Subclasses override this to recompute geometry they cache from bounds and borderThickness.
	 */
	protected void boundsUpdate() {

	}

	protected final void repaint() {
		if(this.repainter != null) {
			this.repainter.repaint();
		}
	}

	/**
	 * One adapter is registered as both the click and the motion listener, so the entered flag is
	 * shared between them. The component's own repaint replaces any earlier repainter.
	 */
	public void target(Component target) {
		MouseAdapter adapter = this.adapter();
		target.addMouseListener(adapter);
		target.addMouseMotionListener(adapter);
		this.repainter = target::repaint;
	}

	//Bounds
	public Property<Integer, T> x() {
		return new SimpleProperty<Integer, T>(() -> this.bounds.x, (x) -> this.bounds.x = x, (T)this).nullable().whenNull(0).updater((x) -> {
			this.boundsUpdate();
		});
	}

	public Property<Integer, T> y() {
		return new SimpleProperty<Integer, T>(() -> this.bounds.y, (y) -> this.bounds.y = y, (T)this).nullable().whenNull(0).updater((y) -> {
			this.boundsUpdate();
		});
	}

	public Setter<Point, T> location() {
		// The fields are copied instead of keeping the caller's Point, so changing that Point
		// later does not move the element.
		return new SafeSetter<Point, T>((location) -> {
			this.bounds.x = location.x;
			this.bounds.y = location.y;
		}, (T)this).nullable().whenNull(new Point()).updater((location) -> {
			this.boundsUpdate();
		});
	}

	public Property<Integer, T> width() {
		return new SimpleProperty<Integer, T>(() -> this.bounds.width, (width) -> this.bounds.width = width, (T)this).nullable().whenNull(0).updater((width) -> {
			this.boundsUpdate();
		});
	}

	public Property<Integer, T> height() {
		return new SimpleProperty<Integer, T>(() -> this.bounds.height, (height) -> this.bounds.height = height, (T)this).nullable().whenNull(0).updater((height) -> {
			this.boundsUpdate();
		});
	}

	public Setter<Dimension, T> size() {
		return new SafeSetter<Dimension, T>((size) -> {
			this.bounds.width = size.width;
			this.bounds.height = size.height;
		}, (T)this).nullable().whenNull(new Dimension()).updater((size) -> {
			this.boundsUpdate();
		});
	}

	public Setter<Rectangle, T> bounds() {
		return new SafeSetter<Rectangle, T>((bounds) -> {
			this.bounds.x = bounds.x;
			this.bounds.y = bounds.y;
			this.bounds.width = bounds.width;
			this.bounds.height = bounds.height;
		}, (T)this).nullable().whenNull(new Rectangle()).updater((bounds) -> {
			this.boundsUpdate();
		});
	}

	public Property<Repainter, T> repainter() {
		return new SimpleProperty<Repainter, T>(() -> this.repainter, (repainter) -> this.repainter = repainter, (T)this);
	}

	public Property<Integer, T> borderThickness() {
		return new SimpleProperty<Integer, T>(() -> this.borderThickness, (borderThickness) -> this.borderThickness = borderThickness, (T)this).updater((borderThickness) -> {
			this.boundsUpdate();
		});
	}
}
