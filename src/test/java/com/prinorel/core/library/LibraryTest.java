/*
 * Checks that Library builds a library class and reports its name and version, and that the static
 * GuitarLibrary framerate property rejects zero and resets on null.
 */
package com.prinorel.core.library;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.prinorel.core.property.Property;
import com.prinorel.ui.guitar.GuitarLibrary;

import org.junit.jupiter.api.Test;

class LibraryTest {
	/**
	 * Has no public no-argument constructor.
	 */
	public static class Unbuildable extends GuitarLibrary {
		/**
		 * With only this constructor, Library cannot build the class and returns null.
		 */
		public Unbuildable(int Unused) {
		}
	}

	@Test
	void libraryBuildsTheClassAndPrintsNameAndVersion() {
		// toString joins the name and version with " - ", and the version reads release-number.
		assertEquals("Guitar Library - alpha-0.0.1", Library.library(GuitarLibrary.class).toString());
		assertEquals(LibraryRelease.ALPHA, Library.version(GuitarLibrary.class).getRelease());
		// A version made from a number alone reads as a release.
		assertEquals("release-2.0", new LibraryVersion("2.0").toString());
		assertNull(Library.library(Unbuildable.class));
	}

	@Test
	void framerateRejectsZeroAndFallsBackToTheDisplayRate() {
		Property<Integer, Object> Framerate = GuitarLibrary.framerate();
		// The framerate starts at four times DEFAULT_FRAMERATE.
		assertEquals(GuitarLibrary.DEFAULT_FRAMERATE * 4, Framerate.get());
		assertThrows(IllegalArgumentException.class, () -> Framerate.set(0));

		try {
			Framerate.set(30);
			// A new property from framerate() reads the value set through the earlier one, so both
			// share one stored value.
			assertEquals(30, GuitarLibrary.framerate().get());
			Framerate.set(null);
			// Setting null stores DEFAULT_FRAMERATE.
			assertEquals(GuitarLibrary.DEFAULT_FRAMERATE, GuitarLibrary.framerate().get());
		} finally {
			// Restores the starting value so that other tests see the usual framerate.
			Framerate.set(GuitarLibrary.DEFAULT_FRAMERATE * 4);
		}
	}
}
