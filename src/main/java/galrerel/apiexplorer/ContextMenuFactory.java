package galrerel.apiexplorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;

import galrerel.codegenerator.CodeGenerator;

/**
 * A factory to generate context menu for various elements in a tree
 * based on the level of nodes.
 */
public class ContextMenuFactory {
    /**
     * Menu option names.
     */
    private static final String GENERATE = "Generate";

    /**
     * Creates context menu based on the selected tree path. The tree path nodes are of the same level.
     * Returns null if the level is unsupported.
     *
     * @param selectedNodes List of tree nodes for the selected path. All nodes are of the same level.
     * @param apiParser     {@link APIParser}
     */
    public static JPopupMenu createMenu(List<DefaultMutableTreeNode> selectedNodes, APIParser apiParser) {
        JPopupMenu popupMenu = new JPopupMenu();
        List<String> selectedApis = new ArrayList<String>();
        // The list must not be empty, or get(0) throws. All nodes share one level, so the first
        // node decides the menu for all of them.
        int selectedLevel = selectedNodes.get(0).getLevel(); // All nodes are on same level. So no need to check for each node.

        for (DefaultMutableTreeNode selectedNode : selectedNodes) {
            // Each node's label text is used as the API name passed to the code generator.
            selectedApis.add(selectedNode.toString());
        }

        switch (selectedLevel) {
            // Only level-2 nodes get a menu. Every other level yields null, which callers must
            // check before showing anything.
            case 2: // API Node
                generateAPIMenu(popupMenu, selectedApis, apiParser);
                break;
            default:
                return null;
        }

        return popupMenu;
    }

    /**
     * Generate the menu for selected API nodes in the tree.
     *
     * @param menu         Menu to be added to.
     * @param selectedApis The names of API nodes selected in the tree.
     * @param apiParser    {@link APIParser}
     */
    private static void generateAPIMenu(JPopupMenu menu, final List<String> selectedApis, final APIParser apiParser) {
        JMenuItem menuItem = new JMenuItem(GENERATE);
        menuItem.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // Code is generated once per selected API, in selection order, using the
                        // names captured when the menu was built.
                        for (String apiName : selectedApis) {
                            CodeGenerator.generateCode(apiName, apiParser);
                        }
                    }
                });

        menu.add(menuItem);
    }
}
