/*
 * Table model of workflows offered for saving: column 0 holds a Boolean save flag, true on every
 * row at first, and column 1 a "name [path]" label. The constructor chooses the saved list, the
 * unsaved list, or the unsaved list without the selected tab, according to FileType, and fixes the
 * row count there. Only the flag column is editable, and each change fires a cell update to the
 * table's listeners.
 */
package galrerel.executedevelop.tabpopupmenu;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import galrerel.addedapisworkflows.workflows.LoadedWorkflowList;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.execute.ExecuteTabPanel;

public class WorkflowFileListTableModel extends AbstractTableModel{
	
	private static final long serialVersionUID = 8670739948947598868L;

	private String[] columnNames = {"Save", "Workflow"};
	private Object[][] data;
	
	public WorkflowFileListTableModel(FileType fileType)
	{	
		Vector<String> workflowFileList = null;
		
		ExecuteTabPanel executeTabPanel = null;
		
		if (fileType == FileType.SAVED)
		{
			workflowFileList = LoadedWorkflowList.getSavedWorkflowList();
			data = new Object[workflowFileList.size()][2];
		}
		else if (fileType == FileType.UNSAVED)
		{
			workflowFileList = LoadedWorkflowList.getUnsavedWorkflowList(true);
			data = new Object[workflowFileList.size()][2];
		}
		else
		{
			workflowFileList = LoadedWorkflowList.getUnsavedWorkflowList(true);
			int position = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();
			executeTabPanel = (ExecuteTabPanel) ExecuteDevelopPane.executeTabbedPane.getComponentAt(position);
			
			// The selected tab is excluded, so leave out its row if it is in the unsaved list
			String currentWorkflowPath = executeTabPanel.inputPanel.importPath.getAbsolutePath();
			if (workflowFileList.contains(LoadedWorkflowList.sanitizeFilePath(currentWorkflowPath)))
				data = new Object[workflowFileList.size() - 1][2];
			else
				data = new Object[workflowFileList.size()][2];
		}
		
		int i = 0;
		for (String entry : workflowFileList)
		{
			// Set only for UNSAVED_EXCLUDE_SELECTED; the entry whose panel is the selected tab is
			// skipped without advancing i, matching the array sized one row smaller.
			if (executeTabPanel != null)
			{
				if (LoadedWorkflowList.getExecuteTabPanel(entry).equals(executeTabPanel))
						continue;
			}
			
			data[i][0] = new Boolean(true);
			// For example, name "flow" and path "/a/flow.wf" give "flow [/a/flow.wf]", which the
			// dialog cuts back to the path.
			data[i][1] = LoadedWorkflowList.getWorkflowName(entry) + " [" + entry + "]";
			
			i++;
		}
	}
	
	public int getColumnCount()
	{
		return columnNames.length;
	}
	
	public int getRowCount()
	{
		return data.length;
	}
	
	public String getColumnName(int col)
	{
		return columnNames[col];
	}
	
	public Object getValueAt(int row, int col)
	{
		return data[row][col];
	}
	
	public boolean isCellEditable(int row, int col)
	{
		if (col == 0)
			return true;
		else
			return false;
	}
	
	public void setValueAt(Object value, int row, int col) 
	{
		data[row][col] = value;
		// Notifies listeners such as the dialog's model listener, which recounts the checked rows.
		fireTableCellUpdated(row, col);

	}
	
	public Class getColumnClass(int col) 
	{
		// Reports the class of the row-0 value, so the Boolean column is drawn and edited as a
		// checkbox.
		return getValueAt(0, col).getClass();
	}
	
	public enum FileType
	{
		SAVED,
		UNSAVED,
		UNSAVED_EXCLUDE_SELECTED
	}
}
