package galrerel.addedapisworkflows.workflows;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import util.TreeUtil;

import galrerel.KeyOperationsListener;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.execute.ExecuteTabPanel;

/*
 * This class holds the Loaded-Workflows tree, which includes predefined workflows and user defined
 * workflows.
 */

public class WorkflowsTree extends JTree
{
    private static final long serialVersionUID = 8235713477453317874L;
    private DefaultMutableTreeNode emptyRoot = new DefaultMutableTreeNode("");
    private DefaultTreeModel treeModel = new DefaultTreeModel(emptyRoot);
    private int predefinedWorkflowsCount = 0;
    private Map<Integer, Integer> workflowIndexToExecuteTabPanelIndex = new HashMap<Integer, Integer>();
    /* map of tree node->comment */
    private Map<DefaultMutableTreeNode, String> nodeCommentMap = new HashMap<DefaultMutableTreeNode, String>();
    private List<String> predefinedWorkflowsNames = new ArrayList<String>();
    private Map<Integer, Boolean> importedWorkflowMap = new HashMap<Integer, Boolean>();

    public WorkflowsTree() {
        // The count must be set before the renderer is created, since the renderer reads the size
        // of the name list once, in its constructor.
        predefinedWorkflowsCount = addPredefinedWorkflows();
        setModel(treeModel);
        setRootVisible(false);
        setShowsRootHandles(true);
        WorkflowsTreeIconRenderer treeIconRenderer = new WorkflowsTreeIconRenderer(predefinedWorkflowsNames);
        setCellRenderer(treeIconRenderer);
        ToolTipManager.sharedInstance().registerComponent(this);
        addKeyListener(new KeyOperationsListener());
    }

    private int addPredefinedWorkflows() {
        int count = 0;
        WorkflowsList workflowsList = new WorkflowsList();
        for (String workflowName : workflowsList.getWorkflowsList()) {
            InputStream inputStream = null;
            String path = workflowsList.getFilePath(workflowName);
            try {
                // Each workflow file is looked up on the classpath first and then as a file path.
                // If neither is found, the stream stays null and the XML parser receives null.
                inputStream = getClass().getResourceAsStream("/" + path);
                if (inputStream == null) {
                    inputStream = new FileInputStream(path);
                }
            } catch (FileNotFoundException e1) {
                System.err.println(e1.toString());
            }
            DefaultMutableTreeNode treeRoot = TreeUtil.getTreeRootFromXMLStream(inputStream,
                    nodeCommentMap);
            // The workflow name replaces the root object parsed from the XML, so the tree label is
            // always the list name.
            treeRoot.setUserObject(workflowName);
            predefinedWorkflowsNames.add(workflowName);
            treeModel.insertNodeInto(treeRoot, emptyRoot, emptyRoot.getChildCount());
            count++;
        }
        return count;
    }

    /* add a workflow to the tree (user defined or from imported file) */
    public int addUserDefinedWorkflow(String workflowXML, String workflowNodeName, int idx,
            boolean changeImportState) {
        DefaultMutableTreeNode treeRoot = TreeUtil.getTreeRootFromXMLStream(
                new ByteArrayInputStream(workflowXML.getBytes()), nodeCommentMap);
        if (treeRoot == null)
            treeRoot = new DefaultMutableTreeNode();

        treeRoot.setUserObject(workflowNodeName);

        // A negative index appends the workflow after all existing ones. The import flag is stored
        // under the final index, the position the node actually takes.
        if (idx < 0)
            idx = emptyRoot.getChildCount();
        importedWorkflowMap.put(idx, changeImportState);
        treeModel.insertNodeInto(treeRoot, emptyRoot, idx);
        return idx;
    }

    public String removeUserDefinedWorkflow(int idx) {
        // The index is a position among the root's children, so it counts predefined workflows
        // too. Removing a node shifts every later index down by one, while the index-keyed maps
        // are not shifted.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeModel.getChild(emptyRoot, idx);
        String workflowName = (String) node.getUserObject();
        treeModel.removeNodeFromParent(node);
        // The removed nodes' comments go with them, so a workflow rebuilt on each edit leaves none.
        for (Enumeration<TreeNode> removed = node.breadthFirstEnumeration(); removed.hasMoreElements();)
            nodeCommentMap.remove(removed.nextElement());
        return workflowName;
    }

    /*
     * replace the user defined workflow at the given index with the new xml, keeping its import
     * state and marking its name as saved or unsaved; returns the new index
     */
    public int updateUserDefinedWorkflow(String workflowXML, int idx) {
        /* get import status of this file */
        boolean importState = isImported(idx);
        // The execute tab and the import state are looked up before the node is removed, because
        // both maps are keyed by the current tree position.
        int executeTabIndex = getExecuteTabPanelIndex(idx);
        ExecuteTabPanel executeTabPanel = (ExecuteTabPanel) ExecuteDevelopPane.executeTabbedPane
                .getComponentAt(executeTabIndex);
        String importingFilePath = executeTabPanel.inputPanel.importPath.getAbsolutePath();
        String realWorkflowName = LoadedWorkflowList.getWorkflowName(importingFilePath);
        boolean isSaved = LoadedWorkflowList.isSaved(importingFilePath);
        // The node is removed and then inserted again at the same index, so its position, tab
        // mapping and import flag all stay the same.
        String currentName = removeUserDefinedWorkflow(idx);
        /* If workflow name is changed, use real name */
        if (!currentName.equals(realWorkflowName))
            currentName = realWorkflowName;
        /* add *(star) to indicate unsaved */
        if (isSaved) {
            if (currentName.endsWith("*"))
                currentName = currentName.substring(0, currentName.length() - 1);
        } else if (!currentName.endsWith("*")) {
            currentName += "*";
        }

        return addUserDefinedWorkflow(workflowXML, currentName, idx, importState);
    }

    public int getExecuteTabPanelIndex(int idx) {
        // Unboxing throws NullPointerException if no tab was registered for this index.
        return workflowIndexToExecuteTabPanelIndex.get(idx);
    }

    public void setExecuteTabPanelIndex(int idx, int executeTabIndex) {
        workflowIndexToExecuteTabPanelIndex.put(idx, executeTabIndex);
    }

    /* whether the search shows its filtered copy, whose indexes are not the workflows' own */
    public boolean isFiltered() {
        return getModel() != treeModel;
    }

    public int getPredefinedWorkflowsCount() {
        return predefinedWorkflowsCount;
    }

    /* get comment of a tree node */
    public String getComment(DefaultMutableTreeNode node) {
        if (nodeCommentMap == null)
            return null;
        return nodeCommentMap.get(node);
    }

    /* whether the user defined workflow is imported */
    public boolean isImported(int idx) {
        // An index never recorded, such as a predefined workflow or a row of the filtered tree
        // the search shows, counts as not imported.
        return Boolean.TRUE.equals(importedWorkflowMap.get(idx));
    }

    public void setImported(int idx, boolean value) {
        importedWorkflowMap.put(idx, value);
    }

    public void clearImported(int idx) {
        importedWorkflowMap.remove(idx);
    }
}
