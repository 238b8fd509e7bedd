/*
 * Callback an element uses to ask its host to redraw.
 */
package com.prinorel.ui.guitar.core;

@FunctionalInterface
public interface Repainter {
	public void repaint();
}
