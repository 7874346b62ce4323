/*
 * Moves each selected node of the added-APIs tree one place down among its siblings, keeping a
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
 * MoveDown Button for AddedApisPanel.
 * 
 * */

public class AddedApisMoveDownButton extends JButton {

	private static final long serialVersionUID = 7222613822276615768L;

	/**
	 * Constructor.
	 * */

	public AddedApisMoveDownButton() {
		super(new IconMap().getIcon("down-arrow"));
		this.setToolTipText("Press to Move the node down");
		this.setContentAreaFilled(false);
		this.addMouseListener(new MouseListener() {
			
			@Override
			public void mouseClicked(MouseEvent arg0) {
				
			}
			
			@Override
			public void mouseEntered(MouseEvent arg0) {
				AddedApisMoveDownButton.this.setContentAreaFilled(true);
			}
			
			@Override
			public void mouseExited(MouseEvent arg0) {
				AddedApisMoveDownButton.this.setContentAreaFilled(false);
			}
			
			@Override
			public void mousePressed(MouseEvent arg0) {

			}
			
			@Override
			public void mouseReleased(MouseEvent arg0) {
				AddedApisMoveDownButton.this.moveDown();
			}
			
		});
		this.addKeyListener(new KeyOperationsListener());
	}
	
	/**
	 * moveDown(): Move node down.
	 * 
	 * */
	
	public void moveDown() {
		DefaultTreeModel treeModel = (DefaultTreeModel) AddedApisTreePanel.tree.getModel();
	    TreePath[] treePaths = AddedApisTreePanel.tree.getSelectionPaths();
	    // While the search shows its filtered copy, writing it back would drop the other APIs.
	    if (treePaths == null || treePaths.length <= 0 || AddedApisTreePanel.tree.isFiltered())
	    	return;
	    // Selection paths become display rows and are sorted, so the nodes can be visited by their
	    // position on screen.
	    int[] selectedRows = new int[treePaths.length];
	    for (int i = 0; i < treePaths.length; i++) {
	    	selectedRows[i] = AddedApisTreePanel.tree.getRowForPath(treePaths[i]);
	    }
	    Arrays.sort(selectedRows);
	    // Walking from the bottom up means a move only shifts rows at or below the moved node, so
	    // the smaller rows still waiting stay valid.
	    for (int i = selectedRows.length - 1; i >= 0; i--) {
	    	TreePath selectedTreePath = AddedApisTreePanel.tree.getPathForRow(selectedRows[i]);

	    	DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) 
	    										  selectedTreePath.getLastPathComponent();
	    	DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) selectedNode.getParent();
	    	int index = treeModel.getIndexOfChild(parentNode, selectedNode);
	    	// A last child cannot move down and keeps its row.
	    	if (index != parentNode.getChildCount() - 1) {
		    	DefaultMutableTreeNode nextNode = (DefaultMutableTreeNode) 
						  						  parentNode.getChildAt(index + 1);
				TreePath nextTreePath = new TreePath(nextNode.getPath());
				int nextRow = AddedApisTreePanel.tree.getRowForPath(nextTreePath);
				// The move is skipped when the next sibling is the selected node handled just
				// before; for siblings A, B at rows 1, 2, both selected, with B last, B stays at
				// row 2, and A then finds its next row 2 equal to selectedRows[1], so both stay
				// put.
				if ((i == selectedRows.length - 1) || (selectedRows[i + 1] != nextRow)) {
					treeModel.removeNodeFromParent(selectedNode);	
					// After removal the next sibling shifts to index, so inserting at index + 1
					// places the node just after it.
					treeModel.insertNodeInto(selectedNode, parentNode, index + 1);
					// The new row is read back so the moved nodes can be reselected; the swapped
					// sibling may cover several rows.
					selectedRows[i] = AddedApisTreePanel.tree.getRowForPath(new TreePath(selectedNode.getPath()));
				}
	    	}
	    }

	    // Update input of the selected execute tab
		int tabIndex = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();
		// Requires a selected execute tab whose component is an ExecuteTabPanel.
		ExecuteTabPanel executeTab = (ExecuteTabPanel) ExecuteDevelopPane.executeTabbedPane.
													   getComponentAt(tabIndex);
		InputPanel.updateAddedApisTree = false;
		executeTab.inputPanel.input.
		setText(AddedApisTreePanel.tree.generateXML());
		InputPanel.updateAddedApisTree = true;
		
		// Select moved nodes.
		AddedApisTreePanel.tree.setSelectionRows(selectedRows);
	}

}
