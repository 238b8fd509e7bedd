/*
 * Draws and drives an animated drop-down selector: a bordered box showing the selected text or a
 * placeholder, an arrow in a square cell at the right, and a popup list of Option rows below it.
 * Three DoubleTransition objects share the work. A short one blends the hover and press colours
 * held in Colorstate, a longer one moves the popup's height, offset, width, position, alpha and
 * the arrow angle between their from and to fields, and a third cross-fades the old and new label
 * text. Each handler snapshots the current animated values as the from side, sets targets and
 * begins the matching transition, so a reversal continues from wherever the animation stands.
 * Mouse handlers hit-test the popup rows with the same stacked layout renderElement draws, and
 * releasing a pressed row sets the label, runs onSelect and closes the popup.
 */
package com.prinorel.ui.guitar.select.combobox;

import com.prinorel.core.FontUtils;
import com.prinorel.core.color.Colorstate;
import com.prinorel.core.property.Property;
import com.prinorel.core.property.SimpleProperty;
import com.prinorel.core.property.state.SimpleState;
import com.prinorel.core.property.state.State;
import com.prinorel.engine.animation.animation.data.DoubleTransition;
import com.prinorel.engine.animation.interpolator.Interpolator;
import com.prinorel.ui.guitar.GuitarLibrary;
import com.prinorel.ui.guitar.core.GuitarElement;
import com.prinorel.ui.guitar.select.Model;
import com.prinorel.ui.guitar.select.Option;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.util.List;

public class ComboBox extends GuitarElement<ComboBox> {
	/**
	 * Animated border, background and foreground colours, each with a from, to and current colour;
	 * transition drives their interpolation.
	 */
	private       final    Colorstate       state;
	private       final    DoubleTransition transition;
	/**
	 * Drives the popup geometry, the arrow angle and the model cross-fade over 750 ms.
	 */
	private       final    DoubleTransition boxTransition;
	/**
	 * Cross-fades the previous and current label over 750 ms.
	 */
	private       final    DoubleTransition textTransition;
	/**
	 * True while the popup is open or opening; released flips it as each open or close begins.
	 */
	private                boolean          boxVisible;
	/**
	 * Arrow rotation in radians: 0 when closed (apex up) and PI when open; the from/to pairs below
	 * are the endpoints boxTransition blends between.
	 */
	private                double           angle;
	private                double           fromAngle;
	private                double           toAngle;
	private                int              popupHeight;
	private                int              fromPopupHeight;
	private                int              toPopupHeight;
	private                float            transparent;
	private                float            fromTransparent;
	private                float            toTransparent;
	/**
	 * Vertical shift of the rows inside the popup clip; negative values slide them up out of view,
	 * and 0 shows them in place.
	 */
	private                int              offset;
	private                int              fromOffset;
	private                int              toOffset;
	private                int              popupX;
	private                int              fromPopupX;
	private                int              toPopupX;
	private                int              popupWidth;
	private                int              fromPopupWidth;
	private                int              toPopupWidth;
	/**
	 * Alpha of the old model's rows during a cross-fade; newBoxTransparent is the alpha of the
	 * current model's rows.
	 */
	private                float            boxTransparent;
	private                float            fromBoxTransparent;
	private                float            toBoxTransparent;
	private                float            newBoxTransparent;
	private                float            fromNewBoxTransparent;
	private                float            toNewBoxTransparent;
	private                Model            model;
	/**
	 * Model being faded out after a swap while the popup is open; it is cleared when boxTransition
	 * reaches 1.
	 */
	private                Model            oldModel;
	/**
	 * True only during a model-swap cross-fade started by modelUpdated; released clears it.
	 */
	private                boolean          isTransforming;
	private                boolean          fixedWidth;
	private                String           selectedText;
	/**
	 * True while the label shows the model placeholder; hover and press then keep the current
	 * colour instead of switching the foreground.
	 */
	private                boolean          usingPlaceHolder;
	private                boolean          isSelected;
	private                float            textTransparent;
	private                float            fromTextTransparent;
	private                float            toTextTransparent;
	private                float            newTextTransparent;
	private                float            fromNewTextTransparent;
	private                float            toNewTextTransparent;
	/**
	 * Label being faded out; it is null only before the first updateText, which is how updateText
	 * detects that first call.
	 */
	private                String           oldSelectedText;
	private                Runnable         onSelect;
	private                boolean          firstTime;
	/**
	 * Colour the outgoing label is drawn in, captured before each foreground change.
	 */
	private                Color            oldForeground;
	/**
	 * Inner rectangle inside the border, computed by boundsUpdate.
	 */
	private                int              x;
	private                int              y;
	private                int              width;
	private                int              height;

