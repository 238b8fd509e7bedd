/*
 * Draws a clickable button on a GuitarElement host and animates its colours when the pointer
 * enters, presses, releases or leaves. Each mouse hook copies the current colours into the from
 * slots, sets new target colours in to, and restarts one DoubleTransition; its invoker blends the
 * colours and asks for a repaint. Geometry is cached: boundsUpdate recomputes the inner rectangle,
 * the rounded shapes and the fitted font whenever bounds, border, roundness, text or font change,
 * and render only reads these cached values.
 */
package com.prinorel.ui.guitar.button;

import com.prinorel.core.FontUtils;
import com.prinorel.core.color.Colorstate;
import com.prinorel.core.property.Property;
import com.prinorel.core.property.SimpleProperty;
import com.prinorel.engine.animation.animation.data.DoubleTransition;
import com.prinorel.engine.animation.interpolator.Interpolator;
import com.prinorel.ui.guitar.core.GuitarElement;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;

public class Button extends GuitarElement<Button> {
	private final Colorstate state;
	private final DoubleTransition transition;
	private String text;
	private Runnable action;
	private int roundness;
	private int x;
	private int y;
	private int width;
	private int height;
	private Font bestFont;
	private boolean hasRoundness;
	private RoundRectangle2D.Double borderRectangle;
	private RoundRectangle2D.Double backgroundRectangle;

	public Button() {
		super();
		this.text = "";
		this.state = new Colorstate();
		// from, to and the current colour all start equal, so the first transition begins at the
		// resting colours and no colour is left null.
		this.state.foreground.from = this.state.foreground.to = this.state.foreground.color = new Color(0xFFFFFF);
		this.state.background.from = this.state.background.to = this.state.background.color = new Color(0x333333);
		this.state.border.from = this.state.border.to = this.state.border.color = new Color(0x333333);

		this.transition = new DoubleTransition();
		this.transition.setDuration(250);
		this.transition.setFramerate(240);
		this.transition.setValue(0.0D, 1.0D);
		this.transition.setInterpolator(Interpolator.SINE_EASE_IN_OUT);
		// The transition runs from 0 to 1; each step blends every colour at that fraction and
		// repaints so the change shows.
		this.transition.setInvoker((alpha) -> {
			this.state.interpolate(alpha);
			super.repaint();
		});
	}

	public Property<Runnable, Button> action() {
		return new SimpleProperty<Runnable, Button>(() -> this.action, (action) -> this.action = action, this).nullable();
	}

	public Property<Integer, Button> roundness() {
		return new SimpleProperty<Integer, Button>(() -> this.roundness, (roundness) -> this.roundness = roundness, this).updater((roundness) -> {
			this.boundsUpdate();
		}).nullable().whenNull(0);
	}

	public void naturalRoundness() {
		// Derives the corner radius from the current inner size: for width 100 and height 40, (100
		// + 40) * 0.12 = 16.8, which rounds to 17.
		this.roundness = (int)Math.round((this.width + this.height) * 0.12D);
		this.boundsUpdate();
	}

	@Override
	protected void entered() {
		// The current colour becomes the new start, so an animation cut off halfway carries on
		// from the colour shown rather than jumping.
		this.state.foreground.from = this.state.foreground.color;
		this.state.background.from = this.state.background.color;
		this.state.border.from = this.state.border.color;

		this.state.foreground.to = new Color(0xFFFFFF);
		this.state.background.to = new Color(0x333333);
		// Hover keeps the resting fill but lightens the border so it becomes visible.
		this.state.border.to = new Color(0x858585);
		this.transition.begin();
	}

	@Override
	protected void pressed(Point location) {
		this.state.foreground.from = this.state.foreground.color;
		this.state.background.from = this.state.background.color;
		this.state.border.from = this.state.border.color;

		this.state.foreground.to = new Color(0xDCDCDC);
		this.state.background.to = new Color(0x666666);
		this.state.border.to = new Color(0x666666);
		this.transition.begin();
	}

