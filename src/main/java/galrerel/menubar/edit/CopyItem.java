/*
 * Menu item that copies the current selection to the clipboard from whichever workflow editor is
 * in view: the selected execute tab's input field when the execute tabbed pane is showing,
 * otherwise the develop pane of the develop tab at the same index.
 */
package galrerel.menubar.edit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;

import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.develop.DevelopTabPanel;
import galrerel.executedevelop.execute.ExecuteTabPanel;

public class CopyItem extends JMenuItem {

	private static final long serialVersionUID = -8264515721770504199L;

	public CopyItem() {
		super();

		this.setText("Copy               Ctrl+C");
		this.setMnemonic(KeyEvent.VK_C);
		this.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					copy();
				}
			}
		);
	}
	
	private void copy() {
		// The execute pane's selected index serves both branches, which relies on the two tabbed
		// panes holding matching tab order.
		int selectedWorkflowIndex = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();
		
		if (ExecuteDevelopPane.executeTabbedPane.isShowing()) {
			ExecuteTabPanel selectedExecuteTabPanel = (ExecuteTabPanel) ExecuteDevelopPane.executeTabbedPane.getComponentAt(selectedWorkflowIndex);
			selectedExecuteTabPanel.inputPanel.input.copy();
		}
		else { // Develop Panel
			DevelopTabPanel selectedDevelopTabPanel = (DevelopTabPanel) ExecuteDevelopPane.developTabbedPane.getComponentAt(selectedWorkflowIndex);
			selectedDevelopTabPanel.developPanel.developPane.copy();
		}
	}
}