	/**
	 * Cached layout from boundsUpdate: arrow half-size, divider x, arrow centre, popup top, summed
	 * option height and label-area width.
	 */
	private                int              quarterSize;
	private                int              cut;
	private                int              centerX;
	private                int              centerY;
	private                int              popupY;
	private                int              normalPopupHeight;
	private                int              textWidth;

	/**
	 * Registers the three transitions at the library framerate, each running its value from 0 to
	 * 1; the invokers map that value onto from/to pairs the handlers set before calling begin.
	 */
	public ComboBox() {
		int framerate = GuitarLibrary.framerate().get();
		this.state = new Colorstate();
		this.state.foreground.from = this.state.foreground.to = this.state.foreground.color = new Color(0xFFFFFF);
		this.state.background.from = this.state.background.to = this.state.background.color = new Color(0x333333);
		this.state.border.from = this.state.border.to = this.state.border.color = new Color(0x333333);

		this.boxTransparent = 1F;
		this.newBoxTransparent = 0F;

		this.transition = new DoubleTransition();
		this.transition.setDuration(250);
		this.transition.setFramerate(framerate);
		this.transition.setValue(0D, 1D);
		this.transition.setInterpolator(Interpolator.SINE_EASE_IN_OUT);
		this.transition.setInvoker((value) -> {
			this.state.interpolate(value);
			super.repaint();
		});

		this.boxTransition = new DoubleTransition();
		this.boxTransition.setDuration(750);
		this.boxTransition.setFramerate(framerate);
		this.boxTransition.setValue(0D, 1D);
		this.boxTransition.setInterpolator(Interpolator.CUBIC_EASE_IN_OUT);
		this.boxTransition.setInvoker((value) -> {
			// Each field is the linear blend from + value * (to - from); for example
			// fromPopupHeight 0, toPopupHeight 120 and value 0.25 give popupHeight 30.
			this.angle = value * (this.toAngle - this.fromAngle) + this.fromAngle;
			this.popupHeight = (int) Math.round(value * (this.toPopupHeight - this.fromPopupHeight) + this.fromPopupHeight);
			this.transparent = (float) (value * (this.toTransparent - this.fromTransparent) + this.fromTransparent);
			this.offset = (int) Math.round(value * (this.toOffset - this.fromOffset) + this.fromOffset);
			this.popupX = (int) Math.round(value * (this.toPopupX - this.fromPopupX) + this.fromPopupX);
			this.popupWidth = (int) Math.round(value * (this.toPopupWidth - this.fromPopupWidth) + this.fromPopupWidth);

			// Box alphas move only during a model swap, so a plain open or close leaves them at
			// their last values.
			if(this.isTransforming) {
				this.boxTransparent = (float) (value * (this.toBoxTransparent - this.fromBoxTransparent) + this.fromBoxTransparent);
				this.newBoxTransparent = (float) (value * (this.toNewBoxTransparent - this.fromNewBoxTransparent) + this.fromNewBoxTransparent);
			}

			// When value is 0, every option of the current model gets onExit, clearing any hover
			// state; at 1 the swap is done and the old model is dropped, so render stops drawing
			// it.
			if(value == 0D) {
				for(int i = 0; i < this.model.option().size(); i++) {
					this.model.option().get(i).onExit();
				}
			} else if(value == 1D) {
				this.oldModel = null;
				this.isTransforming = false;
			}

			super.repaint();
		});

		this.textTransition = new DoubleTransition();
		this.textTransition.setDuration(750);
		this.textTransition.setFramerate(framerate);
		this.textTransition.setValue(0D, 1D);
		this.textTransition.setInterpolator(Interpolator.SINE_EASE_IN_OUT);
		this.textTransition.setInvoker((value) -> {
			this.textTransparent = (float) (value * (this.toTextTransparent - this.fromTextTransparent) + this.fromTextTransparent);
			this.newTextTransparent = (float) (value * (this.toNewTextTransparent - this.fromNewTextTransparent) + this.fromNewTextTransparent);
			super.repaint();
		});

		// Set once the state and the transitions exist, so updateText takes its first-time branch
		// and fades the placeholder in, in the model's placeholder colour.
		this.model().set(new Model());
	}

