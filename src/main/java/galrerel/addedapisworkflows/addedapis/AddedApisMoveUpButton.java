/*
 * Moves each selected node of the added-APIs tree one place up among its siblings, keeping a
 * selected block together, then rewrites the selected execute tab's input from the tree's XML and
 * reselects the moved nodes by row.
 */
package galrerel.addedapisworkflows.addedapis;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import galrerel.IconMap;
import galrerel.KeyOperationsListener;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.execute.ExecuteTabPanel;
import galrerel.executedevelop.execute.InputPanel;

/**
 * MoveUp Button for AddedApisPanel.
 * 
 * */

public class AddedApisMoveUpButton extends JButton {

	private static final long serialVersionUID = -2412003665975213687L;

	/**
	 * Constructor.
	 * */

	public AddedApisMoveUpButton() {
		super(new IconMap().getIcon("up-arrow"));
		this.setToolTipText("Press to Move the node up");
		this.setContentAreaFilled(false);
		this.addMouseListener(new MouseListener() {
			
			@Override
			public void mouseClicked(MouseEvent arg0) {

			}
			
			@Override
			public void mouseEntered(MouseEvent arg0) {
				AddedApisMoveUpButton.this.setContentAreaFilled(true);
			}
			
			@Override
			public void mouseExited(MouseEvent arg0) {
				AddedApisMoveUpButton.this.setContentAreaFilled(false);
			}
			
			@Override
			public void mousePressed(MouseEvent arg0) {

			}
			
			@Override
			public void mouseReleased(MouseEvent arg0) {
				AddedApisMoveUpButton.this.moveUp();		
			}

		});
		this.addKeyListener(new KeyOperationsListener());
	}
	
	/**
     * moveUp(): Move node up.
     * 
     * */

	public void moveUp() {
		DefaultTreeModel treeModel = (DefaultTreeModel) AddedApisTreePanel.tree.getModel();
	    TreePath[] treePaths = AddedApisTreePanel.tree.getSelectionPaths();
	    // While the search shows its filtered copy, writing it back would drop the other APIs.
	    if (treePaths == null || treePaths.length <= 0 || AddedApisTreePanel.tree.isFiltered())
	    	return;
	    int[] selectedRows = new int[treePaths.length];
	    for (int i = 0; i < treePaths.length; i++) {
	    	selectedRows[i] = AddedApisTreePanel.tree.getRowForPath(treePaths[i]);
	    }
	    Arrays.sort(selectedRows);
	    // Walking top-down means a move only shifts rows from the previous sibling's row to the
	    // end of the moved node's subtree, so later selected rows past that subtree keep their
	    // values.
	    for (int i = 0; i < selectedRows.length; i++) {
	    	TreePath selectedTreePath = AddedApisTreePanel.tree.getPathForRow(selectedRows[i]);

	    	DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) selectedTreePath.getLastPathComponent();
	    	DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) selectedNode.getParent();
	    	int index = treeModel.getIndexOfChild(parentNode, selectedNode);
	    	// A first child cannot move up and keeps its row.
	    	if (index > 0) {
		    	DefaultMutableTreeNode previousNode = (DefaultMutableTreeNode) parentNode.getChildAt(index - 1);
				TreePath previousTreePath = new TreePath(previousNode.getPath());
				int previousRow = AddedApisTreePanel.tree.getRowForPath(previousTreePath);
				// Skipped when the previous sibling is the selected node handled just before; for
				// siblings A, B, C at rows 1, 2, 3 with B and C selected, B moves to row 1, then
				// C's previous sibling is A at row 2, which differs from selectedRows[0] = 1, so C
				// moves too, giving B, C, A.
				if ((i == 0) || (selectedRows[i - 1] != previousRow)) {
					treeModel.removeNodeFromParent(selectedNode);
					// After removal the previous sibling still sits at index - 1, so inserting
					// there puts the node just before it.
					treeModel.insertNodeInto(selectedNode, parentNode, index - 1);
					// The moved node takes the previous sibling's row, so it can be reselected
					// afterwards.
					selectedRows[i] = previousRow;
				}
	    	}
	    }

	    // Update input of the selected execute tab
		int tabIndex = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();
		// Requires a selected execute tab whose component is an ExecuteTabPanel.
		ExecuteTabPanel executeTab = (ExecuteTabPanel) ExecuteDevelopPane.executeTabbedPane.
													   getComponentAt(tabIndex);
		// Held false only while the XML text is written, then restored.
		InputPanel.updateAddedApisTree = false;
		executeTab.inputPanel.input.
		setText(AddedApisTreePanel.tree.generateXML());
		InputPanel.updateAddedApisTree = true;

	    // Select moved nodes.
		AddedApisTreePanel.tree.setSelectionRows(selectedRows);
	}
	
}
