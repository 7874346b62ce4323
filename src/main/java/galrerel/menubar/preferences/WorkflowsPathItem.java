/*
 * Menu item that keeps a workflows directory in a static field shared by all instances.
 * Construction loads it from this class's preferences node, falling back to the current directory
 * "." when none is stored. A click lets the user pick a directory, and storeDefaultWorkflowPath
 * saves it as an absolute path.
 */
package galrerel.menubar.preferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;

import galrerel.IconMap;
import galrerel.View;

public class WorkflowsPathItem extends JMenuItem{
  
  private static final long serialVersionUID = 453166841404840544L;
  private java.util.prefs.Preferences prefs = java.util.prefs.Preferences.userRoot().node(this.getClass().getName());
  private static final String PREF_NODE_WORKFLOW_PATH = "WORKFLOW_PATH";
  private static File workflowsPath = new File(".");
  /**
   * One chooser shared by all instances, so it keeps its last settings between uses.
   */
  private static JFileChooser fileChooser = new JFileChooser();
  
  public WorkflowsPathItem() {
    // Replaces the static path on every construction, dropping a chosen path that was not stored.
    workflowsPath = loadDefaultWorkflowPath();
    setText("Workflows Path                     Ctrl+P"); //Workflows Path
    setMnemonic(KeyEvent.VK_P);
    setIcon(new IconMap().getIcon("export-path"));
    addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent action) {
        chooseWorkflowsPath();
      }
    });
  }

  public void chooseWorkflowsPath() {
    fileChooser.setCurrentDirectory(workflowsPath);
    fileChooser.setDialogTitle("Workflows Path");
    fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    // A cancelled or closed dialog leaves the path unchanged.
    if(fileChooser.showOpenDialog(View.frame) == JFileChooser.APPROVE_OPTION) {
      workflowsPath = fileChooser.getSelectedFile();
    }
  }
  
  public File getWorkflowsPath() {
    return workflowsPath;
  }
  
  public File loadDefaultWorkflowPath() {
    String path = prefs.get(PREF_NODE_WORKFLOW_PATH, null);
    if(path == null) {
      path = ".";
    }
    return new File(path);
  }
  
  public void storeDefaultWorkflowPath() {
    // Stored absolute, so a path of "." is saved as the full working directory at the time of
    // storing.
    prefs.put(PREF_NODE_WORKFLOW_PATH, workflowsPath.getAbsolutePath());
  }
}
