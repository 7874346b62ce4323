/*
 * Toolbar button that exports the selected workflow on a primary-button release over it. It picks
 * XML export when the execute tabbed pane is on screen and language export otherwise; the
 * background is filled only while hovered.
 */
package galrerel.toolbar;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

import galrerel.IconMap;
import galrerel.KeyOperationsListener;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.menubar.file.ExportItem;

public class ExportButton extends JButton {

  private static final long serialVersionUID = 8486052682183470581L;

  public ExportButton() {
    super(new IconMap().getIcon("export"));
    setToolTipText("Export Selected Workflow");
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
        if (!contains(e.getPoint()) || e.getButton() != MouseEvent.BUTTON1)
          return;
        // isShowing is true only when the pane and all its ancestors are visible and displayed, so
        // any other state falls through to the language export.
        if(ExecuteDevelopPane.executeTabbedPane.isShowing()) 
          ExportItem.xmlExportItem.exportSelectedXMLWorkflow();
        else 
          ExportItem.languageExportItem.exportSelectedLanguageWorkflow();
      }
    });
    // Key events while focused go to a KeyOperationsListener.
    addKeyListener(new KeyOperationsListener());
  }
}
