/*
 * Shows one icon button that generates code for the APIs selected in the shared API tree. Hovering
 * fills the button's content area and leaving clears it again. Releasing the mouse on it calls
 * generate, which walks the tree's selection and hands each level-2 node's text, together with the
 * tree's parser, to the code generator.
 */
package galrerel.apiexplorer;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import galrerel.IconMap;
import galrerel.KeyOperationsListener;
import galrerel.codegenerator.CodeGenerator;

public class GenerateButtonPanel extends JPanel
{
    private static final long   serialVersionUID    = -7382143104978300627L;
    /**
     * Static, so each new panel replaces it, and the listeners read this field rather than a
     * button of their own.
     */
    private static JButton      generateButton;
    
    public GenerateButtonPanel()
    {
        this.setLayout(new BorderLayout());
        generateButton = new JButton(new IconMap().getIcon("right-arrow"));
        generateButton.setToolTipText("Press to Generate codes for selected APIs." );
        generateButton.setContentAreaFilled(false);
        this.add(generateButton, BorderLayout.CENTER);
        
        generateButton.addMouseListener(new MouseListener()
        {
            public void mouseClicked(MouseEvent event)
            {
            }

            public void mouseEntered(MouseEvent event)
            {
                generateButton.setContentAreaFilled(true);
            }

            public void mouseExited(MouseEvent e)
            {
                generateButton.setContentAreaFilled(false);                
            }

            public void mousePressed(MouseEvent event)
            {
            }

            public void mouseReleased(MouseEvent event)
            {
                // Generation runs on release, while mouseClicked stays empty, so one press and
                // release generates once.
                generate();                
            }           
        });
        
        generateButton.addKeyListener(new KeyOperationsListener());
        
    }
    
    public void generate()
    {
        // A null or empty selection generates nothing.
        TreePath[] paths = APITreePanel.tree.getSelectionPaths();
        if (paths != null && paths.length > 0)
        {
            for (int i = 0; i < paths.length;i++)
            {
                DefaultMutableTreeNode node = 
                    (DefaultMutableTreeNode) paths[i].getLastPathComponent ();
                // Only nodes two steps below the root are used, so a selection of two such nodes
                // plus one level-1 node makes two generateCode calls.
                if (node.getLevel() == 2)
                {
                    CodeGenerator.generateCode(node.toString(), APITreePanel.tree.apiParser);
                }
            }
        }
    }
}
