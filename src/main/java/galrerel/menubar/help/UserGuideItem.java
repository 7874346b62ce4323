/*
 * Adds a menu item that opens a read-only HTML page in a scrolling editor pane inside a dialog
 * owned by the main frame.
 */
package galrerel.menubar.help;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;

import galrerel.IconMap;
import galrerel.KeyOperationsListener;
import galrerel.View;

/**
 * Shows the user guide, shipped as the resource /userguide.html, in its own window.
 */
public class UserGuideItem extends JMenuItem {

	private static final long serialVersionUID = 3323651465097043190L;

	public UserGuideItem() {
		super();

		this.setText("User Guide          Ctrl+Shift+U");
		this.setMnemonic(KeyEvent.VK_U);
		this.setIcon(new IconMap().getIcon("desc"));
		this.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					showUserGuide();
				}
			}
		);
	}

	public void showUserGuide() {
		// Passing false makes the dialog modeless, so the main window stays usable; each call
		// builds a new dialog.
		JDialog dialog = new JDialog(View.frame, "User Guide", false);
		JEditorPane userGuidePane = new JEditorPane();
		userGuidePane.setEditable(false);

		try {
			// If the resource is absent, getResource returns null and setPage throws; the
			// exception is only printed, so an empty window still opens.
			userGuidePane.setPage(getClass().getResource("/userguide.html"));
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		// Escape closes the window.
		userGuidePane.addKeyListener(new KeyOperationsListener(dialog));
		dialog.add(new JScrollPane(userGuidePane));
		// pack sizes the dialog from this preferred size, giving 640 by 480 pixels.
		dialog.setPreferredSize(new Dimension(640, 480));
		dialog.pack();
		// The dialog is centred over the main frame.
		dialog.setLocationRelativeTo(View.frame);
		dialog.setVisible(true);
	}
}
