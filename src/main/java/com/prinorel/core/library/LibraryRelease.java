/*
 * Release stages, each with the lowercase label LibraryVersion.toString prints before the version.
 */
package com.prinorel.core.library;

/**
 * Represent the library release type.
 *
 */
public enum LibraryRelease {
	ALPHA("alpha"),
	BETA("beta"),
	RELEASE("release");

	private final String Name;

	LibraryRelease(String Name) {
		this.Name = Name;
	}

	public String getName() {
		return this.Name;
	}
}
