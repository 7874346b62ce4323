/*
 * Opens three new workflow tabs on the GUI and marks the first two as no longer new. It then
 * checks that a WorkflowFileListTableModel of type UNSAVED_EXCLUDE_SELECTED has as many rows as
 * LoadedWorkflowList.getUnsavedWorkflowList(true) has entries. All GUI work runs inside Gui.edt
 * after Gui.open.
 */
package galrerel.executedevelop.tabpopupmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import galrerel.Gui;
import galrerel.addedapisworkflows.workflows.LoadedWorkflowList;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.execute.ExecuteTabPanel;
import galrerel.executedevelop.execute.ExecuteTabbedPane;
import galrerel.menubar.file.FileMenu;

class WorkflowFileListTableModelTest {

	/**
	 * Returns the import path of the tab at that index, passed through sanitizeFilePath, in the
	 * form the setNewWorkflow calls below are given.
	 */
	private static String pathAt(int index) {
		return LoadedWorkflowList.sanitizeFilePath(((ExecuteTabPanel) ExecuteDevelopPane.executeTabbedPane
				.getComponentAt(index)).inputPanel.importPath.getAbsolutePath());
	}

	@Test
	void closeOthersFromANewTabListsTheChangedTabs() throws Exception {
		Gui.open();
		Gui.edt(() -> {
			ExecuteTabbedPane tabs = ExecuteDevelopPane.executeTabbedPane;
			int first = tabs.getTabCount();
			for (int i = 0; i < 3; i++)
				FileMenu.newItem.addNewWorkflow();
			// the first two are changed workflows, the selected third is new and untouched
			LoadedWorkflowList.setNewWorkflow(pathAt(first), false);
			LoadedWorkflowList.setNewWorkflow(pathAt(first + 1), false);
			try {
				int rows = new WorkflowFileListTableModel(WorkflowFileListTableModel.FileType.UNSAVED_EXCLUDE_SELECTED)
						.getRowCount();
				assertEquals(LoadedWorkflowList.getUnsavedWorkflowList(true).size(), rows);
			} finally {
				// Tabs are reset and removed from the last one down, so removing a tab never
				// shifts the indices of those still to go.
				for (int i = 2; i >= 0; i--) {
					LoadedWorkflowList.setNewWorkflow(pathAt(first + i), true);
					tabs.removeSelectedTab(first + i, true, false);
				}
			}
		});
	}
}
