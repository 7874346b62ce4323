/*
 * Moves each selected node of the Workflows tree one place down among its siblings when the mouse
 * is released over the button. The selected rows are sorted and handled from the bottom up. A
 * block of adjacent selected siblings moves as a unit or not at all, and when a workflow node
 * moves, its tab mapping is swapped with the mapping of the workflow it passes. The selection is
 * then set again on the moved rows.
 */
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
public class WorkflowsMoveDownButton extends JButton {
	private static final long serialVersionUID = -494332131090545773L;

	public WorkflowsMoveDownButton() {
		super(new IconMap().getIcon("down-arrow"));
		setToolTipText("Press to Move the node down");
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
				moveDown();
			}
		});
		
		addKeyListener(new KeyOperationsListener());
	}

	private void moveDown() {
		DefaultTreeModel model = (DefaultTreeModel) WorkflowsTreePanel.tree.getModel();
		TreePath[] paths = WorkflowsTreePanel.tree.getSelectionPaths();

		// Nothing moves while the search shows its filtered copy.
		if (!(paths == null || paths.length <= 0 || WorkflowsTreePanel.tree.isFiltered())) {
			int[] rows = new int[paths.length];
			for (int i = 0; i < paths.length; ++i) {
				// Rows are used instead of paths so the selection can be sorted by its position on
				// screen.
				rows[i] = WorkflowsTreePanel.tree.getRowForPath(paths[i]);
			}
			
			Arrays.sort(rows);
			
			// Going from the bottom up means that a move changes only rows below the ones still
			// waiting, so their stored numbers stay valid.
			for (int j = rows.length - 1; j >= 0; --j) {
				TreePath tempPath = null;
				// The path is looked up again by row, since the sort breaks the link between rows
				// and the order of paths.
				TreePath movedPath = WorkflowsTreePanel.tree.getPathForRow(rows[j]);
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) movedPath.getLastPathComponent();
				DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) node.getParent();

				int nodeIndex = model.getIndexOfChild(parentNode, node);
				
				// If the node is the last child of its parent, then it cannot be moved down. 
				if (nodeIndex == parentNode.getChildCount() - 1) {
					continue;
				}
				
				DefaultMutableTreeNode nextSiblingNode = (DefaultMutableTreeNode) parentNode.getChildAt(nodeIndex + 1);
				tempPath = new TreePath(nextSiblingNode.getPath());
				int tempRow = WorkflowsTreePanel.tree.getRowForPath(tempPath);
				
				// Skip the node if its next sibling is the selected node in the following row. 	
				if (j != rows.length - 1 && rows[j + 1] == tempRow) {
					continue;
				}
				
				// Predefined workflows cannot be moved. 
				if (node.getLevel() == 1) {
					// Predefined workflows take the first indices under the root; continue lets
					// the other selected nodes still move.
					if (nodeIndex <= WorkflowsTreePanel.tree.getPredefinedWorkflowsCount() - 1) {
						continue;
					} else {
						// Swaps the tab links both ways. If index 4 maps to tab 2 and index 5 maps
						// to tab 3, the tree afterward maps index 5 to tab 2 and index 4 to tab 3,
						// and each panel is told its new index.
						int tabPanel1Index = WorkflowsTreePanel.tree.getExecuteTabPanelIndex(nodeIndex);
						int tabPanel2Index = WorkflowsTreePanel.tree.getExecuteTabPanelIndex(nodeIndex + 1);
						ExecuteTabPanel tabPanel1 = (ExecuteTabPanel)ExecuteDevelopPane.executeTabbedPane.getComponentAt(tabPanel1Index);
						ExecuteTabPanel tabPanel2 = (ExecuteTabPanel)ExecuteDevelopPane.executeTabbedPane.getComponentAt(tabPanel2Index);
						tabPanel1.setWorkflowNodeIndex(nodeIndex + 1);
						tabPanel2.setWorkflowNodeIndex(nodeIndex);
						WorkflowsTreePanel.tree.setExecuteTabPanelIndex(nodeIndex + 1, tabPanel1Index);
						WorkflowsTreePanel.tree.setExecuteTabPanelIndex(nodeIndex, tabPanel2Index);
					}
				}
				
				// After removal, the former next sibling sits at nodeIndex, so inserting at
				// nodeIndex + 1 places the node right after it.
				model.removeNodeFromParent(node);
				
				// Move the node from nodeIndex to nodeIndex + 1
				model.insertNodeInto(node, parentNode, nodeIndex + 1);
				// Keeps the moved node selected at its new row, below the rows of the sibling.
				rows[j] = WorkflowsTreePanel.tree.getRowForPath(new TreePath(node.getPath()));
			}
			// Rows of skipped nodes were not changed, so they stay selected as well.
			WorkflowsTreePanel.tree.setSelectionRows(rows);
		}
	}
}
