package galrerel.apiexplorer;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.InvalidDnDOperationException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * DragDrop listener is used to have drag and drop feature from ApiTree JTree to Input field.
 *
 */

public class DragDropListener implements DragGestureListener, DragSourceListener
{
    /**
     * Each listener owns one DragSource, which both recognizes the gesture and starts the drag in
     * dragGestureRecognized.
     */
    DragSource                dragSource        = new DragSource();
    TransferableTreeNode      transferable;
    JTree                     tree;
    APIParser                 apiParser;
    
    /**
     * Constructor of DragDropListener
     * This will create an recognizer for Mouse drag action
     * @param tree      Represent the tree from ApiTree JTree
     * @param apiParser Represent the current APIParser instance
     */
    public DragDropListener (JTree tree, APIParser apiParser)
    {
        this.tree = tree;
        this.apiParser = apiParser;
        // Registers this listener as the gesture handler for the tree, so dragGestureRecognized
        // runs when a mouse drag begins on it.
        dragSource.createDefaultDragGestureRecognizer (this.tree,
        		DnDConstants.ACTION_COPY_OR_MOVE ,this);
    }
    
    /**
     * Invoked by the drag gesture recognizer when it detects the situation appropriate
     * for initiating a drag and drop operation.
     * This method sets the current transferable data, and the preliminary cursor image.
     * Then it starts a new drag operation with the transferable data.
     * @param event The drag gesture event related to the drop.
     */
    public void dragGestureRecognized (DragGestureEvent event)
    {
    	// For multiple selections, APIs list will keep all of APIs selected in ApiTree
    	List<String> apiNames = new ArrayList<String>();
        // getSelectionPaths returns null, not an empty array, when nothing is selected, so length
        // stays 0 in that case.
        TreePath[] tps = tree.getSelectionPaths();
        int length = 0;
        if (tps != null)
        {
            length = tps.length;
        }
        TreePath[] paths = new TreePath[length];
        int pos = 0;
        boolean found = false;
        
        // The lead selection decides the tree level; only selected nodes on that same level are
        // collected, so one drag never mixes levels.
        TreePath path = tree.getSelectionPath();
        
        // With nothing selected no drag is started.
        if (path == null)
            return;

        DefaultMutableTreeNode node =
            (DefaultMutableTreeNode) path.getLastPathComponent ();
        int level = node.getLevel();
        
        if (tps != null)
        {
            for (int i = 0; i < tps.length; i++)
            {
                if (path == tps[i])
                    found = true;
                DefaultMutableTreeNode selectedNode =  (DefaultMutableTreeNode)
                    tps[i].getLastPathComponent ();
                if (level == selectedNode.getLevel())
                {
                    paths[pos++] = tps[i];
                    apiNames.add(selectedNode.toString());
                }
            }
        }
        if (!found)
        {
            // Ctrl adds the path to the existing selection; otherwise the selection is replaced by
            // this path alone.
            if (event.getTriggerEvent().isControlDown())
            {
                tree.addSelectionPath (path);
            }
            else
            {
                tree.setSelectionPath (path);
            }
            paths[pos++] = path;
            apiNames.add(node.toString());
        }
        transferable = new TransferableTreeNode (paths);
        // Only level 2 nodes start a drag, the same level GenerateButtonPanel.generate passes to
        // code generation.
        switch (level)
        {
            case 2:
                try
                {
                    dragSource.startDrag (event,
                                        DragSource.DefaultMoveNoDrop,
                                        transferable,
                                        this);
                }
                // A drag that cannot be started is ignored.
                catch (InvalidDnDOperationException exception){};
                // The Drop registers itself as drop target on the input field, so the local
                // variable is never read.
                @SuppressWarnings("unused")
                Drop drop = new Drop(apiNames, apiParser);
                break;
            default:
                // For others, do nothing
        }
    }
    /**
     * Implementation of DropSourceListener interface.
     * when the Drag and Drop operation has terminated
     * after the Drop, this is called to allow
     * the Drag Source to cleanup
     *
     * @param event DragSourceDropEvent
     */
    public void dragDropEnd (DragSourceDropEvent event)
    {
    }

    /**
     * Drag source feedback is not used; these empty bodies only satisfy DragSourceListener.
     */
    public void dragEnter (DragSourceDragEvent event)
    {
    }

    public void dragExit (DragSourceEvent event)
    {
    }

    public void dragOver (DragSourceDragEvent event)
    {
    }

    public void dropActionChanged (DragSourceDragEvent event)
    {
    }
}
