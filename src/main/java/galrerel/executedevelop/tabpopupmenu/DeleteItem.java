package galrerel.executedevelop.tabpopupmenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import galrerel.IconMap;
import galrerel.View;
import galrerel.addedapisworkflows.workflows.LoadedWorkflowList;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.execute.ExecuteTabPanel;

/**
 * The class <code>DeleteItem</code> defines the delete item for the execute-develop tab-panel popup menu. 
 */
public class DeleteItem extends JMenuItem {
	private static final long serialVersionUID = -4364033507327514448L;

	
	/**
	 * Creates the delete item.
	 */
	public DeleteItem() {
		
		super();
		setText("Delete                              Alt+Delete");
		setMnemonic(KeyEvent.VK_D);
		setIcon(new IconMap().getIcon("delete"));
		
		this.addActionListener(
				new ActionListener() {
					
					public void actionPerformed(ActionEvent event) {
						deleteSelectedWorkflow();
					}
				}
		);
	}
	
	
	/**
	 * Asks user for deleting the workflow of the selected tab and closes the tab accordingly.
	 */
	public void deleteSelectedWorkflow() {
		
		//Get the index of the selected tab.
		int selectedTabIndex = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();
		
		//Get the tab-panel of the execute tab.
		ExecuteTabPanel selectedExecuteTabPanel = (ExecuteTabPanel) ExecuteDevelopPane.executeTabbedPane.getComponentAt(selectedTabIndex);
		
		//Get the absolute-path of the current file.
		File importFile = selectedExecuteTabPanel.inputPanel.importPath;
		String absFilePath = importFile.getAbsolutePath();
		
		//Check if the workflow is saved on the disk.
		if(LoadedWorkflowList.isSaved(absFilePath)){
			
			//Delete the workflow.
			boolean deleteStatus = deleteFile(importFile, true);
			
			//Check if the workflow file is deleted.
			if(deleteStatus){
				
				//Remove the tab that was deleted.
				removeTabDisableUndoClose(selectedTabIndex);
			}
		}
		else{
			
			//A workflow that is not saved cannot be deleted.
			int action = JOptionPane.showConfirmDialog(View.frame,
					"This workflow cannot be deleted as it is not saved on the disk.\n"
					+ "Do you want to close the tab?", 
					"Delete Failed",
					JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE);

			// Only YES closes the tab; nothing is removed from disk in this branch.
			if(action == JOptionPane.NO_OPTION || action == JOptionPane.CLOSED_OPTION)
				return;		
			
			//Remove the current tab.
			removeTabDisableUndoClose(selectedTabIndex);
		}
	}
	
	
	/**
	 * Deletes the file corresponding to the workflow from the disk.
	 * 
	 * @param importFile the file object of the workflow.
	 * @param isConfirm whether to ask the user for confirmation first.
	 * 
	 * @return {@true} if the file is deleted successfully, else {@false}
	 */
	public boolean deleteFile(File importFile, boolean isConfirm) {
		
		//Get the absolute-path and the label of workflow as shown to the user.
		String absWorkflowPath = LoadedWorkflowList.sanitizeFilePath(importFile.getAbsolutePath());
		String workflowLabel = LoadedWorkflowList.getWorkflowName(absWorkflowPath);
		
		if(isConfirm){
			
			int action = JOptionPane.showConfirmDialog(View.frame,
					"This operation will close the workflow and delete the corresponding file from disk\n"
					+ workflowLabel
					+ " [" + absWorkflowPath + "]"
					+ "\n\nThis is an irreversible operation. "
					+ "Do you want to continue?", 
					"Delete Workflow",
					JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE);

			// Declining returns false without touching the file, and callers then keep the tabs
			// open.
			if(action == JOptionPane.NO_OPTION || action == JOptionPane.CLOSED_OPTION)
			return false;		
		}
		
		//Delete the file.
		boolean deleteStatus = importFile.delete();
		if(deleteStatus)
			return true;
		else{
			
			JOptionPane.showMessageDialog(View.frame, 
					"Failed to delete file\n" + 
					LoadedWorkflowList.sanitizeFilePath(importFile.getAbsolutePath()), 
					"Delete Failed", 
					JOptionPane.ERROR_MESSAGE );
			return false;
		}
	}
	
	
	/**
	 * Removes the selected tab panel and disables the undo-close-tab item.
	 * 
	 * @param selectedTabIndex the index of the selected tab.
	 */
	private void removeTabDisableUndoClose(int selectedTabIndex) {
		
		ExecuteDevelopPane.executeTabbedPane.removeSelectedTab(selectedTabIndex, true, false);
		// Undo-close is disabled since the closed tab's file was deleted or never saved.
		ExecuteDevelopTabPopupMenu.undoCloseTabItem.disableUndoCloseTabItem();
	}
}
