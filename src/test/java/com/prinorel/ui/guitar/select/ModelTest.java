/*
 * Checks that a select Model sizes itself from its options and reports each change through its
 * updater. It also checks that an Option runs its action on a release that follows a press, while
 * a Separator ignores presses entirely.
 */
package com.prinorel.ui.guitar.select;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

class ModelTest {
	@Test
	void addingAndRemovingOptionsResizesTheModelAndCallsItsUpdater() {
		Model model = new Model();
		List<Integer> sizes = new CopyOnWriteArrayList<>();
		// The updater receives the option list after each change, so recording its size shows how
		// many calls were made and when.
		model.updater().set(options -> sizes.add(options.size()));
		Option wide = new Option().text().set("A wide option");

		model.option().add(new Option().text().set("A"));
		model.option().add(0, wide);
		model.separator();
		model.option().addAll(List.of(new Option(), new Option()));

		assertEquals(wide.width, model.width);
		// Four option rows of 25 plus the single separator's 8 give 25 * 4 + 8 = 108.
		assertEquals(25 * 4 + 8, model.height);
		// Sizes 1, 2, 3, 5 show that the separator counts as an entry and that addAll reports once
		// with both new options already in.
		assertEquals(List.of(1, 2, 3, 5), sizes);
		assertEquals("Place Holder", model.placeHolder().get());

		// Removing the widest option shrinks the model back to the others.
		model.option().remove(wide);
		// With the wide option gone, index 0 is "A", so the model's width now matches that
		// option's width.
		assertEquals(model.option().get(0).width, model.width);
		assertEquals(25 * 3 + 8, model.height);
		model.option().clear();
		assertEquals(0, model.width + model.height);
		// Removing one entry reports 4, and clearing reports 0.
		assertEquals(List.of(1, 2, 3, 5, 4, 0), sizes);
	}

	@Test
	void optionRunsOnAPressedReleaseAndASeparatorIgnoresPresses() {
		List<String> runs = new CopyOnWriteArrayList<>();
		Option option = new Option().text().set("Run").action().set(() -> runs.add("option"));
		// A release with no press before it runs nothing.
		option.onRelease();
		assertTrue(runs.isEmpty());
		option.onPress();
		option.onRelease();
		assertEquals(List.of("option"), runs);

		Separator separator = new Separator();
		separator.action().set(() -> runs.add("separator"));
		separator.onPress();
		separator.onRelease();
		assertFalse(separator.isPressed);
		assertEquals(List.of("option"), runs);
	}
}
