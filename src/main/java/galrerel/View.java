package galrerel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;

import galrerel.addedapisworkflows.AddedApisWorkflowsPane;
import galrerel.addedapisworkflows.workflows.LoadedWorkflowList;
import galrerel.apiexplorer.APIExplorerPanel;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.execute.ExecuteTabPanel;
import galrerel.executedevelop.tabpopupmenu.SaveUnsavedWorkflowsDialog;
import galrerel.executedevelop.tabpopupmenu.WorkflowFileListTableModel;
import galrerel.menubar.MenuBar;
import galrerel.menubar.file.FileMenu;
import galrerel.menubar.preferences.ConnectItem;
import galrerel.menubar.preferences.PreferencesMenu;
import galrerel.statusbar.StatusBar;
import galrerel.toolbar.ToolBar;

/**
 * Builds the main window: menu bar, tool bar, API explorer | execute/develop | added APIs and
 * workflows, and the status bar. Closing the window asks about unsaved workflows, stores the
 * session and the preferences, and exits.
 */
public class View implements Runnable {

	/**
	 * Set by run(); other classes use the frame as the parent of their dialogs.
	 */
	public static JFrame frame;
	public static StatusBar statusBar;

	public void run() {
		// The frame is created and sized first, because the panes size themselves from it.
		frame = new JFrame(Application.properties().getProperty("name"));
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// The window takes four fifths of the screen each way, e.g. 1920x1080 gives 1536x864.
		frame.setSize(screenSize.width * 4 / 5, screenSize.height * 4 / 5);
		frame.setLocationRelativeTo(null);
		// Closing is left to the window listener, so exit() can refuse it.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

		// The status bar and the menus come before any tab: tab listeners write to the status bar
		// and tabs read the Preferences menu items.
		statusBar = new StatusBar();
		frame.setJMenuBar(new MenuBar());
		frame.add(new ToolBar(), BorderLayout.NORTH);
		frame.add(statusBar, BorderLayout.SOUTH);

		// The API explorer restores the last API document before the execute tabs exist.
		APIExplorerPanel apiExplorerPanel = new APIExplorerPanel();
		ExecuteDevelopPane executeDevelopPane = new ExecuteDevelopPane();
		AddedApisWorkflowsPane addedApisWorkflowsPane = new AddedApisWorkflowsPane();

		JSplitPane rightSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, executeDevelopPane, addedApisWorkflowsPane);
		// Extra width goes to the execute/develop pane.
		rightSplitPane.setResizeWeight(1.0);
		JSplitPane mainSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, apiExplorerPanel, rightSplitPane);
		frame.add(mainSplitPane, BorderLayout.CENTER);

		// Runs only after the panes are built and placed, since it fills the execute tabs.
		ExecuteDevelopPane.executeTabbedPane.loadSavedWorkflows();

		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				exit();
			}
		});
		// Shown last, after every pane and the close listener are in place.
		frame.setVisible(true);
	}

	/**
	 * Asks about unsaved workflows as Close Other Tabs does; a cancel keeps the window open.
	 * Otherwise stores the session and the preferences and exits.
	 */
	private void exit() {
		Vector<String> unsavedWorkflowList = LoadedWorkflowList.getUnsavedWorkflowList(true);

		// One unsaved workflow gets a yes/no/cancel question; several get the list dialog.
		if (unsavedWorkflowList.size() == 1) {
			String workflowFilePath = unsavedWorkflowList.firstElement();
			ExecuteTabPanel executeTabPanel = LoadedWorkflowList.getExecuteTabPanel(workflowFilePath);
			String workflowLabel = LoadedWorkflowList.getWorkflowName(workflowFilePath);
			// No exits without saving; closing the dialog counts as cancel.
			int action = JOptionPane.showConfirmDialog(frame,
					"Workflow '" + workflowLabel + "' has been modified. Do you want to save the changes?",
					"Save Workflow",
					JOptionPane.YES_NO_CANCEL_OPTION,
					JOptionPane.WARNING_MESSAGE);

			// A workflow that fails to save keeps the program open.
			if (action == JOptionPane.YES_OPTION) {
				if (!FileMenu.saveItem.saveFile(workflowLabel, executeTabPanel.inputPanel))
					return;
			}
			else if (action == JOptionPane.CANCEL_OPTION || action == JOptionPane.CLOSED_OPTION)
				return;
		}
		else if (unsavedWorkflowList.size() > 1) {
			SaveUnsavedWorkflowsDialog saveUnsavedWorkflowsDialog = new SaveUnsavedWorkflowsDialog(WorkflowFileListTableModel.FileType.UNSAVED);
			// False keeps the window open with every tab as it was.
			if (!saveUnsavedWorkflowsDialog.canCloseTabs())
				return;
		}

		// The stores run only once unsaved workflows are settled, and all of them before
		// System.exit ends the JVM.
		ExecuteDevelopPane.executeTabbedPane.storeSavedWorkflows();
		PreferencesMenu.languagesMenu.storeDefaultLanguage();
		PreferencesMenu.workflowsPathItem.storeDefaultWorkflowPath();
		PreferencesMenu.optionsItem.storeCurrentOptions();
		ConnectItem.connectionList.putSavedConnections();
		APIExplorerPanel.apiDropDownComboBox.storeApidoc();
		System.exit(0);
	}
}
