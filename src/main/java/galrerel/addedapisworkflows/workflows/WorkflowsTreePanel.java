/*
 * Scroll pane around the single static workflows tree, which the search panel and renderer also
 * reach.
 */
package galrerel.addedapisworkflows.workflows;

import javax.swing.JScrollPane;

public class WorkflowsTreePanel extends JScrollPane
{
    private static final long serialVersionUID = 7773569680015593349L;
    public static final WorkflowsTree tree = new WorkflowsTree();

    public WorkflowsTreePanel()
    {
        super(tree, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    }
}
