package galrerel.executedevelop.execute;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;

import galrerel.KeyOperationsListener;
import galrerel.Server;
import galrerel.View;
import galrerel.addedapisworkflows.addedapis.AddedApisTreePanel;
import galrerel.addedapisworkflows.workflows.LoadedWorkflowList;
import galrerel.addedapisworkflows.workflows.WorkflowsTreePanel;
import galrerel.apiexplorer.APIExplorerPanel;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.tab.TabLabel;
import galrerel.executedevelop.tab.TabLabelCloseButtonPanel;
import galrerel.executedevelop.tabpopupmenu.ExecuteDevelopTabPopupMenu;
import galrerel.menubar.file.FileMenu;
import galrerel.menubar.preferences.PreferencesMenu;

/**
 * Holds one tab per open workflow, kept in step by index with the develop tabbed pane, and stores
 * the saved workflows in user preferences.
 */
public class ExecuteTabbedPane extends JTabbedPane {
	
	private static final long serialVersionUID = 2295578573631308254L;
	
	/**
	 * Shared by every instance and never reset, so tab names keep counting up for the whole
	 * session.
	 */
	private static int newTabIndex = 0;
	
	private Preferences prefs;
	private static final String PREF_NODE_WORKFLOW_COUNT = "WORKFLOW_COUNT";
	private static final String PREF_NODE_WORKFLOW_ENTRY_PREFIX = "WORKFLOW";
	private static final String PREF_NODE_SELECTED_WORKFLOW_INDEX = "SELECTED_WORKFLOW_INDEX";

