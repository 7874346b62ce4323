/*
 * Lays out the five tree-editing buttons in one row of equal cells, left to right edit, generate,
 * move up, move down, delete, and keeps each in a static field that the next construction
 * overwrites.
 */
package galrerel.addedapisworkflows.addedapis;

import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * AddedApisButtonPanel.
 * 
 * */

public class AddedApisButtonPanel extends JPanel {

	private static final long serialVersionUID = 7618884929206375302L;

	public static AddedApisEditButton editButton;
	public static AddedApisGenerateButton generateButton;
	public static AddedApisMoveUpButton moveUpButton;
	public static AddedApisMoveDownButton moveDownButton;
	public static AddedApisDeleteButton deleteButton;

	/**
	 * Constructor.
	 * */

	public AddedApisButtonPanel() {
		// The row count is fixed at one, so a sixth added button would make GridLayout add a sixth
		// column.
		this.setLayout(new GridLayout(1, 5));

		editButton = new AddedApisEditButton();
		this.add(editButton);

		generateButton = new AddedApisGenerateButton();
		this.add(generateButton);

		moveUpButton = new AddedApisMoveUpButton();
		this.add(moveUpButton);

		moveDownButton = new AddedApisMoveDownButton();
		this.add(moveDownButton);

		deleteButton = new AddedApisDeleteButton();
		this.add(deleteButton);
	}

}