	@Override
	protected void released(Point location) {
		this.state.foreground.from = this.state.foreground.color;
		this.state.background.from = this.state.background.color;
		this.state.border.from = this.state.border.color;

		this.state.foreground.to = new Color(0xFFFFFF);
		this.state.background.to = new Color(0x333333);
		this.state.border.to = new Color(0x858585);
		// The action runs right after the release animation starts. GuitarElement calls this hook
		// only while the pointer is inside the bounds.
		this.transition.begin();

		if(this.action != null) {
			this.action.run();
		}
	}

	@Override
	protected void exited() {
		this.state.foreground.from = this.state.foreground.color;
		this.state.background.from = this.state.background.color;
		this.state.border.from = this.state.border.color;

		this.state.foreground.to = new Color(0xFFFFFF);
		this.state.background.to = new Color(0x333333);
		// On exit the border returns to the background colour, so the border blends into the fill
		// and cannot be seen.
		this.state.border.to = new Color(0x333333);
		this.transition.begin();
	}

	public Property<String, Button> text() {
		return new SimpleProperty<String, Button>(() -> this.text, (text) -> this.text = text, this).updater((text) -> {
			this.boundsUpdate();
		});
	}

	@Override
	protected void boundsUpdate() {
		// The fill area is inset by borderThickness on every side. With bounds (10, 10, 100, 40)
		// and thickness 1 it becomes (11, 11, 98, 38), and the strip left over shows as the
		// border.
		this.x = this.bounds.x + this.borderThickness;
		this.y = this.bounds.y + this.borderThickness;
		double doubleBorder = this.borderThickness * 2.0D;
		this.width = (int)Math.round(this.bounds.width - doubleBorder);
		this.height = (int)Math.round(this.bounds.height - doubleBorder);
		// The font is re-fitted against the inner width, so a change to text, font or size must
		// pass through here before the next render.
		this.bestFont = FontUtils.getBestFont(this.font, this.text, this.width);
		this.hasRoundness = this.roundness > 0;
		this.borderRectangle = new RoundRectangle2D.Double(this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height, this.roundness, this.roundness);
		// The inner arc is 0.8333 of the outer arc so the inner curve stays inside the outer one.
		// Roundness 17 gives 14.17, which rounds to 14.
		int arcBackground = (int)Math.round(this.roundness * 0.833333333D);
		this.backgroundRectangle = new RoundRectangle2D.Double(this.x, this.y, this.width, this.height, arcBackground, arcBackground);
	}

	@Override
	protected void fontUpdated(Font font) {
		this.boundsUpdate();
	}

	@Override
	public void render(Graphics graphics) {
		// Works on a copy, so the hints, colour, font and translation set below do not carry over
		// to the caller's Graphics. The copy is disposed at the end.
		graphics = graphics.create();
		((Graphics2D)graphics).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// Rounded shapes are used only when roundness is above zero; otherwise two plain
		// rectangles give the same border-then-fill layering.
		if(this.hasRoundness) {
			((Graphics2D)graphics).setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE);
			graphics.setColor(this.state.border.color);
			((Graphics2D)graphics).fill(this.borderRectangle);

			graphics.setColor(this.state.background.color);
			((Graphics2D)graphics).fill(this.backgroundRectangle);
		} else {
			graphics.setColor(this.state.border.color);
			graphics.fillRect(this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height);

			graphics.setColor(this.state.background.color);
			graphics.fillRect(this.x, this.y, this.width, this.height);
		}

		graphics.setColor(this.state.foreground.color);
		graphics.setFont(this.bestFont);
		// Moves the origin to the element's corner, so the text is placed using only the element's
		// width and height.
		graphics.translate(this.bounds.x, this.bounds.y);
		FontUtils.drawStringCenter(this.text, graphics, this.bounds.width, this.bounds.height);
		graphics.dispose();
	}
}
