package galrerel.addedapisworkflows.addedapis;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Added APIs panel. (Include both search and added APIs panels).
 * 
 * */

public class AddedApisPanel extends JPanel {

	private static final long serialVersionUID = 6012791870732199681L;
	
	/**
	 * Static, so AddedApisTreePanel.tree and related code use the tree of the last panel built.
	 */
	public static AddedApisTreePanel addedApisTreePanel;
	
	// Button panels
	public AddedApisButtonPanel buttonPanel;
	
	// Search panel
	public AddedApisSearchPanel searchPanel;

	/**
	 * Constructor.
	 * */
	
	public AddedApisPanel() {
		this.setLayout(new BorderLayout());
		
		JPanel topPanel = new JPanel(new BorderLayout());
		this.add(topPanel, BorderLayout.NORTH);
		
		// The buttons sit above the search panel, and both sit above the tree, which takes the
		// remaining space.
		buttonPanel = new AddedApisButtonPanel();
		topPanel.add(buttonPanel, BorderLayout.NORTH);
		
		searchPanel = new AddedApisSearchPanel();
		topPanel.add(searchPanel, BorderLayout.CENTER);
		
		// added APIs tree panel
		addedApisTreePanel = new AddedApisTreePanel();
		this.add(addedApisTreePanel, BorderLayout.CENTER);
		
	}

}
