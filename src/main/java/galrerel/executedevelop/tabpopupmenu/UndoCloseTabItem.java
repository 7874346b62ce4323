/*
 * Keeps one slot of static fields, shared by every instance, holding the file path and server of
 * the last closed tab, and reopens that workflow on request. Enabling the item fills the slot, and
 * undoing or disabling empties it, so a closed tab can be restored once.
 */
package galrerel.executedevelop.tabpopupmenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JMenuItem;

import galrerel.Server;
import galrerel.View;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.execute.ExecuteTabPanel;
import galrerel.menubar.file.FileMenu;

public class UndoCloseTabItem extends JMenuItem{

	private static final long serialVersionUID = 8054271058258586743L;
	
	/**
	 * Null means there is nothing to restore, and undoCloseTab returns early.
	 */
	private static String lastWorkflowFilePath = null;
	private static Server lastWorkflowServer = null;
	
	public UndoCloseTabItem()
	{
		super();
		setText("Undo Close Tab          Ctrl+Shift+T");
		setMnemonic(KeyEvent.VK_U);
		disableUndoCloseTabItem();
		addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent actionEvent) {
		    	undoCloseTab();
		    }
		});
	}

	public void undoCloseTab()
	{
		if (lastWorkflowFilePath == null)
			return;
		
		File workflowFile = new File(lastWorkflowFilePath);

		FileMenu.importItem.readFileSetContent(workflowFile, false);
		// Treats the selected tab as the one just imported, gives it back its old server, and
		// shows that server in the status bar.
		int position = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();
		ExecuteTabPanel executeTabPanel = (ExecuteTabPanel)ExecuteDevelopPane.executeTabbedPane.getComponentAt(position);
		executeTabPanel.setServer(lastWorkflowServer);
		View.statusBar.setServerStatus(lastWorkflowServer);
		
		disableUndoCloseTabItem();
	}
	
	public void enableUndoCloseTabItem(String inputFilePath, Server server)
	{
		setEnabled(true);
		// Trimmed so surrounding spaces do not reach the File built in undoCloseTab.
		lastWorkflowFilePath = inputFilePath.trim();
		lastWorkflowServer = server;
	}
	
	public void disableUndoCloseTabItem()
	{
		setEnabled(false);
		lastWorkflowFilePath = null;
		lastWorkflowServer = null;
	}
	
}
