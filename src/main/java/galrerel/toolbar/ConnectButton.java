/*
 * Toolbar button that opens a new ConnectDialog when the primary mouse button is released over it.
 * Its background is filled only while the pointer is over it.
 */
package galrerel.toolbar;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

import galrerel.IconMap;
import galrerel.KeyOperationsListener;
import galrerel.menubar.preferences.ConnectDialog;

public class ConnectButton extends JButton {

  private static final long serialVersionUID = -640522830239013508L;

  public ConnectButton() {
    super(new IconMap().getIcon("connect"));
    setToolTipText("Connect to Data ONTAP or DataFabric Manager server.");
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
      // Opens on a primary-button release over the button, so a press dragged off it opens nothing.
      public void mouseReleased(MouseEvent e) {
        if (contains(e.getPoint()) && e.getButton() == MouseEvent.BUTTON1)
          new ConnectDialog();
      }
    });
    // Key events while the button has focus go to a KeyOperationsListener, like the other toolbar
    // buttons.
    addKeyListener(new KeyOperationsListener());
  }
}
