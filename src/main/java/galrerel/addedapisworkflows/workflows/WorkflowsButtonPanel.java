/*
 * Builds the row of workflow tree buttons, from left to right: generate, move up, move down and
 * delete. The button fields are static, so each new panel replaces the references held by the one
 * built before it.
 */
package galrerel.addedapisworkflows.workflows;

import java.awt.GridLayout;

import javax.swing.JPanel;

@SuppressWarnings("all")
public class WorkflowsButtonPanel extends JPanel {
	private static final long serialVersionUID = -2195445872417407L;
	static private WorkflowsGenerateButton generateButton;
	static private WorkflowsMoveUpButton moveUpButton;
	static private WorkflowsMoveDownButton moveDownButton;
	static private WorkflowsDeleteButton deleteButton;

	public WorkflowsButtonPanel() {
		// One row of four equal cells gives each button the same width.
		setLayout(new GridLayout(1, 4));

		// Generate
		generateButton = new WorkflowsGenerateButton();
		add(generateButton);

		// Move Up
		moveUpButton = new WorkflowsMoveUpButton();
		add(moveUpButton);
		
		// Move Down
		moveDownButton = new WorkflowsMoveDownButton();
		add(moveDownButton);
		
		// Delete
		deleteButton = new WorkflowsDeleteButton();
		add(deleteButton);
	}
}
