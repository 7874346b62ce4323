package galrerel.executedevelop.execute;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import galrerel.apiexplorer.TreeIcon;

/**
 * Custom icons in the output tree based on node level
 * where -
 *        1            : api icon
 *        2            : output optional icon
 *        odd, 3 and up  : type icon
 *        even, 4 and up : typedef optional icon
 * */

public class TreeOutputIconRenderer extends DefaultTreeCellRenderer {
	
	 private static final long serialVersionUID = -1259788764637011448L;
	 
	 @Override
	  public Component getTreeCellRendererComponent(
	      JTree tree, Object value, boolean sel, boolean expanded,
	      boolean leaf, int row, boolean hasFocus) {
	    super.getTreeCellRendererComponent(
	        tree, value, sel, expanded, leaf, row, hasFocus);
	    // The cast assumes every node in the output tree is a DefaultMutableTreeNode; any other
	    // node type throws ClassCastException.
	    DefaultMutableTreeNode tn = (DefaultMutableTreeNode) value;
	    int level = tn.getLevel( );
	    // Level 0 is the root, which the panel hides, so it keeps the default icon. Example: level
	    // 5 is odd and gets the type icon, level 6 gets the typedef icon.
	    if (level == 1) {
	      setIcon(TreeIcon.apiIcon);
	    } else if (level == 2) {
	      setIcon(TreeIcon.outputOptionalIcon);
	    } else if (level >= 3 && level % 2 != 0) {
	      setIcon(TreeIcon.typeIcon);
	    } else if (level >= 4 && level % 2 == 0) {
	      setIcon(TreeIcon.typedefOptionalIcon);
	    }
	    
	    // The superclass call already set text and selection colours on this same component; only
	    // the icon is replaced.
	    return this;
	  }

}
