/*
 * Filters the added-APIs tree by a regular expression as the user types in a text field. Each
 * insertion or removal in the field rebuilds the whole tree from the XML in the selected execute
 * tab's input panel, using the shared static AddedApisTreePanel.tree. If the filter is not blank
 * and compiles, the rebuilt model is then swapped for a copy that keeps only the top-level nodes
 * whose text contains a match. Otherwise the full rebuilt tree stays shown.
 */
package galrerel.addedapisworkflows.addedapis;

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
import javax.swing.tree.DefaultTreeModel;

import util.TreeUtil;

import galrerel.IconMap;
import galrerel.KeyOperationsListener;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.execute.ExecuteTabPanel;

public class AddedApisSearchPanel extends JPanel
{
	private static final long serialVersionUID = 4129742227395257662L;
	private JTextComponent addedApisSearchField;
	
	public AddedApisSearchPanel()
	{
		setLayout(new BorderLayout());
		
		addedApisSearchField = new JTextField(20);
		addedApisSearchField.setToolTipText("Filter Added Apis with a regular expression");
		addedApisSearchField.addKeyListener(new KeyOperationsListener());
		addedApisSearchField.getDocument().addDocumentListener
		(
			new DocumentListener()
			{
				// Plain text fields fire this only for attribute changes, so typing and deleting
				// are handled by the two methods below.
				public void changedUpdate(DocumentEvent e) 
				{
				}
				
				public void insertUpdate(DocumentEvent e) 
				{
					String filter = addedApisSearchField.getText().trim();
					searchAndFilterApi(filter);
				}

				public void removeUpdate(DocumentEvent e) 
				{
					String filter = addedApisSearchField.getText().trim();
					searchAndFilterApi(filter);
				}
			}
		);
		
		ImageIcon searchBoxIcon = new IconMap().getIcon("search");
		JLabel iconLabel = new JLabel();
		iconLabel.setIcon(searchBoxIcon);
		iconLabel.setToolTipText("Filter Added Apis with a regular expression");
		add(addedApisSearchField, BorderLayout.CENTER);
		add(iconLabel, BorderLayout.EAST);
	}
	
	/**
	 * The filter is re-applied from scratch on every keystroke; earlier filtered results are never
	 * narrowed further.
	 */
	private void searchAndFilterApi(String filter)
	{
		int index = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();
		// The source XML always comes from the currently selected execute tab, so switching tabs
		// changes what the next keystroke filters.
		String input = ((ExecuteTabPanel)ExecuteDevelopPane.executeTabbedPane.getComponentAt(index)).inputPanel.input.getText().trim();
		if(input == null)
		{
			return;
		}
		
		// createTree already installs the full model on the tree, so each early return below
		// leaves the unfiltered tree showing.
		DefaultTreeModel model = AddedApisTreePanel.tree.createTree(input);
		if(model == null)
		{
			return;
		}
			
		if(filter.trim().isEmpty())
		{
			AddedApisTreePanel.tree.setModel(model);
			return;
		}
		
		Pattern p = null;
		try
		{
			p = Pattern.compile(filter);
		}
		catch (PatternSyntaxException e)
		{
			// Partly typed patterns such as "get(" fail to compile, so the tree stays unfiltered
			// until the pattern becomes valid.
			return;
		}
		
		boolean found = false;
		DefaultMutableTreeNode parentModel = (DefaultMutableTreeNode) model.getRoot();
		DefaultMutableTreeNode childModel;
		if(parentModel.getChildCount() <= 0)
		{
			return;
		}
		
		childModel = (DefaultMutableTreeNode) parentModel.getFirstChild();
		
		// The new root gets matching nodes as clones, because add() would detach an original node
		// from the model it came from.
		parentModel = new DefaultMutableTreeNode("");
		while(childModel != null)
		{
			found = false;

			// find() matches anywhere in the node text, so the filter "Get" keeps a node named
			// "listGetItems".
			Matcher matcher = p.matcher(childModel.getUserObject().toString());
			// The loop only records whether at least one match exists; the number of matches is
			// not used.
			while(matcher.find()) // Try finding a match
			{
				found = true;
			}
			
			if(found == true)
			{
				DefaultMutableTreeNode clonedChildModel = TreeUtil.createClonedTreeNode(childModel);
				parentModel.add(clonedChildModel);
			}
			// Only top-level siblings are tested; deeper nodes are never matched on their own.
			childModel = childModel.getNextSibling();
		}
		
		model = new DefaultTreeModel(parentModel);
		AddedApisTreePanel.tree.setModel(model);
	}
}
