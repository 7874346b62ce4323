/*
 * Saves the develop pane text of the selected develop tab as a source file for the language chosen
 * under Preferences. exportSelectedLanguageWorkflow maps that language to an extension with
 * getExtension, points the shared filter and save dialog at it, proposes the tab title plus that
 * extension as the file name, and writes the text once the user approves. The label starts as Java
 * and is rewritten by the export submenu each time it opens.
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
import galrerel.executedevelop.develop.DevelopTabPanel;
import galrerel.menubar.preferences.PreferencesMenu;

public class LanguageExportItem extends JMenuItem {

	private static final long serialVersionUID = -5422314419580276106L;
	private static JFileChooser fileChooser = new JFileChooser();
	/**
	 * The extension is reset before every dialog, so this initial java value never governs a shown
	 * dialog.
	 */
	private static CustomFileFilter filter = new CustomFileFilter("java");

	public LanguageExportItem() {
		super();

		this.setText("Java               Ctrl+Shift+L");
		this.setMnemonic(KeyEvent.VK_L);
		this.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					exportSelectedLanguageWorkflow();
				}
			}
		);
	}

	// Gets the text of the generated code in the development panel and exports it as language
	// selected in Preferences Menu > Languages.
	public void exportSelectedLanguageWorkflow() {
		int selectedWorkflowIndex = ExecuteDevelopPane.developTabbedPane.getSelectedIndex();
		DevelopTabPanel selectedDevelopTabPanel = (DevelopTabPanel) ExecuteDevelopPane.developTabbedPane.getComponentAt(selectedWorkflowIndex);
		// The tab title doubles as the base of the proposed file name.
		String workflowName = ExecuteDevelopPane.developTabbedPane.getTitleAt(selectedWorkflowIndex);
		
		String selectedLanguage = PreferencesMenu.languagesMenu.getSelectedLanguage();
		String fileExtension = getExtension(selectedLanguage);
		// Setting the extension before setFileFilter makes the dialog list and describe files for
		// the current language.
		filter.setFileExtension(fileExtension);
		fileChooser.setFileFilter(filter);
		fileChooser.setDialogTitle("Export " + selectedLanguage + " Workflow");
		// For a tab titled Demo with Python selected, the proposed name is Demo.py.
		fileChooser.setSelectedFile(new File(workflowName + "." + fileExtension, ""));

		int option = fileChooser.showSaveDialog(View.frame);

		if (option == JFileChooser.APPROVE_OPTION) {
			File selectedFile = fileChooser.getSelectedFile();
			
			// try-with-resources closes the writer even when writing fails; FileWriter replaces an
			// existing file's contents without asking.
			try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(selectedFile))) {
				bufferedWriter.write(selectedDevelopTabPanel.developPanel.developPane.getText());
			}
			catch (Exception e) {
				// Write failures reach the user as a dialog carrying the exception message instead
				// of being thrown.
				JOptionPane.showMessageDialog(View.frame, "Failed to export: " + e.getMessage(), "Export Error",
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}
	
	private String getExtension(String selectedLanguage) {
		// Matching ignores case; a language outside the six listed leaves null, which turns the
		// proposed name for a tab titled Demo into Demo.null.
		String extension = null;
		
		if (selectedLanguage.equalsIgnoreCase("C#")) {
			extension = "cs";
		}
		else if (selectedLanguage.equalsIgnoreCase("C")) {
			extension = "c";
		}
		else if (selectedLanguage.equalsIgnoreCase("java")) {
			extension = "java";
		}
		else if (selectedLanguage.equalsIgnoreCase("Perl")) {
			extension = "pl";
		}
		else if (selectedLanguage.equalsIgnoreCase("Python")) {
			extension = "py";
		}
		else if (selectedLanguage.equalsIgnoreCase("Ruby")) {
			extension = "rb";
		}
		
		return extension;
	}
}
