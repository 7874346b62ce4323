/*
 * Lays out the workflows area: a top strip holds the button row above the search panel, and the
 * tree panel fills the rest. The tree panel field is static, so the last WorkflowsPanel built sets
 * the shared reference.
 */
package galrerel.addedapisworkflows.workflows;

import java.awt.BorderLayout;

import javax.swing.JPanel;

@SuppressWarnings("all")
public class WorkflowsPanel extends JPanel {
	private static final long serialVersionUID = -7186821031428522972L;
	public static WorkflowsTreePanel workflowsTreePanel;
	public WorkflowsButtonPanel buttonPanel;
	public WorkflowsSearchPanel searchPanel;

	public WorkflowsPanel() {
		super();
		setLayout(new BorderLayout());
		
		JPanel topPanel = new JPanel(new BorderLayout());
		add(topPanel, BorderLayout.NORTH);
		
		buttonPanel = new WorkflowsButtonPanel();
		topPanel.add(buttonPanel, BorderLayout.NORTH);
		
		searchPanel = new WorkflowsSearchPanel();
		topPanel.add(searchPanel, BorderLayout.CENTER);
		
		workflowsTreePanel = new WorkflowsTreePanel();
		add(workflowsTreePanel, BorderLayout.CENTER);
	}
}
