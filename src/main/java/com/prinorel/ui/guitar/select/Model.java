/*
 * Holds the entries of a select list together with its overall size, its placeholder text and its
 * placeholder colour. The option list is an ArrayList subclass whose add and remove methods keep
 * width and height current and call the updater with the whole list. width is the widest option
 * and height is the sum of every option's height, so a caller can size a panel from these two
 * fields without walking the list.
 */
package com.prinorel.ui.guitar.select;

import com.prinorel.core.property.Property;
import com.prinorel.core.property.SimpleProperty;
import com.prinorel.core.property.Updater;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

public class Model {
	
	// Fields
	private final List<Option> option = new ArrayList<Option>() {
		private static final long serialVersionUID = -26052030789778002L;
		
		@Override
		public void add(int index, Option option) {
			super.add(index, option);
			if(Model.this.updater != null) {
				Model.this.updater.valueUpdated(Model.this.option);
			}
			
			// Width takes the maximum and height the sum. For example, adding options of height
			// 25, 25 and 8 with widths 120, 90 and 0 gives a width of 120 and a height of 58.
			Model.this.width = Math.max(Model.this.width, option.width);
			Model.this.height += option.height;
		}
		
		@Override
		public boolean add(Option option) {
			boolean result = super.add(option);
			if(Model.this.updater != null) {
				Model.this.updater.valueUpdated(Model.this.option);
			}
			
			Model.this.width = Math.max(Model.this.width, option.width);
			Model.this.height += option.height;
			return result;
		}
		
		@Override
		public boolean addAll(Collection<? extends Option> collection) {
			boolean result = super.addAll(collection);
			if(Model.this.updater != null) {
				Model.this.updater.valueUpdated(Model.this.option);
			}
			
			// The loop walks the collection that was passed in rather than the list, so only the
			// new options are folded into the running totals.
			for(Option option : collection) {
				Model.this.width = Math.max(Model.this.width, option.width);
				Model.this.height += option.height;
			}
			
			return result;
		}
		
		@Override
		public boolean addAll(int index, Collection<? extends Option> collection) {
			boolean result = super.addAll(index, collection);
			if(Model.this.updater != null) {
				Model.this.updater.valueUpdated(Model.this.option);
			}
			
			for(Option option : collection) {
				Model.this.width = Math.max(Model.this.width, option.width);
				Model.this.height += option.height;
			}
			
			return result;
		}
		
		@Override
		public Option remove(int index) {
			Option result = super.remove(index);
			this.removed();
			return result;
		}
		
		@Override
		public boolean remove(Object option) {
			boolean result = super.remove(option);
			this.removed();
			return result;
		}
		
		@Override
		public boolean removeAll(Collection<?> collection) {
			boolean result = super.removeAll(collection);
			this.removed();
			return result;
		}
		
		@Override
		public boolean removeIf(Predicate<? super Option> filter) {
			boolean result = super.removeIf(filter);
			this.removed();
			return result;
		}
		
		@Override
		public boolean retainAll(Collection<?> collection) {
			boolean result = super.retainAll(collection);
			this.removed();
			return result;
		}
		
		@Override
		public void clear() {
			super.clear();
			this.removed();
		}
		
		/**
		 * A removal can shrink the widest option, so the size is counted again from the options that
		 * remain before the updater is told.
		 */
		private void removed() {
			// Resetting to zero first means an emptied list ends at width 0 and height 0. Removing
			// the 120-wide option from the example above leaves a width of 90 and a height of 33.
			Model.this.width = 0;
			Model.this.height = 0;
			
			for(Option option : this) {
				Model.this.width = Math.max(Model.this.width, option.width);
				Model.this.height += option.height;
			}
			
			if(Model.this.updater != null) {
				Model.this.updater.valueUpdated(Model.this.option);
			}
		}
	};
	
	/**
	 * While this is null, list changes still update the size but notify no one.
	 */
	private Updater<List<Option>> updater;
	
	/**
	 * These fields are written by the option list on each add or remove, so values assigned here
	 * directly are overwritten by the next change.
	 */
	public int width;
	public int height;
	
	private String placeHolder;
	
	private Color placeHolderColor = new Color(0x7F7F7F);
	
	// Properties
	public List<Option> option() {
		// This is the live list itself, so callers' additions and removals pass through the
		// overrides that keep the size and the updater in step.
		return this.option;
	}
	
	public void separator() {
		// The separator has width 0 and height 8, so it adds 8 to height and leaves width
		// unchanged.
		this.option.add(new Separator());
	}
	
	public Property<Updater<List<Option>>, Model> updater() {
		// Each call builds a fresh SimpleProperty over this field, whose getter and setter lambdas
		// read and write the Model directly.
		return new SimpleProperty<Updater<List<Option>>, Model>(() -> this.updater, updater -> this.updater = updater, this).nullable();
	}
	
	public Property<String, Model> placeHolder() {
		return new SimpleProperty<String, Model>(() -> this.placeHolder, placeHolder -> this.placeHolder = placeHolder, this).nullable().whenNull("Place Holder");
	}
	
	public Property<Color, Model> placeHolderColor() {
		return new SimpleProperty<Color, Model>(() -> this.placeHolderColor, placeHolderColor -> this.placeHolderColor = placeHolderColor, this).nullable().whenNull(new Color(0x7F7F7F));
	}
	
}
