/*
 * Checks the Theme registry keyed by a class and a name, and the values a theme holds by key and
 * type. The registry is static and shared by all tests, so each test uses its own class and name
 * pair.
 */
package com.prinorel.core.color;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class ThemeTest {
	@Test
	void registeredThemeKeepsItsOwnValues() {
		Theme Dark = new Theme();
		// The theme is registered before it gets values; the registry keeps the same object, so
		// later adds show through get.
		Theme.add(Dark, "dark", ThemeTest.class);
		Dark.add("background", new Color(0x1E1E1E));
		Dark.add("border", 1);
		// A second add under the same key replaces the first, so border reads 2.
		Dark.add("border", 2);

		Theme Found = Theme.get(ThemeTest.class, "dark");
		assertSame(Dark, Found);
		assertEquals(new Color(0x1E1E1E), Found.get("background", Color.class));
		assertEquals(2, Found.get("border", Integer.class));
		assertNull(Found.get("foreground", Color.class));
		// border holds an Integer, so asking for a Color throws ClassCastException.
		assertThrows(ClassCastException.class, () -> Found.get("border", Color.class));
	}

	@Test
	void duplicateAndUnknownPairsThrow() {
		Theme.add(new Theme(), "light", ThemeTest.class);
		assertThrows(IllegalArgumentException.class, () -> Theme.add(new Theme(), "light", ThemeTest.class));
		assertThrows(IllegalArgumentException.class, () -> Theme.get(ThemeTest.class, "missing"));
		// The name light is registered only under ThemeTest, so it is unknown under String.
		assertThrows(IllegalArgumentException.class, () -> Theme.get(String.class, "light"));
	}

	@Test
	void defaultThemeRegistersAnEmptyTheme() {
		// defaultTheme registers a new empty theme under the pair.
		Theme.defaultTheme(String.class, "default");
		Theme Default = Theme.get(String.class, "default");
		assertNull(Default.get("background", Color.class));
		Default.add("background", Color.BLACK);
		// A fresh lookup returns the same object, so the added colour is visible.
		assertEquals(Color.BLACK, Theme.get(String.class, "default").get("background", Color.class));
		// A second defaultTheme for the same pair counts as a duplicate.
		assertThrows(IllegalArgumentException.class, () -> Theme.defaultTheme(String.class, "default"));
	}
}
