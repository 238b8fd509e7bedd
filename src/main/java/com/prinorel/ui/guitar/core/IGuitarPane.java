/*
 * Operations for placing elements on a pane, at the end or at an index, and for removing them.
 */
package com.prinorel.ui.guitar.core;

public interface IGuitarPane {
	public void add(GuitarElement<?> element);
	public void add(int index, GuitarElement<?> element);
	public void remove(GuitarElement<?> element);
	public void remove(int index);
}
