/*
 * Holds each theme's named values, plus a static registry of themes keyed by a theme name and a
 * class, where classes are compared by class name. The static add registers a theme and throws on
 * a duplicate pair. The static get scans in registration order and throws when no pair matches.
 */
package com.prinorel.core.color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Theme {
	/**
	 * One list shared by every caller, searched linearly.
	 */
	private static List<ThemeElement> Elements = new ArrayList<ThemeElement>();

	/**
	 * This theme's own values by name.
	 */
	private final Map<String, Object> Values = new HashMap<String, Object>();

	/**
	 * A repeated name replaces the earlier value.
	 */
	public <T> void add(String Name, T Value) {
		this.Values.put(Name, Value);
	}

	/**
	 * A value of another class throws ClassCastException; a name with no value gives null.
	 */
	public <T> T get(String Name, Class<T> ValueClass) {
		return ValueClass.cast(this.Values.get(Name));
	}

	public static void add(Theme Theme, String ThemeName, Class<?> ThemeClass) {
		for(int i = 0; i < Elements.size(); i++) {
			ThemeElement Element = Elements.get(i);

			// Classes match by getName, so same-named classes from different loaders count as one.
			if(Element.ThemeName.equals(ThemeName) && Element.ThemeClass.getName().equals(ThemeClass.getName())) {
				throw new IllegalArgumentException(new StringBuilder().append("Duplicate theme name '").append(ThemeName).append("' for class '").append(ThemeClass.getName()).append("'").toString());
			}
		}

		Elements.add(new ThemeElement(Theme, ThemeName, ThemeClass));
	}

	/**
	 * Registers a new, empty theme; a second one for the same pair throws as add does.
	 */
	public static void defaultTheme(Class<?> ThemeClass, String ThemeName) {
		Theme.add(new Theme(), ThemeName, ThemeClass);
	}

	public static Theme get(Class<?> ThemeClass, String ThemeName) {
		for(int i = 0; i < Elements.size(); i++) {
			ThemeElement Element = Elements.get(i);

			if(Element.ThemeName.equals(ThemeName) && Element.ThemeClass.getName().equals(ThemeClass.getName())) {
				return Element.Theme;
			}
		}

		throw new IllegalArgumentException(new StringBuilder().append("Theme name '").append(ThemeName).append("' for class '").append(ThemeClass.getName()).append("' does not exist.").toString());
	}

	private static class ThemeElement {
		private final Theme Theme;
		private final String ThemeName;
		private final Class<?> ThemeClass;

		private ThemeElement(Theme Theme, String ThemeName, Class<?> ThemeClass) {
			this.Theme = Theme;
			this.ThemeName = ThemeName;
			this.ThemeClass = ThemeClass;
		}
	}
}
