/*
 * Adds a menu item that asks for a file, moves the selected workflow's LoadedWorkflowList entry
 * from its old path to the chosen one, renames the tab, then writes the input through
 * SaveItem.saveFile. The chooser and its xml filter are static, so all instances share them.
 */
package galrerel.menubar.file;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;

import galrerel.IconMap;
import galrerel.View;
import galrerel.addedapisworkflows.workflows.LoadedWorkflowList;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.execute.ExecuteTabPanel;
import galrerel.executedevelop.tab.TabLabel;
import galrerel.executedevelop.tab.TabLabelCloseButtonPanel;

/**
 * Saves the selected workflow to a file the user chooses; the tab takes the file's name.
 */
public class SaveAsItem extends JMenuItem {

	private static final long serialVersionUID = -7306423512394861325L;
	private static JFileChooser fileChooser = new JFileChooser();
	private static CustomFileFilter filter = new CustomFileFilter("xml");

	public SaveAsItem() {
		super();

		this.setText("Save As                           Ctrl+Alt+S");
		this.setMnemonic(KeyEvent.VK_A);
		this.setIcon(new IconMap().getIcon("copy"));
		this.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					saveWorkflowAs();
				}
			}
		);
	}

	public void saveWorkflowAs() {
		int selectedIndex = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();
		String workflowName = ExecuteDevelopPane.executeTabbedPane.getTitleAt(selectedIndex);
		ExecuteTabPanel selectedExecuteTabPanel = (ExecuteTabPanel) ExecuteDevelopPane.executeTabbedPane.getComponentAt(selectedIndex);

		fileChooser.setFileFilter(filter);
		fileChooser.setDialogTitle("Save Workflow As");
		fileChooser.setSelectedFile(new File(workflowName + ".xml", ""));

		// Cancelling or closing the chooser returns before anything is re-keyed or renamed, so the
		// tab keeps its old file.
		if (fileChooser.showSaveDialog(View.frame) != JFileChooser.APPROVE_OPTION) {
			return;
		}

		File selectedFile = fileChooser.getSelectedFile();
		// Workflow names are taken from the file name before its extension.
		if (!selectedFile.getName().toLowerCase().endsWith(".xml")) {
			// Example: typing report gives report.xml, while Report.XML is kept as typed because
			// the check ignores case.
			selectedFile = new File(selectedFile.getPath() + ".xml");
		}
		// The name is derived from the new path before the old entry is removed; it is used for
		// the tab title and for the save call.
		String newWorkflowName = LoadedWorkflowList.getWorkflowName(selectedFile.getAbsolutePath());

		// Re-key the loaded workflow under the chosen file.
		LoadedWorkflowList.removeLoadedWorkflow(selectedExecuteTabPanel.inputPanel.importPath.getAbsolutePath());
		selectedExecuteTabPanel.inputPanel.importPath = selectedFile;
		String filePath = selectedFile.getAbsolutePath();
		// The entry is registered under the absolute path with the same panel, so later lookups by
		// path, as in SaveAllItem and on exit, find this tab.
		LoadedWorkflowList.addLoadedWorkflow(filePath, false);
		LoadedWorkflowList.setNewWorkflow(filePath, false);
		LoadedWorkflowList.setExecuteTabPanel(filePath, selectedExecuteTabPanel);

		// Retitles both tabs and the workflows tree node; the label keeps its padding.
		TabLabel tabLabel = ((TabLabelCloseButtonPanel) ExecuteDevelopPane.executeTabbedPane.getTabComponentAt(selectedIndex)).getTabLabel();
		ExecuteDevelopPane.executeTabbedPane.renameTab(selectedIndex, tabLabel.getPadding() + newWorkflowName + tabLabel.getPadding());

		// saveFile writes to importPath, which now holds the chosen file. If that write fails, the
		// tab stays re-keyed and renamed, and only the file contents are missing.
		FileMenu.saveItem.saveFile(newWorkflowName, selectedExecuteTabPanel.inputPanel);
	}
}
