/*
 * Drives a Button on a PaneDriver pane with mouse events and checks that the action runs only on a
 * release inside the button, and that the border colour at its corner fades with hover.
 */
package com.prinorel.ui.guitar.button;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.prinorel.ui.guitar.PaneDriver;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class ButtonTest {
	@Test
	void releaseInsideRunsTheActionAndHoverFadesTheBorder() throws Exception {
		PaneDriver driver = new PaneDriver();
		AtomicInteger runs = new AtomicInteger();
		Button button = new Button().bounds().set(new Rectangle(20, 20, 100, 40));
		button.text().set("Press");
		button.action().set(runs::incrementAndGet);
		driver.pane.add(button);

		driver.mouse(MouseEvent.MOUSE_MOVED, 60, 40, MouseEvent.NOBUTTON);
		// The pointer rests inside the button, and the corner pixel fades to 0x858585.
		PaneDriver.await(() -> driver.pixel(20, 20) == 0x858585);

		driver.mouse(MouseEvent.MOUSE_PRESSED, 60, 40, MouseEvent.BUTTON1);
		driver.mouse(MouseEvent.MOUSE_RELEASED, 60, 40, MouseEvent.BUTTON1);
		// A press and release at the same point inside runs the action once.
		assertEquals(1, runs.get());

		driver.mouse(MouseEvent.MOUSE_PRESSED, 60, 40, MouseEvent.BUTTON1);
		// Dragging out and releasing outside must not run the action again.
		driver.mouse(MouseEvent.MOUSE_DRAGGED, 300, 200, MouseEvent.BUTTON1);
		driver.mouse(MouseEvent.MOUSE_RELEASED, 300, 200, MouseEvent.BUTTON1);
		assertEquals(1, runs.get());
		// After the pointer leaves, the corner fades back to 0x333333.
		PaneDriver.await(() -> driver.pixel(20, 20) == 0x333333);
	}
}
