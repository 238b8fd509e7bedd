package com.prinorel.ui.guitar.select;

import com.prinorel.core.property.Property;
import com.prinorel.core.property.SimpleProperty;
import com.prinorel.core.property.Updater;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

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
	};
	
	private Updater<List<Option>> updater;
	
	public int width;
	public int height;
	
	private String placeHolder;
	
	private Color placeHolderColor = new Color(0x7F7F7F);
	
	// Properties
	public List<Option> option() {
		return this.option;
	}
	
	public void separator() {
		this.option.add(new Separator());
	}
	
	public Property<Updater<List<Option>>, Model> updater() {
		return new SimpleProperty<Updater<List<Option>>, Model>(() -> this.updater, updater -> this.updater = updater, this).nullable();
	}
	
	public Property<String, Model> placeHolder() {
		return new SimpleProperty<String, Model>(() -> this.placeHolder, placeHolder -> this.placeHolder = placeHolder, this).nullable().whenNull("Place Holder");
	}
	
	public Property<Color, Model> placeHolderColor() {
		return new SimpleProperty<Color, Model>(() -> this.placeHolderColor, placeHolderColor -> this.placeHolderColor = placeHolderColor, this).nullable().whenNull(new Color(0x7F7F7F));
	}
	
}
