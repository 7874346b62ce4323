/*
 * Editable XML input for one execute tab, wrapped in a scroll pane. Each insert or removal
 * regenerates sample code and marks the workflow unsaved and not new. It then updates the tab's
 * workflows tree node and rebuilds the added-APIs model kept in treeModel. The two static flags
 * turn those tree updates off for every panel at once.
 */
package galrerel.executedevelop.execute;

import java.awt.Dimension;
import java.io.File;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.tree.DefaultTreeModel;

import galrerel.KeyOperationsListener;
import galrerel.addedapisworkflows.addedapis.AddedApisTreePanel;
import galrerel.addedapisworkflows.workflows.LoadedWorkflowList;
import galrerel.addedapisworkflows.workflows.WorkflowsTreePanel;
import galrerel.codegenerator.CodeGenerator;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.menubar.preferences.PreferencesMenu;

public class InputPanel extends JScrollPane {
	
	private static final long serialVersionUID = 6443540091988949366L;
	
	public JEditorPane input;
	
	/**
	 * Stays null until non-blank text is inserted. ExecuteTabbedPane shows it in the added-APIs
	 * tree when this tab is selected.
	 */
	public DefaultTreeModel treeModel;
	
	/**
	 * The workflow file for this tab. When it is null, unsaveLoadedWorkflow builds a path from the
	 * tab title instead.
	 */
	public File importPath;
	
	public int cloneCount;
	
	public static boolean updateAddedApisTree = true;
	public static boolean updateWorkflowsTree = true;
	
	public InputPanel() {
		input = new JEditorPane();
		treeModel = null;
		importPath = null;
		cloneCount = 0;
		
		super.getViewport().add(input);
		super.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		super.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			
		input.setContentType("text/xml");
		input.setPreferredSize(new Dimension(400, 100));
		setMinimumSize(new Dimension(400, 100));
		input.addKeyListener(new KeyOperationsListener());
		input.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void changedUpdate(DocumentEvent event) {
				
			}

			@Override
			public void insertUpdate(DocumentEvent event) {
				CodeGenerator.generateSampleCode();
				unsaveLoadedWorkflow();
				String xmlDoc = input.getText();
				
				// The workflow node is updated before the blank check, so it follows the text even
				// when the text is emptied.
				if (updateWorkflowsTree) {
					updateWorkflowTree();
				}
				
				// Blank text keeps the previous model here, while removeUpdate clears it to null.
				if (xmlDoc.trim().equals("")) {
					return;
				}
				
				if (updateAddedApisTree) {
					treeModel = AddedApisTreePanel.tree.createTree(xmlDoc);
				}
			}

			@Override
			public void removeUpdate(DocumentEvent event) {
				CodeGenerator.generateSampleCode();
				unsaveLoadedWorkflow();
				String xmlDoc = input.getText();
				
				if (updateWorkflowsTree) {
					updateWorkflowTree();
				}
				
				if (updateAddedApisTree) {
					if (xmlDoc.trim().equals("")) {
						treeModel = null;
						AddedApisTreePanel.tree.setModel(treeModel);
					} else {
						treeModel = AddedApisTreePanel.tree.createTree(xmlDoc);
					}
				}
			}
		});
	}
	
	public void updateWorkflowTree() {
		// The panel is the split pane's top component, so its grandparent is the ExecuteTabPanel.
		// This holds only once the panel has been added to one.
		ExecuteTabPanel executeTabPanel = (ExecuteTabPanel) getParent().getParent();
		int selectedWorkflowIndex = executeTabPanel.getWorkflowNodeIndex();
		if (selectedWorkflowIndex >= 0) {
			int modifiedWorkflowIndex = WorkflowsTreePanel.tree.updateUserDefinedWorkflow(input.getText().trim(), selectedWorkflowIndex);
			executeTabPanel.setWorkflowNodeIndex(modifiedWorkflowIndex);
		}
	}
	
	public void unsaveLoadedWorkflow() {
		int selectedIndex = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();
		// The selected tab's title is used, not necessarily this panel's own. For example, it
		// gives the workflows folder plus "New 1.xml" when importPath is null.
		String workflowName = ExecuteDevelopPane.executeTabbedPane.getTitleAt(selectedIndex);
		File workflowPath = importPath;
		if (workflowPath == null) {
			File workflowsPath = PreferencesMenu.workflowsPathItem.getWorkflowsPath();
			String filePath = workflowsPath.getPath() + File.separator + workflowName + ".xml";
			workflowPath = new File(filePath);
		}
		LoadedWorkflowList.setSavedWorkflow(workflowPath.getAbsolutePath(), false);
		LoadedWorkflowList.setNewWorkflow(workflowPath.getAbsolutePath(), false);
	}
		
}
