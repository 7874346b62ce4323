/*
 * Menu item that empties the workflow text currently in view: the selected execute tab's input
 * when the execute tabbed pane is showing, otherwise the develop pane of the develop tab at the
 * same index.
 */
package galrerel.menubar.edit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;

import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.develop.DevelopTabPanel;
import galrerel.executedevelop.execute.ExecuteTabPanel;

public class ClearAllItem extends JMenuItem {

	private static final long serialVersionUID = -8264515721770504199L;

	public ClearAllItem() {
		super();

		// The shortcut is only label text, since this constructor registers no accelerator; the
		// keyboard mnemonic is R.
		this.setText("Clear All          Ctrl+D");
		this.setMnemonic(KeyEvent.VK_R);
		this.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					clearAll();
				}
			}
		);
	}
	
	// Pre-conditions:
	// A workflow must be loaded or a tab must be open in the input panel.
	public void clearAll() {
		// This index also picks the develop tab, so both tabbed panes must keep their tabs in the
		// same order.
		int selectedWorkflowIndex = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();
		
		if (ExecuteDevelopPane.executeTabbedPane.isShowing()) {
			ExecuteTabPanel selectedExecuteTabPanel = (ExecuteTabPanel) ExecuteDevelopPane.executeTabbedPane.getComponentAt(selectedWorkflowIndex);
			selectedExecuteTabPanel.inputPanel.input.setText("");
		}
		else { // Develop Panel
			DevelopTabPanel selectedDevelopTabPanel = (DevelopTabPanel) ExecuteDevelopPane.developTabbedPane.getComponentAt(selectedWorkflowIndex);
			selectedDevelopTabPanel.developPanel.developPane.setText("");
		}
	}
}
