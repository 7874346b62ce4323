package galrerel.addedapisworkflows.addedapis;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import util.TreeUtil;

import galrerel.IconMap;
import galrerel.KeyOperationsListener;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.execute.ExecuteTabPanel;
import galrerel.executedevelop.execute.InputPanel;

/**
 * Generate button for AddedApisPanel
 * 
 * */

public class AddedApisGenerateButton extends JButton {

	private static final long serialVersionUID = -4641265318841495890L;

	/**
	 * Constructor.
	 * */
	
	public AddedApisGenerateButton() {
		super(new IconMap().getIcon("left-arrow"));
		this.setToolTipText("Press to Generate codes for selected node");
		this.setContentAreaFilled(false);
		this.addMouseListener(new MouseListener() {
			
			@Override
			public void mouseClicked(MouseEvent arg0) {

			}
			
			@Override
			public void mouseEntered(MouseEvent arg0) {
				AddedApisGenerateButton.this.setContentAreaFilled(true);	
			}
			
			@Override
			public void mouseExited(MouseEvent arg0) {
				AddedApisGenerateButton.this.setContentAreaFilled(false);
			}
			
			@Override
			public void mousePressed(MouseEvent arg0) {

			}
			
			@Override
			public void mouseReleased(MouseEvent arg0) {
				AddedApisGenerateButton.this.generate();
			}
			
		});
		this.addKeyListener(new KeyOperationsListener());
	}
	
	/**
	 * generate(): Generate code for selected node.
	 * 
	 * */
	
	public void generate() {
		DefaultTreeModel treeModel = (DefaultTreeModel) AddedApisTreePanel.tree.getModel();
	    TreePath[] treePaths = AddedApisTreePanel.tree.getSelectionPaths();
	    // Paths are taken before any insertion, so clones added by this loop are not themselves
	    // cloned.
	    // While the search shows its filtered copy, writing it back would drop the other APIs.
	    if (treePaths == null || treePaths.length <= 0 || AddedApisTreePanel.tree.isFiltered())
	    	return;
	    for (int i = 0; i < treePaths.length; i++) {
	    	DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) 
	    										  treePaths[i].getLastPathComponent();
	    	// Find parent node.
	    	DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) selectedNode.getParent();
	    	
	    	// Insert a clone of the node as the parent's last child.
	    	treeModel.insertNodeInto(TreeUtil.createClonedTreeNode(selectedNode), parentNode, 
	    			 				 parentNode.getChildCount());
	    }

	    // Update input of the selected execute tab
		int tabIndex = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();
		ExecuteTabPanel executeTab = (ExecuteTabPanel) ExecuteDevelopPane.executeTabbedPane.
													   getComponentAt(tabIndex);
		InputPanel.updateAddedApisTree = false;
		executeTab.inputPanel.input.
		setText(AddedApisTreePanel.tree.generateXML());
		InputPanel.updateAddedApisTree = true;
	}

}
