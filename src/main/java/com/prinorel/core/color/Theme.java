package com.prinorel.core.color;

import java.util.ArrayList;
import java.util.List;

/**
 * The registry is static, so every Theme instance shares one list, keyed by theme name together
 * with class name.
 */
public class Theme {
	private static List<ThemeElement> Elements = new ArrayList<ThemeElement>();

	public <T> void add(String Name, T Value) {
	}

	public <T> T get(String Name, Class<T> ValueClass) {
		return null;
	}

	public static void add(Theme Theme, String ThemeName, Class<?> ThemeClass) {
		for(int i = 0; i < Elements.size(); i++) {
			ThemeElement Element = Elements.get(i);

			// Classes are compared by name, so the same name loaded by two class loaders counts as
			// a duplicate.
			if(Element.ThemeName.equals(ThemeName) && Element.ThemeClass.getName().equals(ThemeClass.getName())) {
				throw new IllegalArgumentException(new StringBuilder().append("Duplicate theme name '").append(ThemeName).append("' for class '").append(ThemeClass.getName()).append("'").toString());
			}
		}

		Elements.add(new ThemeElement(Theme, ThemeName, ThemeClass));
	}

	public static void defaultTheme(Class<?> ThemeClass, String ThemeName) {
	}

	/**
	 * Returns the first matching theme; an unknown pair throws instead of returning null.
	 */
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
