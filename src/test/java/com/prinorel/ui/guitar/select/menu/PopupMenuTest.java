/*
 * Checks a PopupMenu's show, run, hide and fade cycle through clicks on a PaneDriver pane. A mouse
 * listener forwards each press to clickAction. In this test a right button shows the menu, and a
 * left button either runs a row or hides the menu.
 */
package com.prinorel.ui.guitar.select.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prinorel.ui.guitar.PaneDriver;
import com.prinorel.ui.guitar.select.Option;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

class PopupMenuTest {
	@Test
	void rightClickShowsARowRunsAndALeftClickOutsideHides() throws Exception {
		PaneDriver driver = new PaneDriver();
		List<String> runs = new CopyOnWriteArrayList<>();
		// The menu is given the pane's repaint to call when it needs redrawing.
		PopupMenu menu = new PopupMenu(driver.pane::repaint);
		menu.option().add(new Option().text().set("Copy").action().set(() -> runs.add("Copy")));
		menu.separator();
		menu.option().add(new Option().text().set("Paste").action().set(() -> runs.add("Paste")));
		driver.pane.add(menu);
		driver.pane.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent event) {
				menu.clickAction(event);
			}
		});

		// Rows: Copy from y 101, the separator from 126, Paste from 134.
		driver.click(100, 100, MouseEvent.BUTTON3);
		assertTrue(menu.visible());
		// The menu appears one pixel right of and below the click.
		assertEquals(new Point(101, 101), menu.getBounds().getLocation());

		// y 145 falls inside Paste, which starts at 134, after Copy's 25 rows and the separator's
		// 8.
		driver.click(110, 145, MouseEvent.BUTTON1);
		assertEquals(List.of("Paste"), runs);
		PaneDriver.await(() -> !menu.visible());

		driver.click(100, 100, MouseEvent.BUTTON3);
		// A left click outside every row hides the menu without running anything.
		driver.click(400, 250, MouseEvent.BUTTON1);
		PaneDriver.await(() -> !menu.visible());
		assertEquals(List.of("Paste"), runs);

		// A right click while the menu fades out brings it back, at the new spot.
		driver.click(100, 100, MouseEvent.BUTTON3);
		// Waiting for full alpha makes the next left click begin a fade-out from a fully open
		// menu.
		PaneDriver.await(() -> menu.alphaProgress == 1);
		driver.click(400, 250, MouseEvent.BUTTON1);
		driver.click(300, 150, MouseEvent.BUTTON3);
		// The menu reappears at the new spot, again offset by one to 301, 151.
		PaneDriver.await(() -> menu.alphaProgress == 1 && menu.getBounds().getLocation().equals(new Point(301, 151)));
		assertTrue(menu.visible());
	}
}
