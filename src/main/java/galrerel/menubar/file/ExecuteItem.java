/*
 * Menu item that runs the current workflow by calling the toolbar's execute button, so the menu
 * and the toolbar share one execution path; ToolBar.executeButton must exist before a click.
 */
package galrerel.menubar.file;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;

import galrerel.IconMap;
import galrerel.toolbar.ToolBar;

public class ExecuteItem extends JMenuItem {

	private static final long serialVersionUID = 6428039514958874934L;

	public ExecuteItem() {
		super();

		this.setText("Execute                                Ctrl+F11");
		this.setMnemonic(KeyEvent.VK_E);
		this.setIcon(new IconMap().getIcon("execute"));
		this.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					execute();
				}
			}
		);
	}

	public void execute() {
		ToolBar.executeButton.executeApi();
	}
}
