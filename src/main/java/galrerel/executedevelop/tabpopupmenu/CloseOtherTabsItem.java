package galrerel.executedevelop.tabpopupmenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import galrerel.View;
import galrerel.addedapisworkflows.workflows.LoadedWorkflowList;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.execute.ExecuteTabPanel;
import galrerel.executedevelop.execute.ExecuteTabbedPane;
import galrerel.menubar.file.FileMenu;

/**
 * The class <code>CloseOtherTabsItem</code> defines the 'close other tabs' item for the execute-develop
 * tab-panel popup menu.
 */
public class CloseOtherTabsItem extends JMenuItem {
	private static final long serialVersionUID = -2713523622970126529L;

	
	/**
	 * Creates the 'close other tabs' item.
	 */
	public CloseOtherTabsItem() {
		
		super();
		setText("Close Other Tabs          Ctrl+Alt+W");
		setMnemonic(KeyEvent.VK_B);
		
		this.addActionListener(
				
				new ActionListener() {
					
					public void actionPerformed(ActionEvent event) {
						
						closeOtherWorkflows();
					}
				}
		); 
		
	}
	
	
	/**
	 * Closes all the tabs except the selected tab in the execute-develop tab-panel.
	 */
	public void closeOtherWorkflows() {
		
		//Get the list of loaded and unsaved workflow.
		Vector<String> unsavedWorkflowList = LoadedWorkflowList.getUnsavedWorkflowList(true);

		//If there is exactly one workflow that is unsaved.
		if(unsavedWorkflowList.size() == 1){
			
			//Get the absolute-path of the workflow.
			String workflowFilePath = unsavedWorkflowList.firstElement();
			
			//Get the index of the selected tab.
			int selectedIndex = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();
			
			//Get the tab-panel of the execute tab.
			ExecuteTabPanel selectedExecuteTabPanel = (ExecuteTabPanel) ExecuteDevelopPane.executeTabbedPane.getComponentAt(selectedIndex);

			//Get the tab-panel through the workflow's absolute-path 
			ExecuteTabPanel executeTabPanel = LoadedWorkflowList.getExecuteTabPanel(workflowFilePath);

			//Ask only if the unsaved workflow is not in the selected tab, which stays open.
			if(!executeTabPanel.equals(selectedExecuteTabPanel)){

				String workflowLabel = LoadedWorkflowList.getWorkflowName(workflowFilePath);
				int action = JOptionPane.showConfirmDialog(View.frame,
						"Workflow '" + workflowLabel + "' has been modified. Do you want to save the changes?",
						"Save Workflow", 
						JOptionPane.YES_NO_CANCEL_OPTION, 
						JOptionPane.WARNING_MESSAGE);

				// NO falls through and the tabs close without saving; CANCEL or closing the dialog
				// aborts the whole operation.
				// A workflow that fails to save stays open with the others.
				if(action == JOptionPane.YES_OPTION) {
					if (!FileMenu.saveItem.saveFile(workflowLabel, executeTabPanel.inputPanel))
						return;
				}
				else if (action == JOptionPane.CANCEL_OPTION || action == JOptionPane.CLOSED_OPTION) {
					return;
				}		
			}
		}
		//If there are more than one workflow that is not saved. 
		else if (unsavedWorkflowList.size() > 1){
			
			// With several unsaved workflows the dialog lists those outside the selected tab; it
			// returns only after the user answers.
			SaveUnsavedWorkflowsDialog saveUnsavedWorkflowsDialog = new SaveUnsavedWorkflowsDialog(WorkflowFileListTableModel.FileType.UNSAVED_EXCLUDE_SELECTED);
			//Open a dialog to save the workflow(s).
			boolean canCloseTabs = saveUnsavedWorkflowsDialog.canCloseTabs();
			if(!canCloseTabs)
				return;
		}
		
		ExecuteTabbedPane executeTabbedPane = ExecuteDevelopPane.executeTabbedPane;
		int selectedIndex = executeTabbedPane.getSelectedIndex();
		//Close all tabs except the selected tab.
		for(int index = executeTabbedPane.getTabCount() - 1; index >= 0; index --){
			
			if(index != selectedIndex)
				executeTabbedPane.removeSelectedTab(index, true, false);
		}
	}
}
