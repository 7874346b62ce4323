/*
 * Chooses each node's icon by its depth in the tree and sets its tooltip from the tree's comment
 * map. It can only render cells of an AddedApisTree.
 */
package galrerel.addedapisworkflows.addedapis;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import galrerel.apiexplorer.TreeIcon;

public class AddedApisTreeIconRenderer extends DefaultTreeCellRenderer {

	private static final long serialVersionUID = -1828716559649145767L;

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		// The superclass first sets the text and default icons; the depth rules below then replace
		// the icon.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		DefaultMutableTreeNode model = (DefaultMutableTreeNode)value; 
		// The root is level 0 and is hidden. For example, level 5 is odd and at least 3, so it
		// gets the type icon, while level 6 gets the typedef icon.
		int level = model.getLevel();
		
		if(level == 1)
		{
			setIcon(TreeIcon.apiIcon);
		}
		else if(level == 2)
		{
			setIcon(TreeIcon.inputOptionalIcon);
		}
		else if(level >= 3 && level % 2 != 0)
		{
			setIcon(TreeIcon.typeIcon);
		}
		else if(level >= 4 && level % 2 == 0)
		{
			setIcon(TreeIcon.typedefOptionalIcon);
		}
		
		String nodeDesc = ((AddedApisTree)tree).getComment(model);
		if(nodeDesc != null && !nodeDesc.isEmpty())
		{
			// The HTML div limits the tooltip to 150 pixels wide, so long comments wrap.
			setToolTipText("<html>\n"
					+ "<DIV style=\"position: left; width:150px\">\n"
					+ nodeDesc
					+ "</html>");
		}
		else
		{
			// The renderer component is reused for every row, so clearing the tooltip stops one
			// node's comment appearing on another.
			setToolTipText(null);
		}
		
		return this;
	}
}