	/**
	 * Returns the label text, which is the placeholder until a row is chosen; it already holds the
	 * new text by the time onSelect runs.
	 */
	public String selectedOption() {
		return this.selectedText;
	}

	public Property<Runnable, ComboBox> onSelect() {
		return new SimpleProperty<>(() -> this.onSelect, (action) -> {
			this.onSelect = action;
		}, this).requireNonNull();
	}

	@Override
	public void target(Component target) {
		super.target(target);
		// Layout depends on the target, so the cached geometry is rebuilt after it changes.
		this.boundsUpdate();
	}

	/**
	 * Rows of the current model, as returned by the model.
	 */
	public List<Option> option() {
		return this.model.option();
	}

	public Property<Model, ComboBox> model() {
		return new SimpleProperty<>(() -> this.model, (value) -> {
			// Only a different model (by equals) is installed; the label resets to the new
			// placeholder in its placeholder colour.
			if(this.model == null || !this.model.equals(value)) {
				this.oldModel = this.model;
				this.model = value;
				this.usingPlaceHolder = true;
				this.updateText(this.model.placeHolder().get(), this.model.placeHolderColor().get());

				// Pushes the element's font to every new option when one is set, matching what
				// fontUpdated does.
				if(this.font != null) {
					for(int i = 0; i < this.model.option().size(); i++) {
						this.model.option().get(i).font().set(this.font);
					}
				}

				// With the popup open, the new rows animate in through modelUpdated; otherwise the
				// model's updater is pointed at boundsUpdate so later option changes re-layout,
				// and layout is rebuilt now.
				if(this.boxVisible) {
					this.modelUpdated();
				} else {
					this.model.updater().set((options) -> {
						this.boundsUpdate();
					});

					this.boundsUpdate();
				}
			}
		}, this).requireNonNull();
	}

	/**
	 * Sets the label and animates it: the first call fades the text in, and later calls cross-fade
	 * old to new text while blending the foreground to color. Before the transitions exist it only
	 * stores the text.
	 */
	private void updateText(String text, Color color) {
		if(this.textTransition != null) {
			if(this.oldSelectedText == null) {
				// First call: both slots hold the same text, and only the old slot fades from 0 to
				// 1 while newTextTransparent keeps its default 0, so the text is drawn once.
				this.oldSelectedText = this.selectedText = text;
				this.fromTextTransparent = 0F;
				this.toTextTransparent = 1F;
				this.firstTime = true;
				this.state.foreground.from = this.state.foreground.to = this.state.foreground.color = color;
				this.oldForeground = color;
				this.textTransition.begin();
				return;
			}

			// Snapshots the current colours as from so the blend starts wherever a running one
			// left off; the border is pinned to its current colour.
			this.oldForeground = this.state.foreground.from = this.state.foreground.color;
			this.state.background.from = this.state.background.color;
			this.state.border.to = this.state.border.from = this.state.border.color;
			this.state.foreground.to = color;
			this.firstTime = false;
			this.oldSelectedText = this.selectedText;
			// Outgoing text fades from 1 to 0 while incoming text fades from 0 to 1, both on
			// textTransition.
			this.fromTextTransparent = 1F;
			this.fromNewTextTransparent = 0F;
			this.toTextTransparent = 0F;
			this.toNewTextTransparent = 1F;
			this.selectedText = text;
			this.transition.begin();
			this.textTransition.begin();
		} else {
			this.selectedText = text;
		}
	}

