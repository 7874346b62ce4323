/*
 * Adds a menu item that writes the selected tab's input text to that tab's import path and then
 * updates the saved and new flags. saveFile is also called by SaveAsItem, by SaveAllItem and by
 * View on exit; View stops closing when it returns false.
 */
package galrerel.menubar.file;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import galrerel.IconMap;
import galrerel.View;
import galrerel.addedapisworkflows.workflows.LoadedWorkflowList;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.execute.ExecuteTabPanel;
import galrerel.executedevelop.execute.InputPanel;

/**
 * Saves a workflow's input to the file of its tab and marks it saved.
 */
public class SaveItem extends JMenuItem {

	private static final long serialVersionUID = 2974140387315237412L;

	public SaveItem() {
		super();

		this.setText("Save                                        Ctrl+S");
		this.setMnemonic(KeyEvent.VK_S);
		this.setIcon(new IconMap().getIcon("save"));
		this.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					saveSelectedWorkflow();
				}
			}
		);
	}

	public void saveSelectedWorkflow() {
		int selectedIndex = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();

		// An index of -1 means no tab is open, so there is nothing to save.
		if (selectedIndex < 0) {
			return;
		}

		// In saveFile the title is used only in the error message; the file comes from the panel.
		String workflowName = ExecuteDevelopPane.executeTabbedPane.getTitleAt(selectedIndex);
		ExecuteTabPanel selectedExecuteTabPanel = (ExecuteTabPanel) ExecuteDevelopPane.executeTabbedPane.getComponentAt(selectedIndex);
		saveFile(workflowName, selectedExecuteTabPanel.inputPanel);
	}

	/**
	 * Writes the input text to the panel's import path; on success the workflow is marked saved
	 * and not new, and its workflows tree node loses the unsaved mark.
	 */
	public boolean saveFile(String workflowName, InputPanel inputPanel) {
		// The target is the panel's import path, not the title; FileWriter creates the file or
		// replaces its contents.
		File workflowFile = inputPanel.importPath;

		// try-with-resources closes and flushes the writer before the flags change; an exception
		// thrown while closing also reaches the catch.
		try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(workflowFile))) {
			bufferedWriter.write(inputPanel.input.getText());
		}
		catch (Exception e) {
			// Any failure, such as a missing folder or a file that cannot be written, is shown to
			// the user and leaves the saved and new flags unchanged.
			JOptionPane.showMessageDialog(View.frame, "Failed to save " + workflowName + ": " + e.getMessage(),
					"Save Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// The flags are keyed by absolute path, the same key form that SaveAsItem registers.
		String filePath = workflowFile.getAbsolutePath();
		LoadedWorkflowList.setSavedWorkflow(filePath, true);
		LoadedWorkflowList.setNewWorkflow(filePath, false);
		inputPanel.updateWorkflowTree();
		return true;
	}
}
