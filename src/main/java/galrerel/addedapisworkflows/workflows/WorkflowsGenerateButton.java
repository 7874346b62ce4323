package galrerel.addedapisworkflows.workflows;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import util.TreeUtil;

import galrerel.IconMap;
import galrerel.KeyOperationsListener;
import galrerel.addedapisworkflows.addedapis.AddedApisTreePanel;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.execute.ExecuteTabPanel;
import galrerel.executedevelop.execute.InputPanel;

@SuppressWarnings("all")
public class WorkflowsGenerateButton extends JButton {
	private static final long serialVersionUID = -6556309179189968247L;

	public WorkflowsGenerateButton() {
		super(new IconMap().getIcon("left-arrow"));
		setToolTipText("Press to Generate codes for selected node");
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
				generate();
			}
		});

		addKeyListener(new KeyOperationsListener());
	}

	private void generate() {
		DefaultTreeModel apisTreeModel = (DefaultTreeModel)AddedApisTreePanel.tree.getModel();
		// The Added APIs search's filtered copy lacks the other APIs, so the steps go into the tree
		// of the whole input instead.
		if (AddedApisTreePanel.tree.isFiltered()) {
			apisTreeModel = AddedApisTreePanel.tree.createTree(((ExecuteTabPanel) ExecuteDevelopPane.executeTabbedPane.getSelectedComponent()).inputPanel.input.getText());
		}
		// Creates an empty root so the copied steps below always have a parent to attach to.
		if (apisTreeModel == null) {
			apisTreeModel = new DefaultTreeModel(new DefaultMutableTreeNode("netapp"));
			AddedApisTreePanel.tree.setModel(apisTreeModel);
		}
		
		TreePath[] treePaths = WorkflowsTreePanel.tree.getSelectionPaths();
		
		if (!(treePaths == null || treePaths.length <= 0)) {
			for (int i = 0; i < treePaths.length; ++i) {
				DefaultMutableTreeNode clonedTree = null;
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) treePaths[i].getLastPathComponent();
				// Each clone is appended as the last child of the root, so the selection order
				// decides the order of generated steps.
				DefaultMutableTreeNode apisTreeModelRoot = (DefaultMutableTreeNode)apisTreeModel.getRoot();
				
				int nodeLevel = node.getLevel();
				
				switch(nodeLevel) {
				// nodeLevel 1 in Workflows Tree is the workflow level: all of its steps are copied. 
				case 1:
					// A workflow with no steps copies nothing.
					DefaultMutableTreeNode stepNode = node.getChildCount() > 0
							? (DefaultMutableTreeNode) node.getFirstChild() : null;
					while(stepNode != null) {
						clonedTree = TreeUtil.createClonedTreeNode(stepNode);
						apisTreeModel.insertNodeInto(clonedTree, apisTreeModelRoot, apisTreeModelRoot.getChildCount());
						stepNode = stepNode.getNextSibling();
					}
					break;
				// nodeLevel 2 in Workflows Tree is a single step of a workflow. 
				case 2:
					clonedTree = TreeUtil.createClonedTreeNode(node);
					apisTreeModel.insertNodeInto(clonedTree, apisTreeModelRoot, apisTreeModelRoot.getChildCount());
					break;
				}
			}
			
			// The generated XML replaces the input of the currently selected execute tab.
			int executeTabbedPaneSelectedIndex = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();
			ExecuteTabPanel executeTabPanel = (ExecuteTabPanel)ExecuteDevelopPane.executeTabbedPane.getComponentAt(executeTabbedPaneSelectedIndex);
			// Suppress updates of the WorkflowsTree while the input text is set. 
			InputPanel.updateWorkflowsTree = false;
			// With updateWorkflowsTree false, the text change does not feed back into the
			// Workflows tree.
			executeTabPanel.inputPanel.input.setText(AddedApisTreePanel.tree.generateXML());
			// Set updateWorkflowsTree back to true.
			InputPanel.updateWorkflowsTree = true;
			
		}
	}
}
