/*
 * Removes every selected node of the added-APIs tree on mouse release, then rewrites the selected
 * execute tab's input text from the tree's generated XML.
 */
package galrerel.addedapisworkflows.addedapis;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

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
 * Delete button for AddedApisPanel
 * 
 * */

public class AddedApisDeleteButton extends JButton {

	private static final long serialVersionUID = 741796183363181653L;

	/**
	 * Constructor.
	 * */

	public AddedApisDeleteButton() {
		super(new IconMap().getIcon("delete"));
		this.setToolTipText("Press to Delete the node");
		this.setContentAreaFilled(false);
		// Hover only toggles the filled background; the action runs in mouseReleased, which Swing
		// delivers to this button after any press on it, with any mouse button, even when released
		// outside it.
		this.addMouseListener(new MouseListener() {
			
			@Override
			public void mouseClicked(MouseEvent arg0) {

			}
			
			@Override
			public void mouseEntered(MouseEvent arg0) {
				AddedApisDeleteButton.this.setContentAreaFilled(true);
			}
			
			@Override
			public void mouseExited(MouseEvent arg0) {
				AddedApisDeleteButton.this.setContentAreaFilled(false);
			}
			
			@Override
			public void mousePressed(MouseEvent arg0) {

			}
			
			@Override
			public void mouseReleased(MouseEvent arg0) {
				AddedApisDeleteButton.this.delete();
			}
			
		});
		this.addKeyListener(new KeyOperationsListener());
	}
	
	/**
	 * delete(): delete selected node
	 * 
	 * */
	
	public void delete() {
		DefaultTreeModel treeModel = (DefaultTreeModel) AddedApisTreePanel.tree.getModel();
	    TreePath[] treePaths = AddedApisTreePanel.tree.getSelectionPaths();
	    // While the search shows its filtered copy, writing it back would drop the other APIs.
	    if (treePaths == null || treePaths.length <= 0 || AddedApisTreePanel.tree.isFiltered())
	    	return;

	    // Delete selected nodes from their parents.
	    for (int i = 0; i < treePaths.length; i++) {
	    	DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) 
	    										  treePaths[i].getLastPathComponent();
	    	// Each node is removed through the model, so the tree receives a removal event and
	    	// repaints without a manual reload.
	    	treeModel.removeNodeFromParent(selectedNode);
	    }

		// Update input of the selected execute tab
		int index = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();
		ExecuteTabPanel executeTab = (ExecuteTabPanel) ExecuteDevelopPane.executeTabbedPane.
													   getComponentAt(index);
		// The flag is held false only while the XML is written into the input field, and is set
		// back right after.
		InputPanel.updateAddedApisTree = false;
		executeTab.inputPanel.input.
		setText(AddedApisTreePanel.tree.generateXML());
		InputPanel.updateAddedApisTree = true;
	}

}
