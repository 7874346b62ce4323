/*
 * Adds a popup-menu item that clones the workflow in the selected execute tab. The clone gets new
 * execute and develop tabs holding a copy of the source XML, and a tab title of "<title> Clone
 * <n>". Its path is a file of that title in the source file's directory, and it is registered in
 * LoadedWorkflowList under that path in place of the path the new tab was given.
 */
package galrerel.executedevelop.tabpopupmenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JMenuItem;

import galrerel.IconMap;
import galrerel.addedapisworkflows.workflows.LoadedWorkflowList;
import galrerel.codegenerator.CodeGenerator;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.execute.ExecuteTabPanel;

/**
 * The class <code>CloneItem</code> defines the clone item for the execute-develop tab-panel popup menu.
 */
public class CloneItem extends JMenuItem {
	private static final long serialVersionUID = 7917191245223299327L;

	
	/**
	 * Creates the clone item.
	 */
	public CloneItem() {
		
		super();
		setText("Clone                           Ctrl+Shift+N");
		setMnemonic(KeyEvent.VK_L);
		setIcon(new IconMap().getIcon("clone"));
		
		this.addActionListener(
				
				new ActionListener() {
					
					public void actionPerformed(ActionEvent event) {
						
						cloneWorkflow();
					}
				}
		); 
		
	}
	
	
	/**
	 * Creates a duplicate of the workflow in the selected tab-panel.
	 * The duplicate gets a new file path in the directory of the original workflow,
	 * named after the clone's tab title.
	 */
	public void cloneWorkflow() {
		
		int selectedTabIndex = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();
		String absWorkflowLabel = ExecuteDevelopPane.executeTabbedPane.getTitleAt(selectedTabIndex);
		ExecuteTabPanel executeTabPanel = (ExecuteTabPanel) ExecuteDevelopPane.executeTabbedPane.getComponentAt(selectedTabIndex);
		String workflowXML = executeTabPanel.inputPanel.input.getText();
		File workflowFile = executeTabPanel.inputPanel.importPath;
		// The counter lives on the source panel, so repeated clones of one tab get rising numbers:
		// "Grid" yields "Grid Clone 1", then "Grid Clone 2".
		executeTabPanel.inputPanel.cloneCount++;
		int cloneCountForThisWorkflow = executeTabPanel.inputPanel.cloneCount;
		
		ExecuteDevelopPane.executeTabbedPane.addNewTab();
		ExecuteDevelopPane.developTabbedPane.addNewTab();
		// The clone's index is read from the selection after both tabs are added, so the new
		// execute tab must be the selected one at this point.
		int cloneTabIndex = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();
		ExecuteTabPanel clonedExecuteTabPanel = (ExecuteTabPanel) ExecuteDevelopPane.executeTabbedPane.getComponentAt(cloneTabIndex);
		clonedExecuteTabPanel.inputPanel.input.setText(workflowXML);
		CodeGenerator.generateSampleCode();
		String cloneAbsWorkflowLabel = absWorkflowLabel + " Clone " + cloneCountForThisWorkflow;
		ExecuteDevelopPane.executeTabbedPane.renameTab(cloneTabIndex, cloneAbsWorkflowLabel);
		
		String parentDirectory = workflowFile.getParent();
		// For example, "/w/Grid.xml" cloned as "Grid Clone 1" gives "/w/Grid Clone 1.xml".
		String clonedWorkflowFilePath = parentDirectory + File.separator + cloneAbsWorkflowLabel + ".xml";
		
		// The path the new tab was given is read before it is overwritten, so that its registry
		// entry can be removed below.
		String workflowFilePath = clonedExecuteTabPanel.inputPanel.importPath.getAbsolutePath();
		
		clonedExecuteTabPanel.inputPanel.importPath = new File(clonedWorkflowFilePath);
		
		LoadedWorkflowList.removeLoadedWorkflow(workflowFilePath);
		LoadedWorkflowList.addLoadedWorkflow(clonedWorkflowFilePath, false);
		
		// A clone of empty or whitespace-only XML is flagged as a new workflow.
		if (workflowXML.trim().isEmpty())
			LoadedWorkflowList.setNewWorkflow(clonedWorkflowFilePath, true);
		else
			LoadedWorkflowList.setNewWorkflow(clonedWorkflowFilePath, false);
		
		LoadedWorkflowList.setExecuteTabPanel(clonedWorkflowFilePath, clonedExecuteTabPanel);
	}
}
