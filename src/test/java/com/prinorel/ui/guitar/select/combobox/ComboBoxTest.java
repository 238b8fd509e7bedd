/*
 * Drives a ComboBox on a PaneDriver pane with mouse clicks and checks selection, popup placement
 * and placeholder drawing by reading pixels. Each test builds its box through a helper that opens
 * the popup and waits for it to finish opening. The selected list records what the onSelect
 * callback saw at each pick.
 */
package com.prinorel.ui.guitar.select.combobox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prinorel.ui.guitar.PaneDriver;
import com.prinorel.ui.guitar.select.Model;
import com.prinorel.ui.guitar.select.Option;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

/**
 * A box at x 200, y 20, 160 by 30; its rows are 25 high from y 50.
 */
class ComboBoxTest {
	/**
	 * Colours compared against pane pixels as plain RGB, with no alpha byte.
	 */
	private static final int ROW = 0x2B2B2B;
	private static final int BACKGROUND = 0x1E1E1E;
	private static final int EDGE = 0x1C1C1C;
	private static final int PLACEHOLDER = 0x7F7F7F;
	private static final String LONG = "A much longer option label here";
	private final PaneDriver driver = new PaneDriver();
	private final List<String> selected = new CopyOnWriteArrayList<>();

	/**
	 * Java requires any checked exception from the field initializers to be declared by the
	 * constructor.
	 */
	ComboBoxTest() throws Exception {
	}

	private ComboBox box(boolean fixedWidth, String... texts) throws Exception {
		ComboBox box = new ComboBox().bounds().set(new Rectangle(200, 20, 160, 30));
		box.fixedWidth().setState(fixedWidth);

		for(String text : texts) {
			box.option().add(new Option().text().set(text));
		}

		box.onSelect().set(() -> this.selected.add(box.selectedOption()));
		this.driver.pane.add(box);
		// A click at x 210, y 35 lands inside the box and opens its popup.
		this.driver.click(210, 35, MouseEvent.BUTTON1);
		// The popup's bottom edge reaches the end of the third row only once it is fully open.
		PaneDriver.await(() -> this.driver.pixel(205, 124) == EDGE);
		return box;
	}

	@Test
	void clickOpensAndAPressedRowIsSelected() throws Exception {
		ComboBox box = this.box(false, "One", "Two", "Three");

		// y 87 is 37 below the rows' start at 50, so it hits row (87 - 50) / 25 = 1, which is
		// "Two".
		this.driver.click(210, 87, MouseEvent.BUTTON1);
		assertEquals("Two", box.selectedOption());
		assertEquals(List.of("Two"), this.selected);
		// The row pixel turning back to the background shows that the popup closed after the pick.
		PaneDriver.await(() -> this.driver.pixel(205, 62) == BACKGROUND);

		// A new model with nothing chosen makes selectedOption report that model's placeholder.
		box.model().set(new Model().placeHolder().set("Pick one"));
		assertEquals("Pick one", box.selectedOption());
	}

	@Test
	void rowsAreHitWhereAWidePopupDrawsThem() throws Exception {
		ComboBox box = this.box(false, "Apple", LONG, "Cherry");
		int width = box.model().get().width;
		assertTrue(width > 170);
		// The popup is centred on the box, so a width of 200 would start it at 200 + (160 - 200) /
		// 2 = 180, left of the box.
		int popupX = 200 + (160 - width) / 2;

		// Five pixels into the popup at y 62 hits the first row only if hits follow the drawn
		// offset.
		this.driver.click(popupX + 5, 62, MouseEvent.BUTTON1);
		assertEquals("Apple", box.selectedOption());
	}

	@Test
	void fixedWidthKeepsThePopupUnderTheBox() throws Exception {
		this.box(true, "Apple", LONG, "Cherry");
		// A row pixel at x 205 and the background at x 190 show that the popup starts no further
		// left than the box, despite the long label.
		assertEquals(ROW, this.driver.pixel(205, 62));
		assertEquals(BACKGROUND, this.driver.pixel(190, 62));
	}

	@Test
	void newBoxShowsItsPlaceholder() throws Exception {
		ComboBox box = new ComboBox().bounds().set(new Rectangle(200, 20, 160, 30));
		assertEquals("Place Holder", box.selectedOption());

		this.driver.pane.add(box);
		// The text area is the box's inside left of the arrow's square, 30 wide at the right end.
		PaneDriver.await(() -> Arrays.stream(this.driver.image().getRGB(201, 21, 128, 28, null, 0, 128)).anyMatch(rgb -> (rgb & 0xFFFFFF) == PLACEHOLDER));
	}
}
