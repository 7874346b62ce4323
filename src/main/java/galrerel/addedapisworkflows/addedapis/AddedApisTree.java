/*
 * JTree of added APIs that is built from XML and written back to XML. createTree parses the input
 * into a model and a map of node comments. generateXML serializes whichever model is currently
 * shown. The renderer reads comments through getComment to show tooltips. A right-click selects
 * the row under the pointer and opens the shared popup menu.
 */
package galrerel.addedapisworkflows.addedapis;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import util.TreeUtil;

import galrerel.KeyOperationsListener;
import galrerel.addedapisworkflows.AddedApisWorkflowsPane;
import galrerel.codegenerator.XMLGenerator;

public class AddedApisTree extends JTree 
{

	private static final long serialVersionUID = 8328229261592541563L;
	/**
	 * This map is static, so every instance shares it; each tree built replaces it with the map of
	 * its own nodes. Nodes are HashMap keys by identity, so a cloned node has no comment of its own.
	 */
	private static Map<DefaultMutableTreeNode, String> nodeCommentMap = new HashMap<DefaultMutableTreeNode, String>();
	
	public AddedApisTree() 
	{
		// The tree starts with no model until createTree succeeds, which is why isFiltered checks
		// for null.
		setModel(null);
		addKeyListener(new KeyOperationsListener());
    	addMouseListener(new MouseAdapter()
    	{
    		public void mouseReleased(MouseEvent e) 
    		{
    			// Right-click or the platform popup trigger opens the menu; a click on empty space
    			// does nothing.
    			if (e.isPopupTrigger() || e.getButton() == MouseEvent.BUTTON3) 
    			{
    				TreePath selPath = getPathForLocation(e.getX(), e.getY());
    				if (selPath == null) 
    				{
    					return;
    				}
    				// Selecting the clicked row first lets the menu actions work on the node that
    				// was right-clicked.
    				setSelectionPath(selPath);
    				AddedApisWorkflowsPane.addedApisPopupMenu.show(e.getComponent(), e.getX(), e.getY());
    			}
    		}
    	});
	}
	
	/**
	 * On a parse that returns null, the current model, settings and comment map are all left
	 * unchanged and null is returned.
	 */
	public DefaultTreeModel createTree(String input)
	{
		Map<DefaultMutableTreeNode, String> commentMap = new HashMap<DefaultMutableTreeNode, String>();
		DefaultTreeModel treeModel = TreeUtil.getTreeModelFromXML(input, commentMap);
		if(treeModel != null)
		{
			nodeCommentMap = commentMap;
			setModel(treeModel);
			setRootVisible(false);
			setShowsRootHandles(true);
			setCellRenderer(new AddedApisTreeIconRenderer());
			// Registration is needed for the per-node tooltips set by the renderer to appear.
			ToolTipManager.sharedInstance().registerComponent(this);
		}
		
		return treeModel;
	}
	
	/**
	 * With top-level children A and B, the result is the begin text, then A, a newline and B,
	 * trimmed, then a newline and the end text.
	 */
	public String generateXML()
	{
		String currentOffset = "  ";
		StringBuffer buffer = new StringBuffer();
		StringBuffer outputXMLPerPass = new StringBuffer();
		
		DefaultMutableTreeNode parentModel = (DefaultMutableTreeNode) ((DefaultTreeModel)(getModel())).getRoot();
		DefaultMutableTreeNode childModel;
		
		outputXMLPerPass.append(XMLGenerator.beginXML());
		childModel = null;
		
		// An empty tree yields "" instead of a header with no body.
		if(parentModel.getChildCount() <= 0)
		{
			return "";
		}
		
		childModel = (DefaultMutableTreeNode) parentModel.getFirstChild();
		while(childModel != null)
		{
			// The buffer is cleared before each child so that each pass holds only that child's
			// XML.
			buffer.setLength(0);
			TreeUtil.getXMLFromTreeNode(childModel, currentOffset, buffer, nodeCommentMap);
			outputXMLPerPass.append(buffer.toString());
			outputXMLPerPass.append("\n");
			childModel = childModel.getNextSibling();
		}

		// Trimming drops the trailing newline of the last child before the closing text is added.
		outputXMLPerPass = new StringBuffer(outputXMLPerPass.toString().trim());
		outputXMLPerPass.append("\n");
		outputXMLPerPass.append(XMLGenerator.endXML());
		
		return outputXMLPerPass.toString();
	}
	
	/**
	 * Whether the tree shows the search's filtered copy rather than the tree of the input. The
	 * copy's root is named "", which no element of the input can be.
	 */
	public boolean isFiltered()
	{
		return getModel() != null && "".equals(((DefaultMutableTreeNode) getModel().getRoot()).getUserObject());
	}
	
	public String getComment(DefaultMutableTreeNode model)
	{
		if(nodeCommentMap == null)
		{
			return null;
		}
		// Nodes absent from the current map return null, which the renderer treats as no tooltip.
		return nodeCommentMap.get(model);
	}
	
	public void setComment(DefaultMutableTreeNode model, String comment)
	{
		if(nodeCommentMap == null)
		{
			return;
		}
		// A comment stored here is lost when the next createTree replaces the map.
		nodeCommentMap.put(model, comment);
	}
}
