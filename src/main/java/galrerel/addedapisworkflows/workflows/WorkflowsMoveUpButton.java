package galrerel.addedapisworkflows.workflows;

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

@SuppressWarnings("all")
public class WorkflowsMoveUpButton extends JButton {
	private static final long serialVersionUID = -556902996846906245L;

	public WorkflowsMoveUpButton() {
		super(new IconMap().getIcon("up-arrow"));
		setToolTipText("Press to Move the node up");
		setContentAreaFilled(false);
		
		addMouseListener(new MouseListener() {
			@Override
			public void mouseClicked(MouseEvent e) {
			}

			@Override
			public void mouseEntered(MouseEvent e) {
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
				moveUp();
			}
		});
		
		addKeyListener(new KeyOperationsListener());
	}
	
	private void moveUp() {
		DefaultTreeModel model = (DefaultTreeModel) WorkflowsTreePanel.tree.getModel();
		TreePath[] paths = WorkflowsTreePanel.tree.getSelectionPaths();

		// Nothing moves while the search shows its filtered copy.
		if (!(paths == null || paths.length <= 0 || WorkflowsTreePanel.tree.isFiltered())) {
			int[] rows = new int[paths.length];
			for (int i = 0; i < paths.length; ++i) {
				rows[i] = WorkflowsTreePanel.tree.getRowForPath(paths[i]);
			}
			
			// Rows are processed top-down so a move never disturbs a row still to be handled.
			Arrays.sort(rows);
			
			for (int j = 0; j < rows.length; ++j) {
				TreePath tempPath = null;
				TreePath movedPath = WorkflowsTreePanel.tree.getPathForRow(rows[j]);
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) movedPath.getLastPathComponent();
				DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) node.getParent();

				int nodeIndex = model.getIndexOfChild(parentNode, node);
				
				// If the node is the first child of its parent, then it cannot be moved up. 
				if (nodeIndex <= 0) {
					continue;
				}
				
				// The previous sibling of the node
				DefaultMutableTreeNode previousSiblingNode = (DefaultMutableTreeNode) parentNode.getChildAt(nodeIndex - 1);
				tempPath = new TreePath(previousSiblingNode.getPath());
				int tempRow = WorkflowsTreePanel.tree.getRowForPath(tempPath);
				
				// Skip the node if its previous sibling is the selected node in the preceding row.
				if (j != 0 && rows[j - 1] == tempRow) {
					continue;
				}
				
				// Predefined workflow cannot be moved up beyond the last predefined workflow. 
				if (node.getLevel() == 1) {
					// Uses <= count, not count - 1: the first user workflow sits at index count
					// and would move into the predefined block. Returning here ends the loop for
					// any remaining selections.
					if (nodeIndex <= WorkflowsTreePanel.tree.getPredefinedWorkflowsCount()) {
						return;
					} else {
						int tabPanel1Index = WorkflowsTreePanel.tree.getExecuteTabPanelIndex(nodeIndex);
						int tabPanel2Index = WorkflowsTreePanel.tree.getExecuteTabPanelIndex(nodeIndex - 1);
						ExecuteTabPanel tabPanel1 = (ExecuteTabPanel)ExecuteDevelopPane.executeTabbedPane.getComponentAt(tabPanel1Index);
						ExecuteTabPanel tabPanel2 = (ExecuteTabPanel)ExecuteDevelopPane.executeTabbedPane.getComponentAt(tabPanel2Index);
						// The two tab panels swap workflow node indexes, and the tree's
						// index-to-tab mapping is swapped to match.
						tabPanel1.setWorkflowNodeIndex(nodeIndex - 1);
						tabPanel2.setWorkflowNodeIndex(nodeIndex);
						WorkflowsTreePanel.tree.setExecuteTabPanelIndex(nodeIndex - 1, tabPanel1Index);
						WorkflowsTreePanel.tree.setExecuteTabPanelIndex(nodeIndex, tabPanel2Index);
					}
				}
				model.removeNodeFromParent(node);
				
				// Move the node from nodeIndex to nodeIndex - 1
				model.insertNodeInto(node, parentNode, nodeIndex - 1);
				// Keeps the moved node selected at its new row, the previous sibling's row.
				rows[j] = tempRow;
			}
			WorkflowsTreePanel.tree.setSelectionRows(rows);
		}
	}
}
