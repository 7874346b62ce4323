package galrerel.apiexplorer;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 *  <pre>
 * Description
 * ===========
 *     This class displays the filer APIs tree in a scroll pane. 
 * </pre>
 */

public class APITreePanel extends JScrollPane{
	private static final long serialVersionUID = 270234217132745835L;
	
	/*
	 *  API tree for API Panel.
	 */
	public static final APITree tree = new APITree();
	
	/**
	 * Construct the tree pane view.
	 */
	public APITreePanel(){
		super(tree, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
		      ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	}
}
