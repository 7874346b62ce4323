package galrerel.apiexplorer;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.List;

import galrerel.codegenerator.CodeGenerator;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.execute.ExecuteTabPanel;

/**
 * This is Drop target corresponding to DragDropListener. It implements DropTargetListener
 * and will be created when the drop has begun (i.e, drag from source).
 * It will only active in InputPanel of ExecuteTabPane.
 */
class Drop implements DropTargetListener
{
    /**
     * Created per drag by DragDropListener and holds the API names captured when that drag began.
     */
    DropTarget dropTarget;
    List<String> apiNames;
    APIParser apiParser;

    /**
     * Constructor for Drop. This method will create DropTarget for InputPanel.
     * @param apiNames APIs to be generated codes
     * @param apiParser Instance of current APIParser
     */
    public Drop(List<String> apiNames, APIParser apiParser)
    {
        this.apiNames = apiNames;
        this.apiParser = apiParser;
        // get current Drop Zone
        int index = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();
        ExecuteTabPanel tabpane = (ExecuteTabPanel)ExecuteDevelopPane.executeTabbedPane.getComponentAt(index);
        // create droptarget
        dropTarget = new DropTarget (tabpane.inputPanel.input,
                                             DnDConstants.ACTION_COPY_OR_MOVE, this, true, null);
    }

    // Determines the action to be taken based on the drop action and the data flavor.
    public void dragEnter (DropTargetDragEvent event)
    {
        // Drags failing isValidDragDrop are rejected so the user sees the drop is not allowed
        // here.
        if (isValidDragDrop (event.getDropAction (), event.getCurrentDataFlavors()))
        {
            event.acceptDrag (DnDConstants.ACTION_COPY_OR_MOVE);
        }
        else
        {
            event.rejectDrag();
        }
    }

    public void dragExit (DropTargetEvent event)
    {
    }

    public void dragOver (DropTargetDragEvent event)
    {
    }

    /**
     * Implementing drop operation. This will accept the dragged object
     * and generate the code for corresponding APIs selected.
     * @param event The drop target event.
     */
    public void drop (DropTargetDropEvent event)
    {
        if (isValidDragDrop (event.getDropAction(),
                             event.getCurrentDataFlavors()))

        {
            // Accepts with the action the user chose; code is then generated for each name in list
            // order.
            event.acceptDrop (event.getDropAction());
            try
            {
                // Generate code for the APIs
                for (String apiName : apiNames)
                {
                    CodeGenerator.generateCode(apiName, apiParser);
                }
                // Reports success only after every API is generated; an exception stops the
                // remaining names and reports failure.
                event.dropComplete (true);
            }
            catch (Exception exception)
            {
                System.err.println (exception);
                exception.printStackTrace();
                event.dropComplete (false);
            }
        }
        else
        {
            event.rejectDrop();
        }
    }

    public void dropActionChanged (DropTargetDragEvent event)
    {
    }
    /**
     * Check flavor and operation validity
     *
     * @param dropAction operation specified in the DropTargetDragEvent or DropTargetDropEvent
     * @param flavors the DataFlavors implied by the dragged object
     */
    private boolean isValidDragDrop (int dropAction, DataFlavor[] flavors)
    {
        // Any copy or move bit is enough; a link-only action is refused.
        if ((dropAction & DnDConstants.ACTION_COPY_OR_MOVE) != 0)
        {
            for (int i = 0; i < flavors.length; i++)
            {
                // Only the serialized Java object MIME type matches, whatever class it carries. An
                // empty flavor array returns false.
                if (flavors[i].getPrimaryType().equals ("application") &&
                    flavors[i].getSubType().equals ("x-java-serialized-object"))
                    return true;
            }
        }
       return false;
    }
}
