/*
 * Adds a menu item that writes a copy of the selected tab's input text to a file the user chooses.
 * LoadedWorkflowList and the panel's import path are never touched, so the tab's file and its
 * unsaved state stay as they were. The chooser and its xml filter are static and shared by all
 * instances.
 */
package galrerel.menubar.file;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import galrerel.View;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.execute.ExecuteTabPanel;

/**
 * Saves the selected workflow's XML input to a file the user chooses; the workflow itself keeps
 * its own file.
 */
public class XMLExportItem extends JMenuItem {

	private static final long serialVersionUID = -1905484106358519570L;
	private static JFileChooser fileChooser = new JFileChooser();
	private static CustomFileFilter filter = new CustomFileFilter("xml");

	public XMLExportItem() {
		super();

		this.setText("XML                Ctrl+Shift+X");
		this.setMnemonic(KeyEvent.VK_X);
		this.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					exportSelectedXMLWorkflow();
				}
			}
		);
	}

	public void exportSelectedXMLWorkflow() {
		int selectedWorkflowIndex = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();
		ExecuteTabPanel selectedExecuteTabPanel = (ExecuteTabPanel) ExecuteDevelopPane.executeTabbedPane.getComponentAt(selectedWorkflowIndex);
		String workflowName = ExecuteDevelopPane.executeTabbedPane.getTitleAt(selectedWorkflowIndex);

		fileChooser.setFileFilter(filter);
		fileChooser.setDialogTitle("Export XML Workflow");
		// The tab title seeds the suggestion; for example, a tab titled report proposes
		// report.xml.
		fileChooser.setSelectedFile(new File(workflowName + ".xml", ""));

		int option = fileChooser.showSaveDialog(View.frame);

		if (option == JFileChooser.APPROVE_OPTION) {
			// Unlike SaveAsItem, no extension is added, so typing report writes a file named
			// exactly report.
			File selectedFile = fileChooser.getSelectedFile();

			// FileWriter creates the chosen file or replaces its contents; the writer is closed by
			// try-with-resources.
			try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(selectedFile))) {
				bufferedWriter.write(selectedExecuteTabPanel.inputPanel.input.getText());
			}
			catch (Exception e) {
				// A failure only shows this dialog, since no state depends on the export.
				JOptionPane.showMessageDialog(View.frame, "Failed to export: " + e.getMessage(), "Export Error",
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
