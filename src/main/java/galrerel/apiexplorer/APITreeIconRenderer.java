package galrerel.apiexplorer;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * <pre>
 * Description:
 * 		This class manages the APIs Tree Pane icons and tool tip 
 *   information. Icons for all the nodes are set in this class and 
 *   indicate the following:
 *   
 *   1. Node is a Category/API/Type/Typedef field.
 *   2. Node is an input or output field.
 *   3  Whether a field is mandatory or not.
 * 
 * </pre>
 */

public class APITreeIconRenderer extends DefaultTreeCellRenderer {
	private static final long serialVersionUID = -4057264163750755581L;
	private APIParser apiParser;

	public APITreeIconRenderer(APIParser parser) {
		apiParser = parser;
	}

	/**
	 * Levels follow the tree: 1 category, 2 API, 3 field. Below that, even levels are types and
	 * odd levels are typedef fields. For example, 4 is a type, 5 is its field and 6 is a nested
	 * type.
	 */
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object  value, boolean sel, boolean expanded, boolean leaf, int   row, boolean hasFocus){
		// The super call resets the label and default icon, because this renderer component is
		// reused for every row. The branches below then override the icon.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		DefaultMutableTreeNode leafNode = (DefaultMutableTreeNode)value;
		int nodeLevel = leafNode.getLevel();
		String toolTip = null;

		// Set icons for all standard tree structure elements.
		if(nodeLevel == 1) {
			// Setting category synopsis on top of category description.
			String category = value.toString();
			String synopsis = apiParser.getCategorySynopsis(category);
			// An empty synopsis adds no bold header, so the tooltip shows just the description.
			if(!synopsis.equals(""))
			    synopsis = "<b>" + synopsis + "</b> <br><br>";
			toolTip = synopsis + apiParser.getCategoryDesc(category);
	
			// Setting icon for tree node-category.
			this.setIcon(TreeIcon.categoryIcon);
		}
			
		if(nodeLevel == 2) {
			// Setting icon for command node in tree structure.
		    this.setIcon(TreeIcon.apiIcon);
		    toolTip = apiParser.getApiDesc(value.toString());
		}
			
		if(nodeLevel == 3) {
			// Setting ToolTips, one of four icons corresponding to InputOptional, InputMandatory,
			// OutputOptional and OutputMandatory field.
			if(leafNode.getParent() != null) {
				String apiName = leafNode.getParent().toString();
				String key = value.toString();
				// A field that is neither input nor output keeps the default icon set by super,
				// but still gets its description.
				if(apiParser.isInputField(apiName,key)) {
					if(apiParser.isOptionalField(apiName, key)) {
						this.setIcon(TreeIcon.inputOptionalIcon);
					}
					else {
						this.setIcon(TreeIcon.inputMandatoryIcon);
					}
				}
				else if(apiParser.isOutputField(apiName, key))  {
						if(apiParser.isOptionalField(apiName, key)) {
							this.setIcon(TreeIcon.outputOptionalIcon);
						}
						else {
							this.setIcon(TreeIcon.outputMandatoryIcon);
						}
				}
				toolTip = apiParser.getFieldDesc(apiName, key);
			}
		}
		
		if(nodeLevel >= 4 && nodeLevel%2 == 0) {
			// Setting icon for type nodes in tree structure.
			this.setIcon(TreeIcon.typeIcon);
			toolTip = apiParser.getTypeDesc(value.toString());
		}
		
		if(nodeLevel >= 5 && nodeLevel%2 != 0) {
			// Setting icon for typedef field nodes in tree structure.
			if(apiParser.isOptionalTypedefField(leafNode.getParent().toString(), value.toString())) {
				this.setIcon(TreeIcon.typedefOptionalIcon);				
			}
			else {
				this.setIcon(TreeIcon.typedefMandatoryIcon);
			}
			toolTip = apiParser.getTypedefDesc(leafNode.getParent().toString(), value.toString());
		}
		
		/* 
		 * Forming tooltip content,
		 * tooltip has html formatting information. For text wrapping, it uses div tag.
		 */
		StringBuilder tipText = new StringBuilder();
		tipText.append("<html>\n");
		// The fixed 150px width makes long descriptions wrap instead of producing one wide tooltip
		// line.
		String divTag = "<DIV style=\"position: left; width:150px\">\n";
		tipText.append(divTag);
		tipText.append(toolTip);
		tipText.append("</html>");
		this.setToolTipText(tipText.toString());
		return this;
	} 
}
