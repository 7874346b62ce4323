/*
 * Filters the shared workflows tree by a regular expression as the user types. On the first
 * non-empty filter, the live tree model is saved in a static field. A new model is then built that
 * holds only the workflows with matching step nodes, and it is shown with every workflow expanded.
 * Clearing the text puts the saved model back and resets the field to null, so the next filter
 * saves the live model again. An invalid expression leaves whatever the tree currently shows.
 */
package galrerel.addedapisworkflows.workflows;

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
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import util.TreeUtil;

import galrerel.IconMap;
import galrerel.KeyOperationsListener;

public class WorkflowsSearchPanel extends JPanel
{
    private static final long serialVersionUID = -2704592550483256700L;
    private JTextComponent workflowsSearchField;
    /**
     * Static, so every search panel shares it; null means the tree is showing its own model rather
     * than a filtered copy.
     */
    private static TreeModel originalTreeModel = null;
    
    public WorkflowsSearchPanel()
    {
        setLayout(new BorderLayout());
        workflowsSearchField = new JTextField(20);
        workflowsSearchField.setToolTipText("Filter Workflows Apis with a regular expression");
        workflowsSearchField.addKeyListener(new KeyOperationsListener());

        // Both inserts and removals re-run the filter on the trimmed text; changedUpdate only
        // reports attribute changes, so it is left empty.
        workflowsSearchField.getDocument().addDocumentListener(new DocumentListener()
        {
            @Override
            public void insertUpdate(DocumentEvent e)
            {
                String filterText = workflowsSearchField.getText().trim();
                searchAndFilterApi(filterText);
            }

            @Override
            public void removeUpdate(DocumentEvent e)
            {
                String filterText = workflowsSearchField.getText().trim();
                searchAndFilterApi(filterText);
            }

            @Override
            public void changedUpdate(DocumentEvent e)
            {
            }
        });

        IconMap iconMap = new IconMap();
        ImageIcon img = iconMap.getIcon("search");
        JLabel searchLabel = new JLabel();
        searchLabel.setIcon(img);
        searchLabel.setToolTipText("Filter Workflows Apis with a regular expression");
        add(workflowsSearchField, BorderLayout.CENTER);
        add(searchLabel, BorderLayout.EAST);
    }

    private void searchAndFilterApi(String filterText)
    {
        // Saving the model only when none is stored means each keystroke filters the full original
        // tree, not the previous result.
        if (originalTreeModel == null)
        {
            originalTreeModel = WorkflowsTreePanel.tree.getModel();
            if (originalTreeModel == null)
                return;
        }
        if (filterText.trim().isEmpty())
        {
            WorkflowsTreePanel.tree.setModel(originalTreeModel);
            originalTreeModel = null;
            return;
        }

        Pattern pattern = null;
        boolean isPatternOk = true;
        try
        {
            pattern = Pattern.compile(filterText);
        }
        catch (PatternSyntaxException e)
        {
            isPatternOk = false;
        }
        // A half-typed expression such as "get(" fails to compile and changes nothing until it
        // becomes valid.
        if (!isPatternOk)
            return;

        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) originalTreeModel.getRoot();
        if (rootNode.getChildCount() <= 0)
            return;
        // Its empty label is never seen because the tree hides its root.
        DefaultMutableTreeNode newRootNode = new DefaultMutableTreeNode("");
        // Only the root's children (workflows) and their children (steps) are tested; deeper nodes
        // are not matched on their own.
        DefaultMutableTreeNode workflowNode = (DefaultMutableTreeNode) rootNode.getFirstChild();
        while (workflowNode != null)
        {
            boolean found = false;
            DefaultMutableTreeNode newWorkflowNode = null;
            DefaultMutableTreeNode stepNode = workflowNode.getChildCount() > 0
                    ? (DefaultMutableTreeNode) workflowNode.getFirstChild() : null;
            while (stepNode != null)
            {
                boolean matches = false;
                Matcher matcher = pattern.matcher(stepNode.getUserObject().toString());
                // Any occurrence counts, not a full match, so "get" matches a step named
                // "getUser".
                while (matcher.find())
                    matches = true;
                if (matches)
                {
                    // A workflow node is created only at its first matching step, so workflows
                    // with no match are dropped from the result.
                    if (!found)
                    {
                        /* first match */
                        newWorkflowNode = new DefaultMutableTreeNode(workflowNode.getUserObject().toString());
                        newRootNode.add(newWorkflowNode);
                        found = true;
                    }
                    // The copy is added because add() re-parents a node, which would pull the
                    // original step out of the saved tree.
                    newWorkflowNode.add(TreeUtil.createClonedTreeNode(stepNode));
                }
                stepNode = stepNode.getNextSibling();
            }
            workflowNode = workflowNode.getNextSibling();
        }
        DefaultTreeModel searchResultTreeModel = new DefaultTreeModel(newRootNode);
        // Swapping models makes WorkflowsTree.isFiltered() true until the original is put back.
        WorkflowsTreePanel.tree.setModel(searchResultTreeModel);
        /* expand all workflow nodes */
        if (newRootNode.getChildCount() > 0)
        {
            workflowNode = (DefaultMutableTreeNode) newRootNode.getFirstChild();
            while (workflowNode != null)
            {
                // Matched steps are visible at once, without the user opening each workflow.
                TreePath path = new TreePath(workflowNode.getPath());
                WorkflowsTreePanel.tree.expandPath(path);
                workflowNode = workflowNode.getNextSibling();
            }
        }
    }
}