	/**
	 * When set, the popup is as wide as the component; otherwise it widens to the model width if
	 * that is larger.
	 */
	public State<ComboBox> fixedWidth() {
		return new SimpleState<>(() -> this.fixedWidth, (fixedWidth) -> {
			this.fixedWidth = fixedWidth;
		}, this);
	}

	/**
	 * Animates from the current popup state to fully open for the new model while cross-fading the
	 * old rows out and the new ones in; it is only called with the popup already open.
	 */
	private void modelUpdated() {
		for(int i = 0; i < this.model.option().size(); i++) {
			// New options get this element's repainter, the same one boundsUpdate assigns.
			this.model.option().get(i).repainter = this.repainter;
		}

		this.fromAngle = this.angle;
		this.fromPopupHeight = this.popupHeight;
		this.fromTransparent = this.transparent;
		this.fromOffset = this.offset;
		this.fromPopupX = this.popupX;
		this.fromPopupWidth = this.popupWidth;
		this.fromBoxTransparent = 1F;
		this.fromNewBoxTransparent = 0F;
		this.isTransforming = true;
		this.toAngle = Math.PI;
		this.toPopupHeight = this.model.height;
		this.toTransparent = 1F;
		this.toOffset = 0;
		this.toPopupWidth = this.fixedWidth ? this.bounds.width : Math.max(this.bounds.width, this.model.width);
		// Centres the popup under the box: bounds.x 10, width 100 and model width 140 give
		// toPopupWidth 140 and toPopupX 10 + (100 - 140) / 2 = -10.
		this.toPopupX = this.bounds.x + (this.bounds.width - this.toPopupWidth) / 2;
		this.toBoxTransparent = 0F;
		this.toNewBoxTransparent = 1F;
		this.boxTransition.begin();
	}

	/**
	 * Only the current model's options receive the new font.
	 */
	@Override
	protected void fontUpdated(Font font) {
		for(int i = 0; i < this.model.option().size(); i++) {
			this.model.option().get(i).font().set(font);
		}
	}

	/**
	 * Hover lights the border to 0x858585 and turns the label white, unless a placeholder is
	 * shown; then from and to both hold the current colour, so it stays unchanged.
	 */
	@Override
	protected void entered() {
		if(!this.usingPlaceHolder) {
			this.oldForeground = this.state.foreground.color;
			this.state.foreground.from = this.state.foreground.color;
			this.state.foreground.to = new Color(0xFFFFFF);
		} else {
			this.oldForeground = this.state.foreground.color;
			this.state.foreground.from = this.state.foreground.to = this.state.foreground.color;
		}

		this.state.background.from = this.state.background.color;
		this.state.border.from = this.state.border.color;
		this.state.background.to = new Color(0x333333);
		this.state.border.to = new Color(0x858585);
		this.transition.begin();
	}

	/**
	 * Pressing darkens the background and border to 0x666666 and dims a selected label.
	 */
	@Override
	protected void pressed(Point location) {
		if(!this.usingPlaceHolder) {
			this.oldForeground = this.state.foreground.color;
			this.state.foreground.from = this.state.foreground.color;
			this.state.foreground.to = new Color(0xDCDCDC);
		} else {
			this.oldForeground = this.state.foreground.color;
			this.state.foreground.from = this.state.foreground.to = this.state.foreground.color;
		}

		this.state.background.from = this.state.background.color;
		this.state.border.from = this.state.border.color;
		this.state.background.to = new Color(0x666666);
		this.state.border.to = new Color(0x666666);
		this.transition.begin();
	}

