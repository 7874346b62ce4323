/*
 * Shows a modal dialog listing workflows from WorkflowFileListTableModel, each with a checkbox,
 * and records whether the caller may go on to close tabs. The constructor builds the table and the
 * button row, then blocks in setVisible until the dialog is hidden or disposed, so canCloseTabs is
 * read after construction returns. The select toggle and the table's model listener stay in step
 * through the checkbox column. The toggle rewrites every row, and each cell change recounts the
 * rows to update the toggle and the save button.
 */
package galrerel.executedevelop.tabpopupmenu;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

import galrerel.View;
import galrerel.addedapisworkflows.workflows.LoadedWorkflowList;
import galrerel.executedevelop.execute.ExecuteTabPanel;
import galrerel.menubar.file.FileMenu;

public class SaveUnsavedWorkflowsDialog extends JDialog{

	private static final long serialVersionUID = 2201481656376513905L;

	private JFrame frame;
	private JPanel mainPanel;
	
	private JTable unsavedWorkflowsTable;
	private JScrollPane scrollPane;
	
	private JPanel buttonsPanel;
	private JToggleButton selectButton;
	private JButton saveSelectedButton, saveNoneButton, cancelButton;
	
	/**
	 * Only Save Selected and Save None set this true; closing the window any other way leaves it
	 * false.
	 */
	private boolean closeTabs = false;
	/**
	 * Holds this instance so the anonymous listeners can dispose the dialog.
	 */
	private SaveUnsavedWorkflowsDialog dialog;
	
	public SaveUnsavedWorkflowsDialog(WorkflowFileListTableModel.FileType type)
	{
		super(View.frame, "Save Unsaved Workflows", true);
		frame = View.frame;
		
		dialog = this;
		
		dialog.setPreferredSize(new Dimension(500, 300));
		mainPanel = new JPanel(new BorderLayout());
		
		createTable(type);
		scrollPane = new JScrollPane(unsavedWorkflowsTable);
		
		mainPanel.add(scrollPane, BorderLayout.CENTER);
		
		createButtonPanel();
		mainPanel.add(buttonsPanel, BorderLayout.SOUTH);
		
		dialog.getContentPane().add(mainPanel);
		
		dialog.setResizable(false);
		dialog.pack();
		dialog.setLocationRelativeTo(frame);
		// The dialog is modal, so this call returns only once a button disposes it or the window
		// is closed.
		dialog.setVisible(true);
	}
	
	private void createTable(WorkflowFileListTableModel.FileType type)
	{
		unsavedWorkflowsTable = new JTable(new WorkflowFileListTableModel(type));
	
		unsavedWorkflowsTable.setPreferredScrollableViewportSize(new Dimension(500, 70));
		unsavedWorkflowsTable.setFillsViewportHeight(true);
		unsavedWorkflowsTable.setShowGrid(false);
		unsavedWorkflowsTable.setTableHeader(null);
		unsavedWorkflowsTable.setRowHeight(30);
		unsavedWorkflowsTable.setRowMargin(10);
		
		// Column 0 holds the Boolean checkbox, so it is capped at 50 pixels and the label column
		// takes the rest.
		TableColumn column = unsavedWorkflowsTable.getColumnModel().getColumn(0);
		column.setPreferredWidth(50);
		column.setMinWidth(20);
		column.setMaxWidth(50);
		
		// Recounts the checked rows after every cell update, whether it comes from a click or from
		// selectAll. With none checked, the save button is disabled and the toggle is set to
		// "Select All". With all checked, the toggle returns to "Deselect All", and a partial
		// count leaves it as it was. Setting the toggle fires its item listener, which rewrites
		// rows already in that state, so the next recount changes nothing and the chain stops.
		unsavedWorkflowsTable.getModel().addTableModelListener(new TableModelListener(){
			public void tableChanged(TableModelEvent e)
			{
				WorkflowFileListTableModel model = (WorkflowFileListTableModel)unsavedWorkflowsTable.getModel();
				int limit = model.getRowCount();
				int selected = 0;
				
				for (int i = 0; i < limit; i++)
				{
					if ((Boolean)model.getValueAt(i, 0) == true)
					{
						saveSelectedButton.setEnabled(true);
						selected++;
					}
				}
				
				if (selected == 0)
				{
					saveSelectedButton.setEnabled(false);
					selectButton.setSelected(true);
					selectButton.setText("Select All");
				}
				else if (selected == limit)
				{
					selectButton.setSelected(false);
					selectButton.setText("Deselect All");
				}
			}
		});
	}
	
