/*
 * Represents one clickable entry of a select list: it holds text, font, colours and an action, and
 * it paints itself at a size held in its width and height. Pointer handlers record the current
 * colours as the start, choose target colours and restart a 250 ms, 60 fps transition. On each
 * step the transition mixes every RGBA channel between start and target, then asks the repainter
 * to redraw. onRelease runs the action only if onPress came first and no onExit came in between.
 */
package com.prinorel.ui.guitar.select;

import com.prinorel.core.property.Property;
import com.prinorel.core.property.SimpleProperty;
import com.prinorel.core.property.state.SimpleState;
import com.prinorel.core.property.state.State;
import com.prinorel.engine.animation.animation.data.DoubleTransition;
import com.prinorel.ui.guitar.core.Repainter;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;

import javax.swing.JLabel;

public class Option {
	
	// Static Fields
	private final static Font DEFAULT_FONT = new JLabel().getFont();
	
	// Fields
	protected boolean iconSpacing;
	
	protected String text = "";
	protected Font font = Option.DEFAULT_FONT;
	
	protected Color foregroundColor = new Color(0xFFFFFF);
	protected Color backgroundColor = new Color(0x2B2B2B);
	
	/**
	 * These are the start and target colours of the running fade; the pointer handlers set them
	 * before each transition begins.
	 */
	protected Color fromForegroundColor;
	protected Color fromBackgroundColor;
	
	protected Color toForegroundColor;
	protected Color toBackgroundColor;
	
	protected final DoubleTransition transition = new DoubleTransition();
	
	protected Runnable action;
	
	public Repainter repainter;
	
	public int width;
	public int height = 25;
	
	public boolean entered;
	public boolean isPressed;
	
	// Constructor
	public Option() {
		this.transition.setDuration(250);
		this.transition.setFramerate(60);
		this.transition.setValue(0D, 1D);
		// Each channel is from + (to - from) * value, rounded. For example, a background fading
		// from 0x2B (43) to 0x40 (64) at value 0.5 gives 53.5, which rounds to 54.
		this.transition.setInvoker(value -> {
			this.foregroundColor = new Color((int) Math.round(((this.toForegroundColor.getRed() - this.fromForegroundColor.getRed()) * value) + this.fromForegroundColor.getRed()), (int) Math.round(((this.toForegroundColor.getGreen() - this.fromForegroundColor.getGreen()) * value) + this.fromForegroundColor.getGreen()), (int) Math.round(((this.toForegroundColor.getBlue() - this.fromForegroundColor.getBlue()) * value) + this.fromForegroundColor.getBlue()), (int) Math.round(((this.toForegroundColor.getAlpha() - this.fromForegroundColor.getAlpha()) * value) + this.fromForegroundColor.getAlpha()));
			this.backgroundColor = new Color((int) Math.round(((this.toBackgroundColor.getRed() - this.fromBackgroundColor.getRed()) * value) + this.fromBackgroundColor.getRed()), (int) Math.round(((this.toBackgroundColor.getGreen() - this.fromBackgroundColor.getGreen()) * value) + this.fromBackgroundColor.getGreen()), (int) Math.round(((this.toBackgroundColor.getBlue() - this.fromBackgroundColor.getBlue()) * value) + this.fromBackgroundColor.getBlue()), (int) Math.round(((this.toBackgroundColor.getAlpha() - this.fromBackgroundColor.getAlpha()) * value) + this.fromBackgroundColor.getAlpha()));
			if(this.repainter != null) {
				this.repainter.repaint();
			}
		});
	}
	
	// Properties
	public State<Option> iconSpacing() {
		return new SimpleState<Option>(() -> this.iconSpacing, iconSpacing -> this.iconSpacing = iconSpacing, this);
	}
	
	public Property<String, Option> text() {
		return new SimpleProperty<String, Option>(() -> this.text, text -> this.text = text, this).updater(text -> {
			FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(this.font);
			// Width is the text's width plus two ascents of padding, measured with the font
			// current at the moment the text is set. For example, text 60 pixels wide with an
			// ascent of 12 gives a width of 84.
			this.width = metrics.stringWidth(this.text) + metrics.getAscent() * 2;
		}).nullable().whenNull("null");
	}
	
	public Property<Font, Option> font() {
		return new SimpleProperty<Font, Option>(() -> this.font, font -> this.font = font, this).nullable().whenNull(Option.DEFAULT_FONT);
	}
	
	public Property<Runnable, Option> action() {
		return new SimpleProperty<Runnable, Option>(() -> this.action, action -> this.action = action, this).nullable();
	}
	
	// Method
	public void onEnter() {
		// The start colours come from the colours shown now, so an entry left part-way through a
		// fade continues from that mid colour without a jump.
		this.fromForegroundColor = this.foregroundColor;
		this.fromBackgroundColor = this.backgroundColor;
		this.toForegroundColor = new Color(0xFFFFFF);
		this.toBackgroundColor = new Color(0x404040);
		this.transition.begin();
	}
	
	public void onPress() {
		this.isPressed = true;
		this.fromForegroundColor = this.foregroundColor;
		this.fromBackgroundColor = this.backgroundColor;
		this.toForegroundColor = new Color(0xE5E5E5);
		this.toBackgroundColor = new Color(0x555555);
		this.transition.begin();
	}
	
	public void onRelease() {
		// onExit clears this flag, so pressing, dragging off and releasing does not run the
		// action.
		if(this.isPressed) {
			this.onAction();
			this.isPressed = false;
		}
		
		this.fromForegroundColor = this.foregroundColor;
		this.fromBackgroundColor = this.backgroundColor;
		this.toForegroundColor = new Color(0xFFFFFF);
		this.toBackgroundColor = new Color(0x404040);
		this.transition.begin();
	}
	
	public void onExit() {
		this.isPressed = false;
		this.fromForegroundColor = this.foregroundColor;
		this.fromBackgroundColor = this.backgroundColor;
		this.toForegroundColor = new Color(0xFFFFFF);
		this.toBackgroundColor = new Color(0x2B2B2B);
		this.transition.begin();
	}
	
	public void onAction() {
		if(this.action != null) {
			this.action.run();
		}
	}
	
	// Method
	public void render(Graphics graphics) {
		((Graphics2D) graphics).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		graphics.setColor(this.backgroundColor);
		graphics.fillRect(0, 0, this.width, this.height);
		
		graphics.setColor(this.foregroundColor);
		graphics.setFont(this.font);
		FontMetrics metrics = graphics.getFontMetrics();
		// The text is centred horizontally and its baseline placed for vertical centring. For
		// example, with a height of 25, a font height of 16 and an ascent of 12, the baseline sits
		// at y = 9 / 2 + 12 = 16 after integer division.
		graphics.drawString(this.text, (this.width - metrics.stringWidth(this.text)) / 2, ((this.height - metrics.getHeight()) / 2) + metrics.getAscent());
	}
	
}
