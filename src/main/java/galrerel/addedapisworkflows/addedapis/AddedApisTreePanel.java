/*
 * Scroll pane that holds the single static tree, which other classes reach through
 * AddedApisTreePanel.tree.
 */
package galrerel.addedapisworkflows.addedapis;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class AddedApisTreePanel extends JScrollPane 
{
	private static final long serialVersionUID = 3900531767610908816L;
	public static final AddedApisTree tree = new AddedApisTree();
	public AddedApisTreePanel() 
	{
		// The vertical scrollbar is always shown.
		super(tree, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	}
}