	/**
	 * Toggles the popup. A null location comes from onRelease after a selection; colours are then
	 * left alone and only the popup closes.
	 */
	@Override
	protected void released(Point location) {
		if(location != null) {
			if(!this.usingPlaceHolder) {
				this.oldForeground = this.state.foreground.color;
				this.state.foreground.from = this.state.foreground.color;
				this.state.foreground.to = new Color(0xFFFFFF);
			} else {
				this.oldForeground = this.state.foreground.color;
				this.state.foreground.from = this.state.foreground.to = this.state.foreground.color;
			}

			this.state.background.from = this.state.background.color;
			this.state.border.from = this.state.border.color;
			this.state.background.to = new Color(0x333333);
			this.state.border.to = new Color(0x858585);
			this.transition.begin();
		}

		// Snapshots the current animated values so reversing mid-animation continues from where it
		// stands.
		this.fromAngle = this.angle;
		this.fromPopupHeight = this.popupHeight;
		this.fromTransparent = this.transparent;
		this.fromOffset = this.offset;
		this.fromPopupX = this.popupX;
		this.fromPopupWidth = this.popupWidth;
		// Ends any cross-fade, so from here render draws only the current model.
		this.isTransforming = false;

		if(this.boxVisible) {
			this.toAngle = 0D;
			this.toPopupHeight = 0;
			this.toTransparent = 0F;
			// Slides the rows up by the model height while the popup height and alpha shrink to 0.
			this.toOffset = -this.model.height;
			this.toPopupX = this.bounds.x;
			this.toPopupWidth = this.bounds.width;
			this.boxVisible = false;
		} else {
			this.toAngle = Math.PI;
			this.toPopupHeight = this.model.height;
			this.toTransparent = 1F;
			this.toOffset = 0;
			this.toPopupWidth = this.fixedWidth ? this.bounds.width : Math.max(this.bounds.width, this.model.width);
			this.toPopupX = this.bounds.x + (this.bounds.width - this.toPopupWidth) / 2;
			this.boxVisible = true;
		}

		this.boxTransition.begin();
	}

	/**
	 * Leaving restores the resting colours, with the border back to the background grey.
	 */
	@Override
	protected void exited() {
		if(!this.usingPlaceHolder) {
			this.oldForeground = this.state.foreground.color;
			this.state.foreground.from = this.state.foreground.color;
			this.state.foreground.to = new Color(0xFFFFFF);
		} else {
			this.oldForeground = this.state.foreground.color;
			this.state.foreground.from = this.state.foreground.to = this.state.foreground.color;
		}

		this.state.background.from = this.state.background.color;
		this.state.border.from = this.state.border.color;
		this.state.background.to = new Color(0x333333);
		this.state.border.to = new Color(0x333333);
		this.transition.begin();
	}

