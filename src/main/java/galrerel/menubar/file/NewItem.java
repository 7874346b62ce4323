/*
 * Adds a menu item that opens a blank workflow when it is chosen.
 */
package galrerel.menubar.file;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;

import galrerel.IconMap;
import galrerel.executedevelop.ExecuteDevelopPane;

public class NewItem extends JMenuItem {

	private static final long serialVersionUID = -2150947346104786911L;

	public NewItem() {
		super();

		// The run of spaces pushes the shortcut hint into a column with the other items' text.
		this.setText("New                                         Ctrl+N");
		this.setMnemonic(KeyEvent.VK_N);
		this.setIcon(new IconMap().getIcon("new"));
		this.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					addNewWorkflow();
				}
			}
		);
	}

	/**
	 * Opens an empty workflow in a new tab of both panes, keeping their tab indexes paired.
	 */
	public void addNewWorkflow() {
		// Both panes must get a tab in the same call; adding to only one would put every later
		// execute/develop pair out of step.
		ExecuteDevelopPane.executeTabbedPane.addNewTab();
		ExecuteDevelopPane.developTabbedPane.addNewTab();
	}
}
