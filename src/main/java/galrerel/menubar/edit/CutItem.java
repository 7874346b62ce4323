/*
 * Menu item that moves the selected text to the clipboard, taking it from the selected execute
 * tab's input while the execute tabbed pane is showing and otherwise from the develop pane of the
 * develop tab at that same index.
 */
package galrerel.menubar.edit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;

import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.develop.DevelopTabPanel;
import galrerel.executedevelop.execute.ExecuteTabPanel;

public class CutItem extends JMenuItem {

	private static final long serialVersionUID = -8264515721770504199L;

	public CutItem() {
		super();

		this.setText("Cut                 Ctrl+X");
		this.setMnemonic(KeyEvent.VK_T);
		this.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					cut();
				}
			}
		);
	}
	
	private void cut() {
		// One index drives both branches, so execute and develop tabs must stay paired by
		// position.
		int selectedWorkflowIndex = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();
		
		if (ExecuteDevelopPane.executeTabbedPane.isShowing() ) {
			ExecuteTabPanel selectedExecuteTabPanel = (ExecuteTabPanel) ExecuteDevelopPane.executeTabbedPane.getComponentAt(selectedWorkflowIndex);
			selectedExecuteTabPanel.inputPanel.input.cut();
		}
		else { // Develop Panel
			DevelopTabPanel selectedDevelopTabPanel = (DevelopTabPanel) ExecuteDevelopPane.developTabbedPane.getComponentAt(selectedWorkflowIndex);
			selectedDevelopTabPanel.developPanel.developPane.cut();
		}
	}
}