	private void createButtonPanel()
	{
		buttonsPanel = new JPanel(new GridLayout(1, 4, 10, 0));
		
		createSelectToggleButton();
		createSaveSelectedButton();
		createSaveNoneButton();
		createCancelButton();
		
		buttonsPanel.add(selectButton);
		buttonsPanel.add(saveSelectedButton);
		buttonsPanel.add(saveNoneButton);
		buttonsPanel.add(cancelButton);
	}
	
	private void createSelectToggleButton()
	{
		// Starts unselected as "Deselect All" because the model checks every row at first; the
		// selected state means all rows are cleared.
		selectButton = new JToggleButton("Deselect All");
		
		selectButton.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent event)
			{
				if (event.getStateChange() == ItemEvent.SELECTED)
				{
					selectAll(false);
					selectButton.setText("Select All");
					saveSelectedButton.setEnabled(false);
				}
				else
				{
					selectAll(true);
					selectButton.setText("Deselect All");
					saveSelectedButton.setEnabled(true);
				}
			}
		});
	}
	
	/**
	 * Writes through the model, so each row fires its own update to the table listener.
	 */
	private void selectAll(boolean state)
	{
		WorkflowFileListTableModel model = (WorkflowFileListTableModel)unsavedWorkflowsTable.getModel();
		int limit = model.getRowCount();
		
		for (int i = 0; i < limit; i++)
		{
			model.setValueAt(new Boolean(state), i, 0);
		}
	}
	
	private void createSaveSelectedButton()
	{
		saveSelectedButton = new JButton("Save Selected");
		
		saveSelectedButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event)
			{
				// Saving happens before the dialog closes, and a file that fails to save clears
				// closeTabs, so the caller only proceeds once the selected files are written.
				closeTabs = true;
				saveSelectedWorkflows();
				dialog.dispose();
			}
		});
	}
	
	private void createSaveNoneButton()
	{
		saveNoneButton = new JButton("Save None");
		
		saveNoneButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event)
			{
				closeTabs = true;
				dialog.dispose();
			}
		});
	}
	
	private void createCancelButton()
	{
		cancelButton = new JButton("Cancel");
		
		cancelButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event)
			{
				// Keeps closeTabs false so the caller leaves the tabs open.
				closeTabs = false;
				dialog.dispose();
			}
		});
	}

	/**
	 * For each checked row, recovers the path from its label, looks up the workflow's name and tab
	 * panel, and passes the panel's input to the file menu's save. A failed save clears closeTabs,
	 * but the loop still saves the remaining rows.
	 */
	private void saveSelectedWorkflows()
	{
		WorkflowFileListTableModel model = (WorkflowFileListTableModel)unsavedWorkflowsTable.getModel();
		int limit = model.getRowCount();
		
		for (int i = 0; i < limit; i++)
		{
			if ((Boolean)model.getValueAt(i, 0) == true)
			{
				String workflowPath = getWorkflowFilePath((String)model.getValueAt(i, 1));
				String fileName = LoadedWorkflowList.getWorkflowName(workflowPath);
				ExecuteTabPanel executeTabPanel = LoadedWorkflowList.getExecuteTabPanel(workflowPath);
				if (!FileMenu.saveItem.saveFile(fileName, executeTabPanel.inputPanel))
					closeTabs = false;
			}
		}
	}
	
	// Extracts the path between the square brackets of a "name [path]" row entry
	private String getWorkflowFilePath(String workflowLabel)
	{
		// The path runs from after the name and " [" to the closing "]" at the end; the name is the
		// path's file name less its extension, so brackets in either cut the right span.
		String path = workflowLabel.substring(0, workflowLabel.length() - 1);
		// For "flow [/a/flow.wf]" (17 characters), trimming leaves 16; if the name found is "flow"
		// (4), skipping 4 + 2 yields "/a/flow.wf".
		return path.substring(LoadedWorkflowList.getWorkflowName(path).length() + 2);
		
	}
	
	/**
	 * Meaningful only after the constructor returns, since the button that closed the dialog sets
	 * the flag.
	 */
	public boolean canCloseTabs()
	{
		return closeTabs;
	}
	
}
