/*
 * Menu item, shown with a close icon, that closes the workflow tab selected in the execute tabbed
 * pane.
 */
package galrerel.menubar.file;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;

import galrerel.IconMap;
import galrerel.executedevelop.ExecuteDevelopPane;

public class CloseItem extends JMenuItem {

	private static final long serialVersionUID = 438788946036904161L;

	public CloseItem() {
		super();

		this.setText("Close                                      Ctrl+W");
		this.setMnemonic(KeyEvent.VK_C);
		this.setIcon(new IconMap().getIcon("close"));
		this.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					closeSelectedWorkflow();
				}
			}
		);
	}

	public void closeSelectedWorkflow() {
		// getSelectedIndex gives -1 when no tab exists.
		int selectedIndex = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();

		// With nothing open the method returns at once, so the tabbed pane is never asked to
		// remove a negative index.
		if (selectedIndex < 0) {
			return;
		}

		ExecuteDevelopPane.executeTabbedPane.removeSelectedTab(selectedIndex, true, true);
	}
}
