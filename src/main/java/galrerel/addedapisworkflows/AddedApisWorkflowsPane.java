/*
 * Builds a tabbed pane holding an "Added APIs" tab and a "Workflows" tab, and exposes both panels,
 * plus one shared popup menu, through static fields.
 */
package galrerel.addedapisworkflows;

import java.awt.Dimension;

import javax.swing.JTabbedPane;

import galrerel.KeyOperationsListener;
import galrerel.View;
import galrerel.addedapisworkflows.addedapis.AddedApisPanel;
import galrerel.addedapisworkflows.addedapis.popupmenu.AddedApisPopupMenu;
import galrerel.addedapisworkflows.workflows.WorkflowsPanel;

/**
 * AddedApisWorkflowsPane.
 * */

public class AddedApisWorkflowsPane extends JTabbedPane {
	
	private static final long serialVersionUID = 4865893104976102792L;
	
	public static AddedApisPanel addedApisPanel;
	public static WorkflowsPanel workflowsPanel;
	
	// For handling PopUpMenu
	public static AddedApisPopupMenu addedApisPopupMenu = new AddedApisPopupMenu();
	
	/**
	 * Constructor.
	 * */
	
	public AddedApisWorkflowsPane() {
		addedApisPanel = new AddedApisPanel();
		this.add("Added APIs", addedApisPanel);
		
		workflowsPanel = new WorkflowsPanel();
		this.add("Workflows", workflowsPanel);
		// Width is one fifth of the frame's width at construction, so View.frame must already be
		// sized; later frame resizes don't change it.
		this.setPreferredSize(new Dimension(View.frame.getWidth()/5, this.getHeight()));

		this.addKeyListener(new KeyOperationsListener());
	}

}
