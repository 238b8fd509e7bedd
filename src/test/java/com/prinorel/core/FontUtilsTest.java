/*
 * Checks that FontUtils shrinks a font to fit a width and centres drawn text, and that MathUtils
 * rounds halves up.
 */
package com.prinorel.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class FontUtilsTest {
	@Test
	void bestFontShrinksUntilTheTextFits() {
		Font Large = new Font(Font.SANS_SERIF, Font.PLAIN, 40);
		Font Best = FontUtils.getBestFont(Large, "A longer label", 120);

		// The best font is the largest that fits: it is smaller than 40, and one point more
		// already overlaps the 120 pixel width.
		assertTrue(Best.getSize() < 40);
		assertFalse(FontUtils.isFontOverlap(120, "A longer label", Best));
		assertTrue(FontUtils.isFontOverlap(120, "A longer label", Best.deriveFont(Best.getSize() + 1F)));
		// A font that already fits keeps its size: "Short" at 12 points within 500 pixels stays at
		// 12.
		assertEquals(12, FontUtils.getBestFontSize(500, "Short", Large.deriveFont(12F)));
	}

	@Test
	void drawStringCenterCentresTheText() {
		BufferedImage Image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
		Graphics Graphics = Image.getGraphics();
		Graphics.setColor(Color.WHITE);
		Graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 30));
		FontUtils.drawStringCenter("HH", Graphics, 200, 100);

		// The bounds start inverted, so the first lit pixel sets all four.
		int Left = 200, Right = 0, Top = 100, Bottom = 0;

		for(int X = 0; X < 200; X++) {
			for(int Y = 0; Y < 100; Y++) {
				// A new TYPE_INT_RGB image is all black, so any other pixel belongs to the drawn
				// text.
				if(Image.getRGB(X, Y) != Color.BLACK.getRGB()) {
					Left = Math.min(Left, X);
					Right = Math.max(Right, X);
					Top = Math.min(Top, Y);
					Bottom = Math.max(Bottom, Y);
				}
			}
		}

		// 199 - Right is the gap on the right side, so the left and right gaps must agree within 3
		// pixels.
		assertEquals(Left, 199 - Right, 3);
		// The text must span row 50, the middle of the 100 pixel height, and stay clear of the top
		// and bottom 20 rows.
		assertTrue(Top > 20 && Bottom < 80 && Top < 50 && Bottom > 50);
	}

	@Test
	void roundTakesHalvesUp() {
		// Halves go towards positive infinity: 2.5 gives 3 but -2.5 gives -2.
		assertEquals(3, MathUtils.round(2.5));
		assertEquals(-2, MathUtils.round(-2.5));
		assertEquals(-3, MathUtils.round(-2.6));
	}
}
