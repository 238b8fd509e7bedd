package com.prinorel.core.library;

/**
 * Represent the library version.
 *
 */
public class LibraryVersion {
	/**
	 * The library release type.
	 *
	 */
	private final LibraryRelease Release;

	/**
	 * The library version.
	 *
	 */
	private final String Version;

	/**
	 * Create new LibraryVersion for release type.
	 *
	 * @param Version The library version.
	 *
	 */
	public LibraryVersion(String Version) {
		// A version created without a release type counts as a full release.
		this(Version, LibraryRelease.RELEASE);
	}

	/**
	 * Create new LibraryVersion for specific release type.
	 *
	 * @param Version The library version.
	 * @param Release The library release type.
	 *
	 */
	public LibraryVersion(String Version, LibraryRelease Release) {
		this.Version = Version;
		this.Release = Release;
	}

	/**
	 * Get the library version.
	 *
	 * @return Library version.
	 *
	 */
	public String getVersion() {
		return this.Version;
	}

	/**
	 * Get the library release type.
	 *
	 * @return Library release type.
	 *
	 */
	public LibraryRelease getRelease() {
		return this.Release;
	}

	@Override
	public String toString() {
		// Release comes first, e.g. version 1.2 with BETA prints beta-1.2. A null Release throws
		// here, since the constructor does not check it.
		return new StringBuilder().append(this.Release.getName()).append("-").append(this.Version).toString();
	}
}
