/*
 * Menu item that inserts the clipboard contents at the caret, replacing any selection, in the
 * selected execute tab's input while the execute tabbed pane is showing, or else in the develop
 * pane of the develop tab at the same index.
 */
package galrerel.menubar.edit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;

import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.develop.DevelopTabPanel;
import galrerel.executedevelop.execute.ExecuteTabPanel;

public class PasteItem extends JMenuItem {

	private static final long serialVersionUID = -8264515721770504199L;

	public PasteItem() {
		super();

		this.setText("Paste              Ctrl+V");
		this.setMnemonic(KeyEvent.VK_P);
		this.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					paste();
				}
			}
		);
	}
	
	private void paste() {
		// Reading only the execute pane's index means the develop branch depends on both tabbed
		// panes listing tabs in the same order.
		int selectedWorkflowIndex = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();
		
		if (ExecuteDevelopPane.executeTabbedPane.isShowing()) {
			ExecuteTabPanel selectedExecuteTabPanel = (ExecuteTabPanel) ExecuteDevelopPane.executeTabbedPane.getComponentAt(selectedWorkflowIndex);
			selectedExecuteTabPanel.inputPanel.input.paste();
		}
		else { // Develop Panel
			DevelopTabPanel selectedDevelopTabPanel = (DevelopTabPanel) ExecuteDevelopPane.developTabbedPane.getComponentAt(selectedWorkflowIndex);
			selectedDevelopTabPanel.developPanel.developPane.paste();
		}
	}
}
