import com.prinorel.ui.guitar.button.Button;
import com.prinorel.ui.guitar.core.GuitarPane;
import com.prinorel.ui.guitar.select.Option;
import com.prinorel.ui.guitar.select.combobox.ComboBox;
import com.prinorel.ui.guitar.select.menu.PopupMenu;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Example of the Guitar UI: a Button, a ComboBox and a right-click PopupMenu on a GuitarPane. Each
 * control prints what it does. Run after the build: java -cp target/classes examples/GuitarExample.java
 */
public class GuitarExample {
	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> {
			GuitarPane pane = new GuitarPane();

			// Bounds come before text, as the controls size their fonts to their bounds.
			Button button = new Button().bounds().set(new Rectangle(20, 20, 140, 40));
			button.text().set("Say hello");
			button.naturalRoundness();
			button.action().set(() -> System.out.println("Button: hello"));
			pane.add(button);

			ComboBox comboBox = new ComboBox().bounds().set(new Rectangle(200, 20, 180, 30));

			for(String fruit : new String[] {"Apple", "Banana", "Cherry", "Dragon fruit"}) {
				comboBox.option().add(new Option().text().set(fruit));
			}

			comboBox.onSelect().set(() -> System.out.println("ComboBox: " + comboBox.selectedOption()));
			pane.add(comboBox);

			PopupMenu menu = new PopupMenu(pane::repaint);
			menu.option().add(new Option().text().set("Copy").action().set(() -> System.out.println("PopupMenu: Copy")));
			menu.option().add(new Option().text().set("Paste").action().set(() -> System.out.println("PopupMenu: Paste")));
			menu.separator();
			menu.option().add(new Option().text().set("Select all").action().set(() -> System.out.println("PopupMenu: Select all")));
			pane.add(menu);
			// A right click opens the menu at the pointer and a left click outside closes it.
			pane.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent event) {
					menu.clickAction(event);
				}
			});

			JFrame frame = new JFrame("Guitar UI");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.add(pane);
			frame.setSize(480, 320);
			frame.setVisible(true);
		});
	}
}
