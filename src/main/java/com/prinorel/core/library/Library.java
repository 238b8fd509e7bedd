package com.prinorel.core.library;

/**
 * Library represent library for Prinorel Swing, It will store the library name and version.
 *
 */
public abstract class Library {
	/**
	 * Get library name.
	 *
	 * @return Library name.
	 * 
	 */
	public abstract String getName();

	/**
	 * get library version.
	 *
	 * @return Library version.
	 *
	 */
	public abstract LibraryVersion getVersion();

	@Override
	public String toString() {
		// Format is the name, a spaced dash, then the version string, e.g. Core - beta-2.1.
		return new StringBuilder().append(this.getName()).append(" - ").append(this.getVersion().toString()).toString();
	}

	/**
	 * Needs a public no-argument constructor; any failure is printed and null is returned.
	 */
	public static <T extends Library> T library(Class<T> LibraryClass) {
		T Library = null;

		try {
			Library = LibraryClass.getConstructor().newInstance();
		} catch(Throwable Error) {
			Error.printStackTrace();
		}

		return Library;
	}

	public static <T extends Library> LibraryVersion version(Class<T> LibraryClass) {
		// As with library, a class that cannot be built is printed and gives null.
		T Library = library(LibraryClass);
		return Library == null ? null : Library.getVersion();
	}
}
