package galrerel.apiexplorer;

import java.awt.BorderLayout;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import galrerel.IconMap;
import galrerel.KeyOperationsListener;

/**
 * <pre>
 * Description
 * ===========
 *     This class provides functionality for the filter bar that is displayed just
 * below the apis drop down combo box. All the nodes(api names) of the tree that contain
 * keywords matching the user entered text string are displayed & others are filtered out of the tree.
 * 
 * </pre>
 */

public class APISearchPanel extends JPanel{

	private static final long serialVersionUID = -2596853325392771923L;
	private JTextComponent apiSearchField;
	
	public APISearchPanel() {
		setLayout(new BorderLayout());
		
		apiSearchField = new JTextField(20);
		apiSearchField.setToolTipText("Filter APIs displayed with a regular expression");
		apiSearchField.addKeyListener(new KeyOperationsListener());
		apiSearchField.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {	
				// Insert and remove both re-run the filter on the whole trimmed text, so each
				// keystroke rebuilds the filtered tree from the cached full model.
				String text = APISearchPanel.this.apiSearchField.getText().trim();
				searchAndFilterApi(text);
			}
			
			@Override
			public void removeUpdate(DocumentEvent e) {
				String text = APISearchPanel.this.apiSearchField.getText().trim();
				searchAndFilterApi(text);
			}

			// For plain-text documents this fires only on attribute changes, which cannot change
			// the filter text.
			@Override
			public void changedUpdate(DocumentEvent e) {
				//nothing to do here...
			}	
		});
		
		IconMap iconMap = new IconMap();
		ImageIcon searchIcon = iconMap.getIcon("search");
		JLabel label = new JLabel();
		label.setIcon(searchIcon);
		label.setToolTipText("Filter APIs displayed with a regular expression");
		add(apiSearchField, BorderLayout.CENTER);
		add(label,BorderLayout.EAST);
	}
	
	/**
	 * <pre>
	 * Method to search & filter APIs matching the user entered searchString.
	 *  
	 *   param: searchstring entered by the user in the search field.
	 *   return: void.
	 * </pre>
	 */
	private void searchAndFilterApi(String searchText) {
		String selectedDocName = APIExplorerPanel.apiDropDownComboBox.getSelectedDocName();
		if(selectedDocName == null || selectedDocName.trim().isEmpty()) {
			return;
		}
		
		TreeModel treeModel = APITree.parsedTreeMap.getTreeModel(selectedDocName);
		if(treeModel == null) {
			return;
		}
		
		// Empty filter: show the tree model with all the nodes.
		if(searchText.trim().isEmpty()) {
			// Restores the cached full model. Filtering never modifies it, so no rebuild is
			// needed.
			APITreePanel.tree.setModel(treeModel);
			return;
		}
		
		final Pattern pattern;
		Matcher matcher = null;
		
		/*
		 * Catching for invalid patterns. In case of error, does not apply pattern & lets the user
		 * continue entering the pattern until error free pattern is entered
		 */
		try {
			// An invalid pattern returns here and leaves the last filtered tree on screen while
			// the user keeps typing.
			pattern = Pattern.compile(searchText);
		}
		catch (PatternSyntaxException e) {
			return;
		}
		
		DefaultMutableTreeNode previousRoot = (DefaultMutableTreeNode)treeModel.getRoot();
		int categoryCount = previousRoot.getChildCount();
		if(categoryCount <= 0) {
			return;
		}
		
		// The filtered tree uses new nodes that hold only the name strings, so the cached model's
		// nodes are never moved. Only two levels, category and API, are copied.
		DefaultMutableTreeNode newRoot = new DefaultMutableTreeNode("");
		DefaultMutableTreeNode category = (DefaultMutableTreeNode)previousRoot.getFirstChild();
		while(category != null) {
			DefaultMutableTreeNode apiNode = (DefaultMutableTreeNode)category.getFirstChild();
			boolean ifCategoryAdded = false;
			DefaultMutableTreeNode newCatNode = null;
			while(apiNode != null) {
				boolean ifApiMatched = false;
				matcher = pattern.matcher(apiNode.getUserObject().toString());
				// To check if regex pattern matches the string.
				while (matcher.find()) {
					ifApiMatched = true;
				}
				if(ifApiMatched) {
					// A category node is created only when its first API matches, so categories
					// with no matches are dropped.
					if(ifCategoryAdded == false) {
						newCatNode = new DefaultMutableTreeNode(category.getUserObject().toString());
						newRoot.add(newCatNode);
						ifCategoryAdded = true;
					}
					newCatNode.add(new DefaultMutableTreeNode(apiNode.getUserObject().toString()));
				}
				apiNode = apiNode.getNextSibling();
			}
			category = category.getNextSibling();
		}
		
		// The empty model is still set, so no match shows an empty tree.
		APITreeModel newTreeModel = new APITreeModel(newRoot);
		APITreePanel.tree.setModel(newTreeModel);
		if(newRoot.getChildCount() <= 0) {
			return;
		}
		// Code to expand node-set below the category node in modified tree.
		DefaultMutableTreeNode tempCategory = (DefaultMutableTreeNode)newRoot.getFirstChild();
		// Expansion runs after setModel because the paths must belong to the model the tree
		// currently holds.
		while(tempCategory != null) {
			TreePath path = new TreePath(tempCategory.getPath());
			APITreePanel.tree.expandPath(path);
			tempCategory = tempCategory.getNextSibling();
		}
	}
}
