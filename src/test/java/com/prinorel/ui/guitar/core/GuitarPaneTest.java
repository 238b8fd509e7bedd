/*
 * Checks that GuitarPane paints its background and then its elements in list order, passes mouse
 * moves to every element, and sets one font on each element. Block is a plain square element that
 * also records whether onMove ran. Each test gets its own PaneDriver with a new pane in a new
 * frame.
 */
package com.prinorel.ui.guitar.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prinorel.ui.guitar.GuitarLibrary;
import com.prinorel.ui.guitar.PaneDriver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

class GuitarPaneTest {
	/**
	 * A 40 by 40 square of one colour at x, y 10.
	 */
	static class Block extends GuitarElement<Block> {
		/**
		 * The colour the square is filled with.
		 */
		private final Color color;
		/**
		 * Set by onMove, so a test can see that the pane forwarded a move.
		 */
		private boolean moved;

		Block(Color color, int x) {
			this.color = color;
			// Every block covers rows 10 to 49, so row 20 crosses each of them.
			this.bounds().set(new Rectangle(x, 10, 40, 40));
		}

		@Override
		public void render(Graphics graphics) {
			graphics.setColor(this.color);
			// Fills the whole bounds with the colour, with no border or text.
			graphics.fillRect(this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height);
		}

		@Override
		protected void onMove(MouseEvent event) {
			this.moved = true;
		}
	}

	/**
	 * JUnit builds a new test instance for each test method, so each test gets a fresh pane.
	 */
	private final PaneDriver driver = new PaneDriver();

	/**
	 * The constructor only declares the checked exception that PaneDriver may throw.
	 */
	GuitarPaneTest() throws Exception {
	}

	private void assertPixel(Color expected, int x) throws Exception {
		// The top byte is masked off because pixel returns RGB without alpha.
		assertEquals(expected.getRGB() & 0xFFFFFF, this.driver.pixel(x, 20));
	}

	@Test
	void paintsTheBackgroundThenEachElementInOrder() throws Exception {
		GuitarPane pane = this.driver.pane;
		// Red covers x 10 to 49 and green x 30 to 69, so at 45 the later-added green paints over
		// red.
		pane.background().set(Color.BLUE);
		Block red = new Block(Color.RED, 10);
		Block green = new Block(Color.GREEN, 30);
		pane.add(red);
		pane.add(green);
		this.assertPixel(Color.BLUE, 200);
		this.assertPixel(Color.RED, 15);
		this.assertPixel(Color.GREEN, 45);

		// Index 1 puts white, x 20 to 59, between red and green: white shows at 25 and green still
		// wins at 35.
		pane.add(1, new Block(Color.WHITE, 20));
		this.assertPixel(Color.WHITE, 25);
		this.assertPixel(Color.GREEN, 35);

		// With green removed, x 55 falls only inside white.
		pane.remove(green);
		this.assertPixel(Color.WHITE, 55);
		// remove(0) takes red by its index, so x 15, before white starts at 20, shows the
		// background.
		pane.remove(0);
		this.assertPixel(Color.BLUE, 15);
	}

	@Test
	void wiresMouseListenersAndSetsOneFontOnAll() throws Exception {
		Block first = new Block(Color.RED, 10);
		Block second = new Block(Color.GREEN, 60);
		this.driver.pane.add(first);
		this.driver.pane.add(second);

		// The point lies outside both blocks, yet each gets onMove, so the pane passes moves to
		// every element whatever their bounds.
		this.driver.mouse(MouseEvent.MOUSE_MOVED, 200, 200, MouseEvent.NOBUTTON);
		assertTrue(first.moved && second.moved);

		Font font = new Font(Font.SERIF, Font.BOLD, 20);
		this.driver.pane.font().set(font);
		// Each element gets the same font object that the pane was given.
		assertSame(font, first.font().get());
		assertSame(font, second.font().get());
		// Null on the pane gives its elements GuitarLibrary.DEFAULT_FONT.
		this.driver.pane.font().set(null);
		assertSame(GuitarLibrary.DEFAULT_FONT, second.font().get());
	}
}
