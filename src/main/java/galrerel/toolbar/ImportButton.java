/*
 * Toolbar button that starts a workflow import through FileMenu.importItem when the primary mouse
 * button is released over it. Its background is filled only while the pointer is over it.
 */
package galrerel.toolbar;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

import galrerel.IconMap;
import galrerel.KeyOperationsListener;
import galrerel.menubar.file.FileMenu;

public class ImportButton extends JButton {

  private static final long serialVersionUID = -6978342456185911511L;

  public ImportButton() {
    super(new IconMap().getIcon("import"));
    setToolTipText("Import a Workflow");
    // Starts unfilled; the enter and exit handlers toggle the fill for hover feedback.
    setContentAreaFilled(false);
    addMouseListener(new MouseListener() {
      public void mouseClicked(MouseEvent e) {}
      public void mouseEntered(MouseEvent e) {
        setContentAreaFilled(true);
      }
      public void mouseExited(MouseEvent e) {
        setContentAreaFilled(false);
      }
      public void mousePressed(MouseEvent e) {}
      public void mouseReleased(MouseEvent e) {
        // Only a primary-button release over the button counts as a click.
        if (contains(e.getPoint()) && e.getButton() == MouseEvent.BUTTON1)
          FileMenu.importItem.importWorkflow();
      }
    });
    // Key events while focused go to a KeyOperationsListener.
    addKeyListener(new KeyOperationsListener());
  }
}