	public ExecuteTabbedPane() {
		prefs = Preferences.userRoot().node(getClass().getName());
		addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				
				// Perform actions to sync the execute tab and develop tab when a new tab is added
				if (getTabCount() == ExecuteDevelopPane.developTabbedPane.getTabCount())
					ExecuteDevelopPane.developTabbedPane.setSelectedIndex(getSelectedIndex());
				
				int selectedIndex = getSelectedIndex();
				if (selectedIndex >= 0) {
					ExecuteTabPanel newSelectedExecuteTabPanel = (ExecuteTabPanel) getComponentAt(selectedIndex);

					// Sync added apis tree with selected tab input
					AddedApisTreePanel.tree.setModel(newSelectedExecuteTabPanel.inputPanel.treeModel);

					// Update status bar server status with selected tab server status
					Server newSelectedServer = newSelectedExecuteTabPanel.getServer();
					View.statusBar.setServerStatus(newSelectedServer);
					
					// Update API explorer panel tree and table with selected tab API doc version
					String newSelectedApiDocVersion = newSelectedExecuteTabPanel.getApiDocVersion();
					if (newSelectedApiDocVersion != null) {
						APIExplorerPanel.apiDropDownComboBox.selectApiDocVersion(newSelectedApiDocVersion);
					}
				} else {
					// Sync added apis tree with selected tab input
					AddedApisTreePanel.tree.setModel(null);
					
					// Set default status on status bar
					View.statusBar.setDefaultStatus();
				}
			}
		});
		addKeyListener(new KeyOperationsListener());
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Matches the class name of the tab strip's empty area, so a double click there,
				// and not on a tab, opens a new workflow.
				if (findComponentAt(e.getX(), e.getY()).getClass().getName().contains("TabContainer") && e.getClickCount() == 2) {
					FileMenu.newItem.addNewWorkflow();
				}
			}
		});
	}
	
	public void addNewTab() {
		String tabTitle = getValidTabName();
		
		ExecuteTabPanel newExecuteTabPanel = new ExecuteTabPanel();
		addTab(tabTitle, newExecuteTabPanel);
		
		TabLabelCloseButtonPanel tabLabel = new TabLabelCloseButtonPanel(tabTitle, this);
		setTabComponentAt(getTabCount() - 1, tabLabel);
		setSelectedIndex(getTabCount() - 1);
		
		// Add temporary empty workflow to loaded workflows and set it as a new workflow
		File workflowsPath = PreferencesMenu.workflowsPathItem.getWorkflowsPath();
		// The new tab gets a path in the workflows folder even though no file exists yet; it is
		// marked new so closing it does not ask to save.
		String filePath = workflowsPath.getPath() + File.separator + tabTitle + ".xml";
		filePath = LoadedWorkflowList.sanitizeFilePath((new File(filePath)).getAbsolutePath());
		LoadedWorkflowList.addLoadedWorkflow(filePath, false);
		LoadedWorkflowList.setNewWorkflow(filePath, true);
		LoadedWorkflowList.setExecuteTabPanel(filePath, newExecuteTabPanel);
		newExecuteTabPanel.inputPanel.importPath = new File(filePath);
		
		// Inherit API doc version and server from the previously opened tab
		newExecuteTabPanel.setApiDocVersion(APIExplorerPanel.apiDropDownComboBox.getSelectedDocName());
		if (getTabCount() > 1) {
			// The new tab is last, so getTabCount() - 2 is the tab added before it, not the one
			// that was selected.
			ExecuteTabPanel previouslySelectedExecuteTabPanel = (ExecuteTabPanel) getComponentAt(getTabCount() - 2);
			Server previouslySelectedExecuteTabServer = previouslySelectedExecuteTabPanel.getServer();
			newExecuteTabPanel.setServer(previouslySelectedExecuteTabServer);
			
			// Sync status bar server status component with selected tab server status
			View.statusBar.setServerStatus(newExecuteTabPanel.getServer());
		}
		
		// Sync the added apis tree with the selected tab input tree model
		AddedApisTreePanel.tree.setModel(null);
		
		// Records both directions of the link: the tab stores its tree node index and the tree
		// stores the tab index for that node.
		int i = WorkflowsTreePanel.tree.addUserDefinedWorkflow("", tabTitle, -1, false);
		newExecuteTabPanel.setWorkflowNodeIndex(i);
		WorkflowsTreePanel.tree.setExecuteTabPanelIndex(i, getTabCount() - 1);
		
		if (isShowing()) {
			requestFocus();
		}
	}
	
	public String getValidTabName() {
		// Recurses with the next number until the path is not already loaded, so "New 1" being
		// open gives "New 2".
		String tabTitle = "New " + Integer.toString(++newTabIndex);
		File workflowsPath = PreferencesMenu.workflowsPathItem.getWorkflowsPath();
		String filePath = workflowsPath.getPath() + File.separator + tabTitle + ".xml";
		filePath = LoadedWorkflowList.sanitizeFilePath((new File(filePath)).getAbsolutePath());
		if (LoadedWorkflowList.getLoadedWorkflowList().contains(filePath)) {
			tabTitle = getValidTabName();
		}
		return tabTitle;
	}
	
	public void addImportTab(String tabTitle) {
		ExecuteTabPanel newExecuteTabPanel = new ExecuteTabPanel();
		addTab(tabTitle, newExecuteTabPanel);
		
		TabLabelCloseButtonPanel tabLabel = new TabLabelCloseButtonPanel(tabTitle, this);
		setTabComponentAt(getTabCount() - 1, tabLabel);
		setSelectedIndex(getTabCount() - 1);
		
		// Inherit API doc version from the ComboBox
		newExecuteTabPanel.setApiDocVersion(APIExplorerPanel.apiDropDownComboBox.getSelectedDocName());
		
		if (isShowing()) {
			requestFocus();
		}
	}
	
	// If save value is true, offer to save a modified workflow before closing it
	public void removeSelectedTab(int selectedIndex, boolean removeFromDevelopTab, boolean save) {
		String title = ExecuteDevelopPane.executeTabbedPane.getTitleAt(selectedIndex);
		ExecuteTabPanel selectedExecuteTabPanel = (ExecuteTabPanel) ExecuteDevelopPane.executeTabbedPane.getComponentAt(selectedIndex);
		File importPath = selectedExecuteTabPanel.inputPanel.importPath;
		String srcFilePath = importPath.getAbsolutePath();
		srcFilePath = LoadedWorkflowList.sanitizeFilePath(srcFilePath);
		
		// If the workflow has been modified and is not a new workflow, ask to save it
		if (save && !LoadedWorkflowList.isSaved(srcFilePath) && !LoadedWorkflowList.isNew(srcFilePath)) {
			int confirmed = JOptionPane.showConfirmDialog(View.frame,
					"Workflow '" + title + "' has been modified. Do you want to save the changes?", "Save Workflow",
					JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
			// A workflow that fails to save stays open.
			if (confirmed == JOptionPane.YES_OPTION) {
				if (!FileMenu.saveItem.saveFile(title, selectedExecuteTabPanel.inputPanel))
					return;
			} else if (confirmed == JOptionPane.CANCEL_OPTION || confirmed == JOptionPane.CLOSED_OPTION) {
				return;
			}
		}

		// Enable the 'Undo Close Tab' context menu item
		if (LoadedWorkflowList.isSaved(srcFilePath)) {
			ExecuteDevelopTabPopupMenu.undoCloseTabItem.enableUndoCloseTabItem(srcFilePath, selectedExecuteTabPanel.getServer());
		}
		
		// Remove the workflow from the loaded workflows
		LoadedWorkflowList.removeLoadedWorkflow(importPath.getAbsolutePath());
		
		// Must run before remove(), because removeWorkflow reads tabs by their current index.
		removeWorkflow(selectedIndex);
		remove(selectedIndex);
		if (removeFromDevelopTab) {
			ExecuteDevelopPane.developTabbedPane.removeSelectedTab(selectedIndex, false);
		}
		
		// The pane never stays empty; closing the last tab opens a fresh one.
		if (getTabCount() == 0) {
			addNewTab();
		}
		
		if (isShowing()) {
			requestFocus();
		}
	}
	
	public void renameTab(int selectedIndex, String newName) {
		TabLabelCloseButtonPanel selectedTabLabel = (TabLabelCloseButtonPanel) getTabComponentAt(selectedIndex);
		TabLabel tabLabelText = (TabLabel) selectedTabLabel.getComponent(0);
		// Skips all work when both the label text and the trimmed title already match, so the file
		// and tree are left alone.
		if (tabLabelText.getText().equals(newName) && 
				getTitleAt(selectedIndex).equals(newName.trim())) {
			return;
		}
		
		tabLabelText.setText(newName);
		setTitleAt(selectedIndex, newName.trim());
		
		ExecuteDevelopPane.developTabbedPane.renameTab(selectedIndex, newName);
		
		// Rename the file name and update it in the loaded workflows
		ExecuteTabPanel selectedExecuteTabPanel = (ExecuteTabPanel) ExecuteDevelopPane.executeTabbedPane.getComponentAt(selectedIndex);
		File importPath = selectedExecuteTabPanel.inputPanel.importPath;
		String srcFilePath = importPath.getAbsolutePath();
		String filePathOnly = importPath.getParent();
		// The file keeps its folder and takes the trimmed name; "Old.xml" renamed to " Foo "
		// becomes "Foo.xml".
		String dstFilePath = filePathOnly + File.separator + newName.trim() + ".xml";
		selectedExecuteTabPanel.inputPanel.importPath = new File(dstFilePath);
		boolean isNew = LoadedWorkflowList.isNew(srcFilePath);
		boolean isSaved = LoadedWorkflowList.isSaved(srcFilePath);
		// A saved workflow's file follows the tab's name, so delete, save and the next start find it.
		if (isSaved) {
			importPath.renameTo(new File(dstFilePath));
		}
		LoadedWorkflowList.removeLoadedWorkflow(srcFilePath);
		// Copies the saved and new flags to the new path, since the list is keyed by path.
		LoadedWorkflowList.addLoadedWorkflow(dstFilePath, isSaved);
		LoadedWorkflowList.setNewWorkflow(dstFilePath, isNew);
		LoadedWorkflowList.setExecuteTabPanel(dstFilePath, selectedExecuteTabPanel);
		
		// Update the workflow name in the workflows tree
		int selectedWorkflowIndex = selectedExecuteTabPanel.getWorkflowNodeIndex();
		if (selectedWorkflowIndex >= 0) {
			String selectedInput = selectedExecuteTabPanel.inputPanel.input.getText().trim();
			int modifiedWorkflowIndex = WorkflowsTreePanel.tree.updateUserDefinedWorkflow(selectedInput, selectedWorkflowIndex);
			selectedExecuteTabPanel.setWorkflowNodeIndex(modifiedWorkflowIndex);
		}
	}
	
	/**
	 * Removing a tree node moves every later node up one; each later node's tab index and imported
	 * flag are moved down one to match, and the old slot is cleared. Every stored tab index after
	 * the closed tab drops by one, whatever the tree order.
	 */
	private void removeWorkflow(int selectedIndex) {
		ExecuteTabPanel selectedExecuteTabPanel = (ExecuteTabPanel) getComponentAt(selectedIndex);
		// Remove selected workflow and update map
		int selectedWorkflowIndex = selectedExecuteTabPanel.getWorkflowNodeIndex();
		if (selectedWorkflowIndex < 0)
			return;
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) WorkflowsTreePanel.tree.getModel().getRoot();
		for (int i = WorkflowsTreePanel.tree.getPredefinedWorkflowsCount(); i < root.getChildCount(); i++) {
			int executeTabPanelIndex = WorkflowsTreePanel.tree.getExecuteTabPanelIndex(i);
			int newExecuteTabPanelIndex = executeTabPanelIndex > selectedIndex ? executeTabPanelIndex - 1 : executeTabPanelIndex;
			if (i <= selectedWorkflowIndex) {
				WorkflowsTreePanel.tree.setExecuteTabPanelIndex(i, newExecuteTabPanelIndex);
				continue;
			}
			((ExecuteTabPanel) getComponentAt(executeTabPanelIndex)).setWorkflowNodeIndex(i - 1);
			WorkflowsTreePanel.tree.setExecuteTabPanelIndex(i - 1, newExecuteTabPanelIndex);
			boolean isImported = WorkflowsTreePanel.tree.isImported(i);
			WorkflowsTreePanel.tree.setImported(i - 1, isImported);
			
			WorkflowsTreePanel.tree.clearImported(i);
		}
		WorkflowsTreePanel.tree.removeUserDefinedWorkflow(selectedWorkflowIndex);
	}
	
	public void loadSavedWorkflows() {
		int workflowCount = prefs.getInt(PREF_NODE_WORKFLOW_COUNT, 0);
		// With nothing stored, one empty tab is opened in both panes.
		if (workflowCount == 0) {
			addNewTab();
			ExecuteDevelopPane.developTabbedPane.addNewTab();
			return;
		}
		int initialTabCount = getTabCount();
		String workflowEntry;
		String filePath;
		boolean importWorkflow;
		String apiDocVersion;
		String[] workflowDetails;
		for (int i = 0; i < workflowCount; i++) {
			workflowEntry = prefs.get(PREF_NODE_WORKFLOW_ENTRY_PREFIX + i, null);
			if (workflowEntry != null) {
				// Keep a trailing empty API doc version
				workflowDetails = workflowEntry.split("#:!", -1);
				filePath = workflowDetails[0];
				importWorkflow = Boolean.parseBoolean(workflowDetails[1]);
				apiDocVersion = workflowDetails[2];
				File f = new File(filePath);
				FileMenu.importItem.readFileSetContent(f, importWorkflow);
				// Only sets the version if the import added exactly one tab; a failed import adds
				// none and is skipped without moving the count.
				if (getTabCount() == initialTabCount + 1) {
					ExecuteTabPanel selectedExecuteTabPanel = (ExecuteTabPanel) getSelectedComponent();
					selectedExecuteTabPanel.setApiDocVersion(apiDocVersion);
					initialTabCount++;
				}
			}
		}
		
		int finalTabCount = getTabCount();
		if (finalTabCount <= 0) {
			addNewTab();
			ExecuteDevelopPane.developTabbedPane.addNewTab();
			return;
		}
		
		// Make the workflow at the previously selected index selected
		int previouslySelectedIndex = prefs.getInt(PREF_NODE_SELECTED_WORKFLOW_INDEX, 0);
		// The stored index counts only saved workflows, so it may be past the end if some failed
		// to load and is then ignored.
		if (previouslySelectedIndex < finalTabCount) {
			setSelectedIndex(previouslySelectedIndex);
		}
	}
	
	// Clear the saved workflows from preferences and re-save
	public void storeSavedWorkflows() {
		// Clear the workflow preferences
		clearPreferences();
		
		int savedWorkflowCount = 0;
		
		// For each workflow, get the path, import type, selected index and API version and save it to preferences
		int tabCount = getTabCount();
		ExecuteTabPanel ithExecuteTabPanel;
		for (int i = 0; i < tabCount; i++) {
			ithExecuteTabPanel = (ExecuteTabPanel) getComponentAt(i);
			// Store only the saved workflows
			String filePath = ithExecuteTabPanel.inputPanel.importPath.getAbsolutePath();
			filePath = LoadedWorkflowList.sanitizeFilePath(filePath);
			
			if (LoadedWorkflowList.isSaved(filePath)) {
				// Get selected workflow index
				if (getSelectedIndex() == i) {
					// Stores the position among saved workflows, not the tab index; with tabs
					// [unsaved, saved*], 0 is stored.
					prefs.putInt(PREF_NODE_SELECTED_WORKFLOW_INDEX, savedWorkflowCount);
				}
				
				// Get the type of workflow
				int selectedWorkflowIndex = ithExecuteTabPanel.getWorkflowNodeIndex();
				boolean isImportedWorkflow = WorkflowsTreePanel.tree.isImported(selectedWorkflowIndex);
				
				// Get API Doc version
				String apiDocVersion = ithExecuteTabPanel.getApiDocVersion();
				if (apiDocVersion == null) {
					// A missing version is written as empty so the entry still has three parts on
					// reload.
					apiDocVersion = "";
				}
				String workflowEntry = filePath + "#:!" + isImportedWorkflow + "#:!" + apiDocVersion;

				// Store the saved workflow in preferences
				String nodeName = PREF_NODE_WORKFLOW_ENTRY_PREFIX + savedWorkflowCount;
				prefs.put(nodeName, workflowEntry);
				savedWorkflowCount++;
			}
		}
		prefs.putInt(PREF_NODE_WORKFLOW_COUNT, savedWorkflowCount);
	}

	public void clearPreferences() {
		try {
			prefs.clear();
		} catch (BackingStoreException e1) {
			e1.printStackTrace();
		}
	}

}
