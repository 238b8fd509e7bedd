/*
 * Draws a thin divider row of height 8 between options; its empty pointer handlers mean it never
 * fades and never runs an action.
 */
package com.prinorel.ui.guitar.select;

import java.awt.Color;
import java.awt.Graphics;

public class Separator extends Option {
	
	// Fields
	private int spacing;
	
	// Constructor
	public Separator() {
		this.height = 8;
		this.spacing = 10;
	}
	
	@Override
	public void onEnter() {
	}
	
	@Override
	public void onPress() {
	}
	
	@Override
	public void onRelease() {
	}
	
	@Override
	public void onExit() {
	}
	
	// Method
	@Override
	public void render(Graphics graphics) {
		graphics.setColor(new Color(0x2B2B2B));
		graphics.fillRect(0, 0, this.width, this.height);
		graphics.setColor(new Color(0x666666));
		// With a height of 8, the line is drawn at y = 4, inset 10 pixels from each side.
		int y = (int) Math.round(this.height * 0.5);
		graphics.drawLine(this.spacing, y, this.width - this.spacing, y);
	}
	
}
