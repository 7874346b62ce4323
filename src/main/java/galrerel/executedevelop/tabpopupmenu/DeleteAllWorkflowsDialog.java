package galrerel.executedevelop.tabpopupmenu;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

import galrerel.View;
import galrerel.addedapisworkflows.workflows.LoadedWorkflowList;

/**
 * The class <code>DeleteAllWorkflowsDialog</code> defines the dialog that appears when more than one workflows
 * are required to be deleted.
 * It provides a selection list of all the workflows and allows the user to select multiple
 * workflows for delete.
 */

public class DeleteAllWorkflowsDialog extends JDialog {
	private static final long serialVersionUID = 2279237751743394808L;
	
	private JFrame frame;
	private JPanel mainPanel;
	
	private JTable savedWorkflowsTable;
	private JScrollPane scrollPane;
	
	private JPanel buttonsPanel;
	private JToggleButton selectButton;
	private JButton yesButton;
	private JButton noButton;
	
	//Whether the workflows can be delete or not.
	private boolean closeWorkflows;
	//Stores the current instance of the workflows dialog.
	private DeleteAllWorkflowsDialog dialog; 

	
	/**
	 * Creates a dialog for deleting all workflows.
	 * <p>
	 * Creates the table showing a list of the saved workflows and adds buttons to perform the actions.
	 */
	public DeleteAllWorkflowsDialog() {
		
		// The dialog is modal, so setVisible below blocks the constructor until Yes or No disposes
		// it; the caller then reads canCloseWorkflows.
		super(View.frame, "Delete Workflows", true);
		// Stays false if the dialog is closed from its title bar, which the caller treats as
		// cancel.
		closeWorkflows = false;
		this.frame = View.frame;
		dialog = this;
		dialog.setPreferredSize(new Dimension(400, 500));

		mainPanel = new JPanel(new BorderLayout());

		//Create the message to be displayed on the dialog.
		JPanel messagePanel = new JPanel(new BorderLayout());
		messagePanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
		JLabel message = new JLabel();
		message.setText("<html><br>&nbsp &nbsp This operation will close all open workflow tabs and delete the <br>"
				+ " &nbsp &nbsp following selected workflow(s) from disk:<br><br><html>");
		message.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
		messagePanel.add(message, BorderLayout.WEST);
		mainPanel.add(messagePanel, BorderLayout.NORTH);

		//Create the table to show the saved workflows.
		createTable();
		scrollPane = new JScrollPane(savedWorkflowsTable);
		mainPanel.add(scrollPane, BorderLayout.CENTER);

		//Create the panel consisting the buttons.
		createButtonPanel();
		mainPanel.add(buttonsPanel, BorderLayout.SOUTH);

		dialog.getContentPane().add(mainPanel);
		dialog.setResizable(false);
		// Packing before centring uses the final size for the placement.
		dialog.pack();
		dialog.setLocationRelativeTo(frame);
		// Must be the last step: nothing after this line runs until the modal dialog closes.
		dialog.setVisible(true);
	}
	
	
	/**
	 * Creates a table that consists of list of saved workflows. It also creates an event listener
	 * for the table's model, such that if all the items are deselected the toggle button becomes
	 * 'Select All', and if all are selected it becomes 'Deselect All'.
	 * 
	 * @see WorkflowFileListTableModel
	 */
	private void createTable() {
		
		// Column 0 holds the check box value and column 1 the label with the path in brackets.
		savedWorkflowsTable = new JTable(new WorkflowFileListTableModel(WorkflowFileListTableModel.FileType.SAVED));
		savedWorkflowsTable.setPreferredScrollableViewportSize(new Dimension(500, 70));
		savedWorkflowsTable.setFillsViewportHeight(true);
		savedWorkflowsTable.setShowGrid(false);
		savedWorkflowsTable.setTableHeader(null);
		savedWorkflowsTable.setRowHeight(30);
		savedWorkflowsTable.setRowMargin(10);
		
		TableColumn tableColumn = savedWorkflowsTable.getColumnModel().getColumn(0);
		tableColumn.setPreferredWidth(50);
		tableColumn.setMinWidth(20);
		tableColumn.setMaxWidth(50);
		
		savedWorkflowsTable.getModel().addTableModelListener(
				new TableModelListener() {
					
					public void tableChanged(TableModelEvent event) {
						
						// Recounts every row on each change; a partial selection leaves the button
						// text as it was.
						WorkflowFileListTableModel tableModel = (WorkflowFileListTableModel) savedWorkflowsTable.getModel();
						int rowCount = tableModel.getRowCount();
						int noOfSelectedRows = 0;
						
						for(int row = 0; row < rowCount; row ++){
							
							boolean checkedValue = (Boolean) tableModel.getValueAt(row,0);
							if(checkedValue)
								noOfSelectedRows ++;
						}
						
						//If all the rows in the table are deselected then change the button to
						//'Select All'.
						if(noOfSelectedRows == 0){
							// The toggle state is set before its text; changing the state fires
							// the item listener, which then applies the same select-all or
							// deselect-all the rows already show.
							selectButton.setSelected(true);
							selectButton.setText("Select All");
						}
						//If all the rows in the table are selected then change the button to
						//'Deselect All'.
						else if(noOfSelectedRows == rowCount){
							selectButton.setSelected(false);
							selectButton.setText("Deselect All");
						}
					}
				}
				);
	}
	
	
	/**
	 * Creates a panel consisting of buttons: 'Select/Deselect All', 'Yes' and 'No'. 
	 */
	private void createButtonPanel() {
		
		buttonsPanel = new JPanel(new BorderLayout());

		createSelectToggleButton();
		JPanel selectPanel = new JPanel();
		selectPanel.add(selectButton);
		buttonsPanel.add(selectPanel, BorderLayout.EAST);

		JPanel yesNoPanel = new JPanel(new BorderLayout());
		JPanel textPanel = new JPanel();
		JLabel message = new JLabel("This is an irreversible operation. "
				+ "Do you want to continue?");
		textPanel.add(message);
		yesNoPanel.add(textPanel, BorderLayout.NORTH);

		JPanel ynButtonsPanel = new JPanel();
		yesNoPanel.add(ynButtonsPanel, BorderLayout.EAST);

		createYesButton();
		ynButtonsPanel.add(yesButton);
		createNoButton();
		ynButtonsPanel.add(noButton);

		buttonsPanel.add(yesNoPanel, BorderLayout.SOUTH);
	}
	
	
	/**
	 * Creates the toggle button and its event listener of the buttons panel for selecting and
	 * deselecting all the workflows. 
	 */
	private void createSelectToggleButton() {
		
		//Create the select button.
		selectButton = new JToggleButton("Deselect All");
		
		//Attach the listener to the select button.
		selectButton.addItemListener(
				
				new ItemListener() {
					
					public void itemStateChanged(ItemEvent event) {
						
						//Check the current state of the button.
						if(event.getStateChange() == ItemEvent.SELECTED){
							selectAll(false);
							selectButton.setText("Select All");
						}
						else{
							selectAll(true);
							selectButton.setText("Deselect All");
						}
					}
				}
				);
	}
	
	
	/**
	 * Selects or deselects the workflows in accordance to the parameter. 
	 * If isSelect is false then deselects all the workflows else selects them.
	 * 
	 * @param isSelect determines whether to select or deselect the workflows.
	 */
	private void selectAll(boolean isSelect) {
		
		WorkflowFileListTableModel tableModel = (WorkflowFileListTableModel) savedWorkflowsTable.getModel();
		for(int row = 0; row < tableModel.getRowCount(); row ++){
			
			// Each setValueAt fires the table listener, which may set the toggle again.
			tableModel.setValueAt(new Boolean(isSelect), row, 0);
		}
	}
	
	
	/**
	 * Creates the 'Yes' button and attaches a listener to it.
	 * The workflow(s) are deleted when this button is clicked.
	 * 
	 * @see #deleteSelectedWorkflows()
	 */
	private void createYesButton() {
		
		yesButton = new JButton("Yes");
		
		yesButton.addActionListener(
					
					new ActionListener() {
						
						public void actionPerformed(ActionEvent event) {
							
							// Set before deleting, so the tabs are closed even if some deletions
							// fail.
							closeWorkflows = true;
							deleteSelectedWorkflows();
							dialog.dispose();
						}
					}
			);
	}
	
	
	/**
	 * Creates the 'No' button and attaches a listener to it.
	 * The operation is aborted when this button is clicked.
	 */
	private void createNoButton() {
		noButton = new JButton("No");
		noButton.addActionListener(
					
					new ActionListener() {
						
						public void actionPerformed(ActionEvent event) {
							
							closeWorkflows = false;
							dialog.dispose();
						}
					}
			);
	}
	
	
	/**
	 * Deletes the workflow files of the selected rows of the table.
	 * Does not ask confirmation for deleting a workflow.
	 */
	private void deleteSelectedWorkflows() {
		
		WorkflowFileListTableModel tableModel = (WorkflowFileListTableModel) savedWorkflowsTable.getModel();
		
		for(int row = 0; row < tableModel.getRowCount(); row ++){
			
			boolean checkedValue = (Boolean) tableModel.getValueAt(row,0);
			if(checkedValue){
				
				String workflowLabel = (String) tableModel.getValueAt(row, 1);
				
				String absWorkflowFilePath = getWorkflowFilePath(workflowLabel);
				// No per-file confirmation; a failed delete only shows an error and the loop
				// continues.
				ExecuteDevelopTabPopupMenu.deleteItem.deleteFile(new File(absWorkflowFilePath), false);
			}
		}
	}
	
	
	/**
	 * Gets the absolute-path of the workflow from the workflow label(shown to the user), eg.
	 * 'Checkerboard [/path/to/workflows/Checkerboard.xml]'.
	 * 
	 * @param workflowLabel the label of the workflow as shown to the user.
	 * 
	 * @return the absolute-path of the workflow.
	 */
	private String getWorkflowFilePath(String workflowLabel) {
		
		// Takes the text after the name and " [" up to the closing ']' at the end, e.g.
		// "Grid [/w/Grid.xml]" gives "/w/Grid.xml"; the name is the path's file name less its
		// extension, so brackets in either keep the right path.
		String path = workflowLabel.substring(0, workflowLabel.length() - 1);
		return path.substring(LoadedWorkflowList.getWorkflowName(path).length() + 2);
	}



	/**
	 * Indicates whether the workflows can be deleted or not.
	 * 
	 * @return {@true} if the workflows can be deleted , {@false} otherwise.
	 */
	public boolean canCloseWorkflows() {
		return closeWorkflows;
	}
}
