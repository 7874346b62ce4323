/*
 * Adds a menu item that saves each workflow reported as unsaved, looking up each workflow's tab
 * panel and name by its file path and writing through SaveItem.saveFile.
 */
package galrerel.menubar.file;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;

import galrerel.IconMap;
import galrerel.addedapisworkflows.workflows.LoadedWorkflowList;
import galrerel.executedevelop.execute.ExecuteTabPanel;

public class SaveAllItem extends JMenuItem {

	private static final long serialVersionUID = 5165093520734622780L;

	public SaveAllItem() {
		super();

		this.setText("Save All                         Ctrl+Shift+S");
		this.setMnemonic(KeyEvent.VK_L);
		this.setIcon(new IconMap().getIcon("save-all"));
		this.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					saveAllWorkflows();
				}
			}
		);
	}

	/**
	 * Saves every modified workflow; new workflows that were never edited are left out.
	 */
	public void saveAllWorkflows() {
		// The list is built once, before the loop; each entry is a file path that keys both the
		// tab panel and the workflow name.
		for (String workflowFilePath : LoadedWorkflowList.getUnsavedWorkflowList(true)) {
			ExecuteTabPanel executeTabPanel = LoadedWorkflowList.getExecuteTabPanel(workflowFilePath);
			// The boolean from saveFile is ignored, so a failed save shows its own error dialog
			// and the loop goes on to the next workflow.
			FileMenu.saveItem.saveFile(LoadedWorkflowList.getWorkflowName(workflowFilePath), executeTabPanel.inputPanel);
		}
	}
}
