/*
 * Imports an XML workflow file. importWorkflow shows an open dialog filtered to .xml and hands the
 * chosen file to readFileSetContent, which reads the text, stops on files already listed in
 * LoadedWorkflowList, and otherwise opens paired execute and develop tabs, fills the execute tab's
 * input, records the workflow and adds it to the workflows tree. The chooser and filter are
 * static, so all ImportItem instances share them and the chooser keeps its last directory.
 */
package galrerel.menubar.file;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import galrerel.IconMap;
import galrerel.View;
import galrerel.addedapisworkflows.workflows.LoadedWorkflowList;
import galrerel.addedapisworkflows.workflows.WorkflowsTreePanel;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.execute.ExecuteTabPanel;

public class ImportItem extends JMenuItem {

	private static final long serialVersionUID = 8599915878204039887L;
	private static JFileChooser fileChooser = new JFileChooser();
	private static CustomFileFilter filter = new CustomFileFilter("xml");

	public ImportItem() {
		super();

		this.setText("Import                                      Ctrl+I");
		this.setMnemonic(KeyEvent.VK_I);
		this.setIcon(new IconMap().getIcon("import"));
		this.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					importWorkflow();
				}
			}
		);
	}

	public void importWorkflow() {
		fileChooser.setFileFilter(filter);
		fileChooser.setDialogTitle("Import Workflow");

		int option = fileChooser.showOpenDialog(View.frame);

		// Cancel or a dialog error skip reading entirely.
		if (option == JFileChooser.APPROVE_OPTION) {
			File importPath = fileChooser.getSelectedFile();
			readFileSetContent(importPath, true);
		}
	}

	// Show workflow in editing panel.
	public void readFileSetContent(File importPath, boolean select) {
		try {
			FileInputStream fs = new FileInputStream(importPath);
			DataInputStream ds = new DataInputStream(fs);
			BufferedReader br = new BufferedReader(new InputStreamReader(ds));
			StringBuffer sb = new StringBuffer();
			String s;

			// readLine drops line terminators and each line gets "\n" back, so CRLF files arrive
			// with LF endings and a file without a final newline gains one.
			while ((s = br.readLine())!= null) {
				sb.append(s + "\n");
			}

			br.close();
			ds.close();
			fs.close();

			// If workflow already imported, ask user if they want to view previously
			// imported workflow.
			String cleansedFilePath = LoadedWorkflowList.sanitizeFilePath(importPath.getAbsolutePath());

			// The check uses the sanitized absolute path, so picking the same file twice finds one
			// entry; Yes only selects the existing execute tab, and either answer returns without
			// adding tabs.
			if (LoadedWorkflowList.getLoadedWorkflowList().contains(cleansedFilePath)) {
				int option = JOptionPane.showConfirmDialog(View.frame,
															"Workflow already imported:\n"
															+ cleansedFilePath
															+ "\n\nDo you want to view the previously imported workflow?",
															"Duplicate Import",
															JOptionPane.YES_NO_OPTION,
															JOptionPane.WARNING_MESSAGE);

				// View previously imported workflow:
				if (option == JOptionPane.YES_OPTION) {
					ExecuteTabPanel selectedExecuteTabPanel = LoadedWorkflowList.getExecuteTabPanel(cleansedFilePath);
					ExecuteDevelopPane.executeTabbedPane.setSelectedComponent(selectedExecuteTabPanel);
				}

				return;
			}

			String titleDisplayName = LoadedWorkflowList.getWorkflowName(importPath.getAbsolutePath());
			// Execute and develop tabs are added as a pair with the same title, keeping both
			// tabbed panes at matching indices, which the Edit menu items rely on.
			ExecuteDevelopPane.executeTabbedPane.addImportTab(titleDisplayName);
			ExecuteDevelopPane.developTabbedPane.addImportTab(titleDisplayName);

			// This must be the tab addImportTab just created, or the text and path land in another
			// tab.
			int executeTabPanelIndex = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();
			ExecuteTabPanel executeTabPanel = (ExecuteTabPanel) ExecuteDevelopPane.executeTabbedPane.getComponentAt(executeTabPanelIndex);
			executeTabPanel.inputPanel.input.setText(sb.toString());
			executeTabPanel.inputPanel.importPath = importPath;

			// The workflow is registered as loaded, marked not new and tied to its tab, which is
			// how later duplicate imports find and select it.
			LoadedWorkflowList.addLoadedWorkflow(cleansedFilePath, true);
			LoadedWorkflowList.setNewWorkflow(cleansedFilePath, false);
			LoadedWorkflowList.setExecuteTabPanel(cleansedFilePath, executeTabPanel);

			// Add workflow to workflow list:
			int workflowNodeIndex = WorkflowsTreePanel.tree.addUserDefinedWorkflow(sb.toString(), titleDisplayName, -1, select);
			// The node index returned by the tree is stored on the tab and the tab index on the
			// node, so each can find the other.
			executeTabPanel.setWorkflowNodeIndex(workflowNodeIndex);
			WorkflowsTreePanel.tree.setExecuteTabPanelIndex(workflowNodeIndex, executeTabPanelIndex);
		}
		catch (FileNotFoundException fe) {
			// Failed to load workflow from...
			int option = JOptionPane.showConfirmDialog(View.frame,
														"Failed to load workflow from\n"
														+ LoadedWorkflowList.sanitizeFilePath(importPath.getAbsolutePath())
														+ "\n\nDo you want to browse the file to import?",
														"File Not Found",
														JOptionPane.YES_NO_OPTION,
														JOptionPane.WARNING_MESSAGE);

			// Show browse file dialog to import file:
			if (option == JOptionPane.YES_OPTION) {
				// Yes reopens the import dialog, and a chosen file comes back through this method,
				// so repeated missing files can cycle through these two dialogs.
				importWorkflow();
			}
		}
		catch (Exception e) {
			// Any other failure is only printed; no dialog appears, and tabs are added only if the
			// failure comes after that step.
			e.printStackTrace();
		}
	}
}
