package galrerel.executedevelop.tabpopupmenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JMenuItem;

import galrerel.addedapisworkflows.workflows.LoadedWorkflowList;
import galrerel.executedevelop.ExecuteDevelopPane;

/**
 * The class <code>DeleteAllItem</code> defines the 'delete all' item for the execute-develop tab-panel popup menu.
 */

public class DeleteAllItem extends JMenuItem {
	private static final long serialVersionUID = -7429803631105945099L;

	
	/**
	 * Creates the 'delete all' item.
	 */
	public DeleteAllItem() {
		
		super();
		setText("Delete All              Alt+Shift+Delete");
		setMnemonic(KeyEvent.VK_T);
		
		this.addActionListener(
				new ActionListener() {
					
					public void actionPerformed(ActionEvent event) {
						deleteAllWorkflows();
					}
				}
		); 
	}
	
	
	/**
	 * Deletes all the workflows from disk and closes all the tab-panel from the execute-develop pane.
	 */
	public void deleteAllWorkflows() {
		
		// Only workflows saved on disk are offered for deletion; unsaved tabs are just closed
		// below.
		Vector<String> savedWorkflowList = LoadedWorkflowList.getSavedWorkflowList();
		
		//If there is exactly one workflow saved on the disk.
		if(savedWorkflowList.size() == 1){
			
			String absWorkflowPath = savedWorkflowList.firstElement();
			File workflowFile = new File(absWorkflowPath);
			
			// A single saved workflow uses the plain confirmation; refusal or a failed delete
			// leaves every tab open.
			boolean deleteWorflow = ExecuteDevelopTabPopupMenu.deleteItem.deleteFile(workflowFile, true);
			if(!deleteWorflow)
				return;
		}
		else if (savedWorkflowList.size() > 1){
			
			DeleteAllWorkflowsDialog deleteAllWorkflowsDialog = new DeleteAllWorkflowsDialog();
			boolean canCloseWorkflows = deleteAllWorkflowsDialog.canCloseWorkflows();
			
			if(!canCloseWorkflows){			
				return;
			}
		}
		
		// Removes from the last index down so each removal leaves the lower indexes unchanged.
		for(int index = ExecuteDevelopPane.executeTabbedPane.getTabCount() - 1; index >= 0; index --){
			
			ExecuteDevelopPane.executeTabbedPane.removeSelectedTab(index, true, false);
		}
		
		// Undo-close is disabled since the closed workflows' files may no longer exist.
		ExecuteDevelopTabPopupMenu.undoCloseTabItem.disableUndoCloseTabItem();
	}
}
