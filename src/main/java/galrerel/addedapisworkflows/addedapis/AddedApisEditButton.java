package galrerel.addedapisworkflows.addedapis;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import galrerel.IconMap;
import galrerel.KeyOperationsListener;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.execute.ExecuteTabPanel;
import galrerel.executedevelop.execute.InputPanel;

/**
 * Edit button for AddedApisPanel
 * 
 * */

public class AddedApisEditButton extends JButton {

	private static final long serialVersionUID = -5523460963946206703L;
	
	private static JPanel editPanel;
	private static JLabel parameterNameLabel;
	private static JLabel parameterValueLabel;
	private static JTextField parameterNameField;
	private static JTextField parameterValueField;
	
	/**
	 * Constructor.
	 * */

	public AddedApisEditButton() {
		super(new IconMap().getIcon("edit"));
		this.setToolTipText("Press to Edit the selected node");
		this.setContentAreaFilled(false);
		this.addMouseListener(new MouseListener() {
			
			@Override
			public void mouseClicked(MouseEvent arg0) {

			}
			
			@Override
			public void mouseEntered(MouseEvent arg0) {
				AddedApisEditButton.this.setContentAreaFilled(true);
			}
			
			@Override
			public void mouseExited(MouseEvent arg0) {
				AddedApisEditButton.this.setContentAreaFilled(false);
			}
			
			@Override
			public void mousePressed(MouseEvent arg0) {

			}
			
			@Override
			public void mouseReleased(MouseEvent arg0) {
				AddedApisEditButton.this.editNode();
			}
			
		});
		this.addKeyListener(new KeyOperationsListener());
	}
	
	/**
	 * editNode(): Edit selected node
	 * 
	 * */
	
	public void editNode() {
		DefaultTreeModel treeModel = (DefaultTreeModel) AddedApisTreePanel.tree.getModel();
		TreePath selectedTreePath = AddedApisTreePanel.tree.getSelectionPath();
		// The row is read before the null check; for a null path it is -1 but is never used, since
		// the method returns.
		int selectedRow = AddedApisTreePanel.tree.getRowForPath(selectedTreePath);
	
	    // While the search shows its filtered copy, writing it back would drop the other APIs.
	    if (selectedTreePath == null || AddedApisTreePanel.tree.isFiltered()) 
	    	return;

	    // Retrieve selected node.
	    DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) 
	    									  selectedTreePath.getLastPathComponent();
	    // Only leaves can be edited; a node with children is left alone.
	    if (!selectedNode.isLeaf())
	    	return;
	    // A leaf's user object must be a String of the form "name = value" or just "name", or this
	    // cast fails.
	    String userObject = (String) selectedNode.getUserObject();
	    String parameterName = "";
	    String parameterValue = "";
	    
	    if (userObject.contains("=")) {
			// Split into parameter name and value
	    	String[] splitUserObject = userObject.split("=", 2);
	    	parameterName = splitUserObject[0].trim();
	    	parameterValue = splitUserObject[1].trim();
		} else {
			parameterName = userObject.trim();
		}

	    // Create edit panel.
	    createEditPanel(parameterName, parameterValue);
	    
		// Open edit dialog.
	    int option = JOptionPane.showConfirmDialog(null, 
	    										   AddedApisEditButton.editPanel, "Edit", 
	    										   JOptionPane.OK_CANCEL_OPTION);
		// Only OK continues; cancelling or closing the dialog leaves the tree unchanged.
		if (option == JOptionPane.CANCEL_OPTION || option == JOptionPane.CLOSED_OPTION) 
			return;
		
		// Retrieve parameter and value in TextField.
		String fieldParameterName = parameterNameField.getText().trim();
		String fieldParameterValue = parameterValueField.getText().trim();
		// Values are trimmed before comparing, so only whitespace changes count as no edit and
		// nothing happens.
		if (fieldParameterName.equals(parameterName) && 
			fieldParameterValue.equals(parameterValue))
			return;

		// Construct new Node.
		String newText = fieldParameterName;
		// An empty value gives a bare name with no " = " part.
		if (!fieldParameterValue.isEmpty()) {
			newText += " = " + fieldParameterValue;
		}
		DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(newText);
		
		// Replace old edit node with new node in selected path.
		DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) selectedNode.getParent();
		int index = treeModel.getIndexOfChild(parentNode, selectedNode);
	    // With the same name the node is replaced in place and keeps its comment; with a new name
	    // the old node stays and the new one is appended as the parent's last child.
	    if (fieldParameterName.equals(parameterName)) {
	    	// Insert new node and delete old node.
		    treeModel.insertNodeInto(newNode, parentNode, index);
		    
		    // Copy old node's comment to new node.
		    String oldNodeComment = AddedApisTreePanel.tree.getComment(selectedNode);
		    if (oldNodeComment != null)
		    	AddedApisTreePanel.tree.setComment(newNode, oldNodeComment);
		    
		    // Remove old node from tree.
			treeModel.removeNodeFromParent(selectedNode);
		} else {
		    // Don't delete node from tree, just insert new node.
			int count = parentNode.getChildCount();
			treeModel.insertNodeInto(newNode, parentNode, count);
			// Moves the selection to the appended node, whatever rows its siblings cover.
			selectedRow = AddedApisTreePanel.tree.getRowForPath(new TreePath(newNode.getPath()));
		}
	    AddedApisTreePanel.tree.setSelectionRow(selectedRow);

	    // Update input of the selected execute tab
		int tabIndex = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();
		ExecuteTabPanel executeTab = (ExecuteTabPanel) ExecuteDevelopPane.executeTabbedPane.
													   getComponentAt(tabIndex);
		InputPanel.updateAddedApisTree = false;
		executeTab.inputPanel.input.
		setText(AddedApisTreePanel.tree.generateXML());
		InputPanel.updateAddedApisTree = true;
	}

	/**
	 * createEditPanel(String parameterName, String parameterValue): Create edit panel component.
	 * 
	 * Parameters:
	 * 				parameterName: Parameter's name.
	 * 				parameterValue: Parameter's value.
	 * */
	
	private void createEditPanel(String parameterName, String parameterValue) {
		// Initiate component and set.
		editPanel = new JPanel();
	    parameterNameLabel = new JLabel("Parameter:");
	    parameterValueLabel = new JLabel("Value:");
	    parameterNameField = new JTextField(15);
	    parameterValueField = new JTextField(15);
		// Both callers pass non-null strings, but null is still mapped to an empty field.
		if (parameterName != null) {
			parameterNameField.setText(parameterName);
		} else {
			parameterNameField.setText("");
		}
		if (parameterValue != null) {
			parameterValueField.setText(parameterValue);
		} else {
			parameterValueField.setText("");
		}

		// Add component.
		editPanel.add(parameterNameLabel);
		editPanel.add(parameterNameField);
		editPanel.add(Box.createHorizontalStrut(15));
		editPanel.add(parameterValueLabel);
		editPanel.add(parameterValueField);
	}
	
}
