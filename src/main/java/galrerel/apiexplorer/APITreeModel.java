package galrerel.apiexplorer;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * <pre>
 * Description
 * ===========
 *     This class implements the interface members of {@link TreeModel} interface and 
 *  supply the tree nodes to be added in a JTree, in the method {@link #getChild(Object,
 *  int)}
 * 
 * </pre>
 */

public class APITreeModel implements TreeModel {
    /**
     * Listener registration and valueForPathChanged do nothing, so the tree is never told about
     * structure changes. The filter swaps in a new model instead of editing this one.
     */
    private final DefaultMutableTreeNode root;
    
    public APITreeModel(DefaultMutableTreeNode root) {
        this.root = root;
    }
    
    @Override
	public void addTreeModelListener(TreeModelListener listener) { }
    @Override
	public Object getChild(Object parent, int index) { 
    	// Every node must be a DefaultMutableTreeNode, otherwise these casts throw
    	// ClassCastException.
    	return ((DefaultMutableTreeNode)parent).getChildAt(index); 
    }
    @Override
	public int getChildCount(Object parent) { 
    	return ((DefaultMutableTreeNode)parent).getChildCount(); 
    }
    @Override
	public int getIndexOfChild(Object parent, Object child) { 
   		return ((DefaultMutableTreeNode)parent).getIndex((DefaultMutableTreeNode)child); 
   	}
    @Override
	public Object getRoot() { return root; }
    @Override
	public boolean isLeaf(Object node) { 
    	return ((DefaultMutableTreeNode)node).isLeaf(); 
    }
    @Override
	public void removeTreeModelListener(TreeModelListener listener) { }
    @Override
	public void valueForPathChanged(TreePath path, Object newValue) { }
}
