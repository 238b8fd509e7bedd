/*
 * A component that hosts GuitarElements. It fills its area with its background colour and then
 * renders each element in list order, so later elements are drawn over earlier ones. Adding an
 * element points the element's mouse events and repaints at this pane.
 */
package com.prinorel.ui.guitar.core;

import com.prinorel.core.property.Property;
import com.prinorel.core.property.SafeSetter;
import com.prinorel.core.property.Setter;
import com.prinorel.core.property.SimpleProperty;
import com.prinorel.ui.guitar.GuitarLibrary;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

public class GuitarPane extends Component implements IGuitarPane {
	private static final long serialVersionUID = -4866399941050793513L;

	private final List<GuitarElement<?>> elements;
	private Color background;

	public GuitarPane() {
		this.elements = new ArrayList<>();
		this.background = new Color(0x1E1E1E);
	}

	@Override
	public void add(GuitarElement<?> element) {
		// target runs first, so the element receives this pane's mouse events and repaints it from
		// the moment it is listed.
		element.target(this);
		this.elements.add(element);
	}

	@Override
	public void add(int index, GuitarElement<?> element) {
		element.target(this);
		this.elements.add(index, element);
	}

	@Override
	public void remove(GuitarElement<?> element) {
		this.elements.remove(element);
	}

	@Override
	public void remove(int index) {
		this.elements.remove(index);
	}

	public Setter<Font, GuitarPane> font() {
		return new SafeSetter<Font, GuitarPane>((font) -> {
			// Pushes the font to each element present now. The pane stores no font of its own, so
			// elements added later keep their own font.
			for(int i = 0; i < this.elements.size(); i++) {
				this.elements.get(i).font().set(font);
			}
		}, this).nullable().whenNull(GuitarLibrary.DEFAULT_FONT);
	}

	public Property<Color, GuitarPane> background() {
		return new SimpleProperty<Color, GuitarPane>(() -> this.background, (background) -> this.background = background, this).nullable().whenNull(new Color(0)).updater((background) -> {
			this.repaint();
		});
	}

	@Override
	public void paint(Graphics graphics) {
		graphics.setColor(this.background);
		// The background fill clears the previous frame before the elements draw on top.
		graphics.fillRect(0, 0, this.getWidth(), this.getHeight());

		for(int i = 0; i < this.elements.size(); i++) {
			this.elements.get(i).render(graphics);
		}
	}
}