	/**
	 * Caches layout from bounds and borderThickness. With bounds (0, 0, 200, 40) and border 2:
	 * inner rect 2, 2, 196, 36, cut 160, arrow centre (180, 20), quarterSize round(6.66) = 7 and
	 * textWidth 158.
	 */
	@Override
	protected void boundsUpdate() {
		this.x = this.bounds.x + this.borderThickness;
		this.y = this.bounds.y + this.borderThickness;
		this.width  = (int) Math.round(this.bounds.width - this.borderThickness * 2D);
		this.height = (int) Math.round(this.bounds.height - this.borderThickness * 2D);

		this.quarterSize = (int) Math.round(this.height * 0.5 * 0.37D);
		// Divider x, which leaves a square cell of the inner height plus the border at the right
		// edge for the arrow.
		this.cut = (int) Math.round(-this.borderThickness * 2D - this.height + this.bounds.width + this.bounds.x);
		this.centerX = (int) Math.round(this.cut + this.borderThickness + this.height * 0.5D);
		this.centerY = (int) Math.round(this.y + this.height * 0.5D);

		this.popupX = this.bounds.x;
		this.popupY = this.bounds.y + this.bounds.height;
		this.popupWidth = this.bounds.width;

		this.textWidth = -this.borderThickness - this.bounds.height + this.bounds.width;

		// Summed row heights; offset starts at minus this, so the rows sit above the popup clip
		// until it opens.
		int popupHeight = 0;

		for(int i = 0; i < this.model.option().size(); i++) {
			Option option = this.model.option().get(i);
			option.repainter = this.repainter;
			popupHeight += option.height;
		}

		this.normalPopupHeight = popupHeight;
		this.offset = -this.normalPopupHeight;
	}

	/**
	 * Paints the box, popup, label and arrow, each on its own Graphics copy so that alpha, clip
	 * and translation do not leak between layers.
	 */
	@Override
	public void render(Graphics g) {
		g = g.create();
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(this.state.border.color);
		g.fillRect(this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height);
		g.setColor(this.state.background.color);
		g.fillRect(this.x, this.y, this.width, this.height);

		// Divider between the label area and the arrow cell.
		g.setColor(this.state.border.color);
		g.fillRect(this.cut, this.y, this.borderThickness, this.height);

		{
			// The whole popup, rows included, is scaled by the animated alpha.
			Graphics box = g.create();
			((Graphics2D) box).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, this.transparent));
			int thickness = 1;
			box.translate(this.popupX, this.popupY);
			box.setColor(new Color(0x2B2B2B));
			box.fillRect(thickness, thickness, this.popupWidth - thickness * 2, this.popupHeight - thickness * 2);
			// Clipping to the animated height reveals rows as the popup grows; translating by
			// offset then slides them down from above.
			box.clipRect(0, 0, this.popupWidth, this.popupHeight);
			box.translate(0, this.offset);

