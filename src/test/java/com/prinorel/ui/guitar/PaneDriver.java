package com.prinorel.ui.guitar;

import static org.junit.jupiter.api.Assertions.fail;

import com.prinorel.ui.guitar.core.GuitarPane;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Test helper: a GuitarPane in a JFrame, mouse events dispatched to the pane on the event thread,
 * the pane painted into an image, and polling for the state an animation reaches.
 */
public final class PaneDriver {
	public final GuitarPane pane = new GuitarPane();

	public PaneDriver() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			JFrame frame = new JFrame();
			frame.add(this.pane);
			frame.setSize(500, 300);
			frame.setVisible(true);
		});
	}

	public void mouse(int id, int x, int y, int button) throws Exception {
		int mask = button == MouseEvent.BUTTON3 ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
		SwingUtilities.invokeAndWait(() -> this.pane.dispatchEvent(new MouseEvent(this.pane, id, System.currentTimeMillis(), button == MouseEvent.NOBUTTON ? 0 : mask, x, y, 1, false, button)));
	}

	/**
	 * Moves to the point, then presses and releases the button there.
	 */
	public void click(int x, int y, int button) throws Exception {
		this.mouse(MouseEvent.MOUSE_MOVED, x, y, MouseEvent.NOBUTTON);
		this.mouse(MouseEvent.MOUSE_PRESSED, x, y, button);
		this.mouse(MouseEvent.MOUSE_RELEASED, x, y, button);
	}

	/**
	 * A fresh paint of the pane.
	 */
	public BufferedImage image() throws Exception {
		BufferedImage image = new BufferedImage(500, 300, BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> this.pane.paint(image.getGraphics()));
		return image;
	}

	/**
	 * The RGB of the point in a fresh paint of the pane.
	 */
	public int pixel(int x, int y) throws Exception {
		return this.image().getRGB(x, y) & 0xFFFFFF;
	}

	public interface Check {
		boolean test() throws Exception;
	}

	public static void await(Check check) throws Exception {
		long deadline = System.currentTimeMillis() + 20000;

		while(!check.test()) {
			if(System.currentTimeMillis() > deadline) {
				fail("The expected state was not reached.");
			}

			Thread.sleep(10);
		}
	}
}
