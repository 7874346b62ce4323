/*
 * Chooses each tree row's icon from its depth, and its tooltip from the tree's comment map. A
 * workflow row gets the certified icon only when it both sits within the predefined range and has
 * a predefined name. Otherwise it gets the imported or manual icon, based on its index in the live
 * tree.
 */
package galrerel.addedapisworkflows.workflows;

import java.awt.Component;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;

import galrerel.apiexplorer.TreeIcon;

public class WorkflowsTreeIconRenderer extends DefaultTreeCellRenderer
{
    private static final long serialVersionUID = 8852350635081890365L;
    /**
     * Static and set by the constructor, so the last renderer built decides these for all
     * renderers.
     */
    private static int predefinedWorkflowsCount = 0;
    private static List<String> predefinedWorkflowsNames = null;

    public WorkflowsTreeIconRenderer(List<String> predefinedWorkflowsNames)
    {
        WorkflowsTreeIconRenderer.predefinedWorkflowsNames = predefinedWorkflowsNames;
        WorkflowsTreeIconRenderer.predefinedWorkflowsCount = predefinedWorkflowsNames.size();
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        // The base call sets the text, colors and default icon; the code below only replaces the
        // icon and tooltip.
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

        DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
        int nodeLevel = node.getLevel();
        if (nodeLevel == 1)
        {
            /* workflow node */
            DefaultTreeModel treeModel = (DefaultTreeModel) tree.getModel();
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel.getRoot();
            int idx = treeModel.getIndexOfChild(root, node);
            // The name check matters in the filtered tree, where indexes shift: a user workflow at
            // row 0 is below the count, but its name is not predefined.
            if (idx != -1 && idx < predefinedWorkflowsCount
                    && predefinedWorkflowsNames.contains(value.toString()))
                setIcon(TreeIcon.certified_workflow);
            else if (WorkflowsTreePanel.tree.isImported(idx))
                setIcon(TreeIcon.imported_workflow);
            else
                setIcon(TreeIcon.manual_workflow);
        }
        else if (nodeLevel == 2) /* workflow-api node */
            setIcon(TreeIcon.apiIcon);
        else if (nodeLevel == 3) /* value node */
            setIcon(TreeIcon.inputOptionalIcon);
        else if (nodeLevel >= 4 && nodeLevel % 2 == 0)
            setIcon(TreeIcon.typeIcon);
        else if (nodeLevel >= 5 && nodeLevel % 2 != 0)
            setIcon(TreeIcon.typedefOptionalIcon);

        String comment = ((WorkflowsTree) tree).getComment(node);
        // One renderer component is reused for every row, so a null comment must clear the tooltip
        // left by the previous row.
        if (comment != null)
            setToolTipText("<html>\n<DIV style=\"position: left; width:150px\">\n" + comment
                    + "</html>");
        else
            setToolTipText(null);
        return this;
    }
}
