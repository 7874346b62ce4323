/*
 * Deletes the selected nodes of the Workflows tree when the mouse is released over the button. A
 * step node is removed through the tree model. A workflow node under the root is handled by
 * closing the tab that the tree maps to its index, and predefined workflows at the front of the
 * root are never touched.
 */
package galrerel.addedapisworkflows.workflows;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import galrerel.IconMap;
import galrerel.KeyOperationsListener;
import galrerel.executedevelop.ExecuteDevelopPane;

@SuppressWarnings("all")
public class WorkflowsDeleteButton extends JButton {
	private static final long serialVersionUID = 5961591332702646052L;

	public WorkflowsDeleteButton() {
		super(new IconMap().getIcon("delete"));
		setToolTipText("Press to Delete the node");
		setContentAreaFilled(false);
		
		addMouseListener(new MouseListener() {
			@Override
			public void mouseClicked(MouseEvent e) {
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				// The button shows a filled background only while the pointer is over it.
				setContentAreaFilled(true);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				setContentAreaFilled(false);
			}

			@Override
			public void mousePressed(MouseEvent e) {
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				delete();
			}
		});
		
		addKeyListener(new KeyOperationsListener());
	}

	private void delete() {
		DefaultTreeModel model = (DefaultTreeModel) WorkflowsTreePanel.tree.getModel();
		TreePath[] treePaths = WorkflowsTreePanel.tree.getSelectionPaths();
		// Nothing is deleted while the search shows its filtered copy.
		if (!(treePaths == null || treePaths.length <= 0 || WorkflowsTreePanel.tree.isFiltered())) {
			for (int i = 0; i < treePaths.length; ++i) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) treePaths[i].getLastPathComponent();
				// For a workflow node, this is its position among the root's children, which is
				// also the key for its tab.
				int nodeIndex = model.getIndexOfChild(node.getParent(), node);
				// Predefined workflow cannot be deleted.
				if (node.getLevel() == 1) {
					// The first getPredefinedWorkflowsCount() children are predefined: with a
					// count of 2, indices 0 and 1 stop here. Because this is a return, the
					// selected nodes later in the loop are left as they are.
					if (nodeIndex <= WorkflowsTreePanel.tree.getPredefinedWorkflowsCount() - 1) {
						return;
					} else {
						int tabPanelIndex = WorkflowsTreePanel.tree.getExecuteTabPanelIndex(nodeIndex);
						ExecuteDevelopPane.executeTabbedPane.removeSelectedTab(tabPanelIndex, true, true);
					}
				} else {
					model.removeNodeFromParent(node);
				}
			}
		}
	}
}