			// During a model swap both models are drawn in the same place, the old one at
			// boxTransparent and the new one at newBoxTransparent.
			if(this.oldModel != null && this.isTransforming) {
				Graphics element = box.create();
				((Graphics2D) element).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, this.boxTransparent));
				this.renderElement(element, this.oldModel);
				((Graphics2D) element).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, this.newBoxTransparent));
				this.renderElement(element, this.model);
				element.dispose();
			} else {
				this.renderElement(box, this.model);
			}

			// Undoes the offset so the 1-pixel frame is drawn at the popup edges rather than
			// moving with the rows.
			box.translate(0, -this.offset);

			box.setColor(new Color(0x1C1C1C));
			box.fillRect(0, 0, thickness, this.popupHeight);
			box.fillRect(0, this.popupHeight - thickness, this.popupWidth - thickness, thickness);
			box.fillRect(this.popupWidth - thickness, thickness, thickness, this.popupHeight);
			box.fillRect(thickness, 0, this.popupWidth - thickness, thickness);

			box.dispose();
		}

		{
			Graphics text = g.create();

			// Outgoing label in its old colour at textTransparent; the incoming one follows in the
			// current foreground at newTextTransparent.
			if(this.oldSelectedText != null) {
				text.setColor(this.oldForeground);
				text.setFont(FontUtils.getBestFont(this.font, this.oldSelectedText, this.textWidth));
				FontMetrics metrics = text.getFontMetrics();
				((Graphics2D) text).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, this.textTransparent));
				// Centred in the textWidth area with baseline = top + (height - font height) / 2 +
				// ascent, so bounds height 40, font height 16 and ascent 12 give top + 24.
				text.drawString(this.oldSelectedText, this.bounds.x + this.borderThickness + (this.textWidth - metrics.stringWidth(this.oldSelectedText)) / 2, this.bounds.y + (this.bounds.height - metrics.getHeight()) / 2 + metrics.getAscent());
			}

			text.setColor(this.state.foreground.color);
			text.setFont(FontUtils.getBestFont(this.font, this.selectedText, this.textWidth));
			FontMetrics metrics = text.getFontMetrics();
			((Graphics2D) text).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, this.newTextTransparent));
			text.drawString(this.selectedText, this.bounds.x + this.borderThickness + (this.textWidth - metrics.stringWidth(this.selectedText)) / 2, this.bounds.y + (this.bounds.height - metrics.getHeight()) / 2 + metrics.getAscent());
			text.dispose();
		}

		g.setColor(this.state.foreground.color);
		// The triangle has its apex up at angle 0 and is turned by the animated angle about the
		// arrow cell centre.
		g.translate(this.centerX, this.centerY);
		((Graphics2D) g).rotate(this.angle);

		g.fillPolygon(new int[] {-this.quarterSize, 0, this.quarterSize}, new int[] {this.quarterSize, -this.quarterSize, this.quarterSize}, 3);
		g.translate(-this.centerX, -this.centerY);
		g.dispose();
	}

	/**
	 * Hit-tests rows stacked from popupY + offset, the same layout renderElement draws, and fires
	 * onEnter or onExit only when a row's entered flag changes.
	 */
	@Override
	protected void onMove(MouseEvent event) {
		if(!this.boxVisible) {
			return;
		}

		Point location = event.getPoint();
		int y = this.popupY + this.offset;

		for(int i = 0; i < this.model.option().size(); i++) {
			Option option = this.model.option().get(i);
			boolean entered = new Rectangle(this.popupX, y, option.width, option.height).contains(location);

			if(option.entered != entered) {
				if(entered) {
					option.onEnter();
				} else {
					option.onExit();
				}

				option.entered = entered;
			}

			y += option.height;
		}
	}

	/**
	 * Presses only the first row under the pointer.
	 */
	@Override
	protected void onPress(MouseEvent event) {
		if(!this.boxVisible) {
			return;
		}

		Point location = event.getPoint();
		int y = this.popupY + this.offset;

		for(int i = 0; i < this.model.option().size(); i++) {
			Option option = this.model.option().get(i);

			if(new Rectangle(this.popupX, y, option.width, option.height).contains(location)) {
				option.onPress();
				break;
			}

			y += option.height;
		}
	}

	/**
	 * A release selects only when that row is already pressed: the label is set white, onSelect
	 * runs, then released(null) closes the popup; the row's own onRelease follows on every hit.
	 */
	@Override
	protected void onRelease(MouseEvent event) {
		if(!this.boxVisible) {
			return;
		}

		Point location = event.getPoint();
		int y = this.popupY + this.offset;

		for(int i = 0; i < this.model.option().size(); i++) {
			Option option = this.model.option().get(i);

			if(new Rectangle(this.popupX, y, option.width, option.height).contains(location)) {
				if(option.isPressed) {
					this.usingPlaceHolder = false;
					this.updateText(option.text().get(), new Color(0xFFFFFF));

					if(this.onSelect != null) {
						this.onSelect.run();
					}

					this.released(null);
				}

				option.onRelease();
				break;
			}

			y += option.height;
		}
	}

	/**
	 * Stacks rows from y 0, each drawn in its own sub-context of the popup width and its own
	 * height; the option.width written here is what hit-testing later uses.
	 */
	private void renderElement(Graphics g, Model model) {
		int y = 0;

		for(int i = 0; i < model.option().size(); i++) {
			Option option = model.option().get(i);
			option.width = this.popupWidth;
			Graphics row = g.create(0, y, this.popupWidth, option.height);
			option.render(row);
			row.dispose();
			y += option.height;
		}
	}
}
