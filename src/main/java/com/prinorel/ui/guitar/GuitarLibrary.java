/*
 * Holds the library-wide defaults for this UI package. When the class loads it takes the default
 * font from a fresh JLabel, averages the refresh rate of all screens into DEFAULT_FRAMERATE, and
 * sets the shared Framerate to four times that value. framerate() exposes that shared value as a
 * property that rejects values of zero or less.
 */
package com.prinorel.ui.guitar;

import com.prinorel.core.library.Library;
import com.prinorel.core.library.LibraryRelease;
import com.prinorel.core.library.LibraryVersion;
import com.prinorel.core.property.Property;
import com.prinorel.core.property.SimpleProperty;

import java.awt.Font;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

import javax.swing.JLabel;

public class GuitarLibrary extends Library {
	public static final Font DEFAULT_FONT = new JLabel().getFont();
	public static final int DEFAULT_FRAMERATE = GuitarLibrary.getDefaultFramerate();

	/**
	 * Shared by every caller of framerate(), because the getter and setter lambdas read and write
	 * this static field.
	 */
	private static int Framerate;

	static {
		GuitarLibrary.Framerate = GuitarLibrary.DEFAULT_FRAMERATE * 4;
	}

	@Override
	public String getName() {
		return "Guitar Library";
	}

	@Override
	public LibraryVersion getVersion() {
		return new LibraryVersion("0.0.1", LibraryRelease.ALPHA);
	}

	/**
	 * Averages the refresh rates of all screens and rounds the result, so screens at 60 and 144
	 * give 204 / 2 = 102. With no screens the division gives NaN, which Math.round turns into 0.
	 */
	private static int getDefaultFramerate() {
		GraphicsDevice[] devices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
		long refreshRateSum = 0L;

		for(int i = 0; i < devices.length; i++) {
			refreshRateSum += devices[i].getDisplayMode().getRefreshRate();
		}

		return (int)Math.round((double)refreshRateSum / devices.length);
	}

	public static Property<Integer, Object> framerate() {
		return new SimpleProperty<Integer, Object>(() -> GuitarLibrary.Framerate, (framerate) -> {
			// Rejects zero and negative rates before the shared field is touched, so a bad value
			// leaves the old rate in place.
			if(framerate <= 0) {
				throw new IllegalArgumentException("'framerate' cannot be less than or equal to zero.");
			}

			GuitarLibrary.Framerate = framerate;
		}, null).nullable().whenNull(GuitarLibrary.DEFAULT_FRAMERATE);
	}
}
