/*
 * Fits and centres text with AWT. getBestFont derives the font at the size getBestFontSize picks:
 * it starts from the font's own size and steps down one point until isFontOverlap, measuring with
 * the default toolkit's metrics, reports a fit. The size never grows.
 */
package com.prinorel.core;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;

public class FontUtils {
	private FontUtils() {
	}

	public static Font getBestFont(Font Font, String Text, int MaxWidth) {
		return Font.deriveFont((float) getBestFontSize(MaxWidth, Text, Font));
	}

	public static void drawStringCenter(String Text, Graphics Graphics, int Width, int Height) {
		FontMetrics Metrics = Graphics.getFontMetrics();
		// Baseline equals the vertical gap plus ascent, e.g. Height 40, line height 16, ascent 12
		// gives y = 12 + 12 = 24.
		Graphics.drawString(Text, (Width - Metrics.stringWidth(Text)) / 2, (Height - Metrics.getHeight()) / 2 + Metrics.getAscent());
	}

	public static int getBestFontSize(int MaxWidth, String Text, Font Font) {
		int Size = Font.getSize();
		Font = Font.deriveFont((float) Size);

		while(isFontOverlap(MaxWidth, Text, Font)) {
			Size--;
			Font = Font.deriveFont((float) Size);
		}

		return Font.getSize();
	}

	public static boolean isFontOverlap(int MaxWidth, String Text, Font Font) {
		FontMetrics Metrics = Toolkit.getDefaultToolkit().getFontMetrics(Font);

		// Text overlaps when its width plus twice the ascent exceeds MaxWidth.
		if(Metrics.stringWidth(Text) + (Metrics.getAscent() * 2) > MaxWidth) {
			return true;
		}

		return false;
	}
}
