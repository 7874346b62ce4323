/*
 * Menu item that selects all text in the editor in view: the input field of the selected execute
 * tab when the execute tabbed pane is showing, otherwise the develop pane of the develop tab at
 * the same position.
 */
package galrerel.menubar.edit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;

import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.develop.DevelopTabPanel;
import galrerel.executedevelop.execute.ExecuteTabPanel;

public class SelectAllItem extends JMenuItem {

	private static final long serialVersionUID = -8264515721770504199L;

	public SelectAllItem() {
		super();

		this.setText("Select All        Ctrl+A");
		this.setMnemonic(KeyEvent.VK_A);
		this.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					selectAll();
				}
			}
		);
	}
	
	private void selectAll() {
		// The execute tabbed pane's index is reused for the develop pane, so the two must keep
		// their tabs aligned by position.
		int selectedWorkflowIndex = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();
		
		if (ExecuteDevelopPane.executeTabbedPane.isShowing()) {
			ExecuteTabPanel selectedExecuteTabPanel = (ExecuteTabPanel) ExecuteDevelopPane.executeTabbedPane.getComponentAt(selectedWorkflowIndex);
			selectedExecuteTabPanel.inputPanel.input.selectAll();
		}
		else { // Develop Panel
			DevelopTabPanel selectedDevelopTabPanel = (DevelopTabPanel) ExecuteDevelopPane.developTabbedPane.getComponentAt(selectedWorkflowIndex);
			selectedDevelopTabPanel.developPanel.developPane.selectAll();
		}
	}
}
