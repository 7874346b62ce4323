/*
 * Menu item that holds the program's options in static fields shared by every OptionsItem, so all
 * instances and callers see one set of values. Construction first replaces those values with the
 * ones stored under this class's user preferences node, if any, then wires a click to open an
 * OptionsDialog. The setters change only memory; values reach the preferences store only when
 * storeCurrentOptions writes all six as one colon-joined string, which loadCurrentOptions splits
 * back by position.
 */
package galrerel.menubar.preferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;

import galrerel.IconMap;

public class OptionsItem extends JMenuItem {
  
  private static final long serialVersionUID = 4879314695223310930L;
  /**
   * The node path comes from the class name, so every instance reads and writes the same
   * preferences node.
   */
  private java.util.prefs.Preferences prefs = java.util.prefs.Preferences.userRoot().node(this.getClass().getName());
  /**
   * Key under which all six option values are kept together as a single string.
   */
  private static final String PREF_NODE_OPTIONS = "OPTIONS";
  private static final boolean defaultIncludeCommentsInCode = false;
  private static final boolean defaultIncludeOptionalElements = true;
  private static final boolean defaultEnableIteratorComprehension = true;
  private static final long defaultIteratorFetchSize = 10000;
  private static final boolean defaultExecuteMultipleAPIs = false;
  private static final boolean defaultShowAPINameExecutionTime = true;
  /**
   * Static, so a value set through one instance is seen through all; each starts at its default
   * until a stored string is loaded.
   */
  private static boolean currentIncludeCommentsInCode = defaultIncludeCommentsInCode;
  private static boolean currentIncludeOptionalElements = defaultIncludeOptionalElements;
  private static boolean currentEnableIteratorComprehension = defaultEnableIteratorComprehension;
  private static long currentIteratorFetchSize = defaultIteratorFetchSize;
  private static boolean currentExecuteMultipleAPIs = defaultExecuteMultipleAPIs;
  private static boolean currentShowAPINameExecutionTime = defaultShowAPINameExecutionTime;
  
  public OptionsItem() {
    // Runs on every construction, so building a new item discards any set values that were not
    // stored yet.
    loadCurrentOptions();
    // The spaces pad the label so the shortcut text lines up; the text is only a label, and no
    // accelerator is registered here.
    setText("Options                                  Ctrl+O"); //options
    setMnemonic(KeyEvent.VK_O);
    setIcon(new IconMap().getIcon("options"));
    addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent action) {
        showOptions();
      }
    });
  }

  /**
   * @return the defaultIncludeCommentsInCode
   */
  public boolean getDefaultIncludeCommentsInCode() {
    // Returns the fixed default, unaffected by loaded or set values.
    return defaultIncludeCommentsInCode;
  }

  /**
   * @return the defaultIncludeOptionalElements
   */
  public boolean getDefaultIncludeOptionalElements() {
    return defaultIncludeOptionalElements;
  }

  /**
   * @return the defaultEnableIteratorComprehension
   */
  public boolean getDefaultEnableIteratorComprehension() {
    return defaultEnableIteratorComprehension;
  }

  /**
   * @return the defaultIteratorFetchSize
   */
  public long getDefaultIteratorFetchSize() {
    return defaultIteratorFetchSize;
  }

  /**
   * @return the defaultExecuteMultipleAPIs
   */
  public boolean getDefaultExecuteMultipleAPIs() {
    return defaultExecuteMultipleAPIs;
  }

  /**
   * @return the defaultShowAPINameExecutionTime
   */
  public boolean getDefaultShowAPINameExecutionTime() {
    return defaultShowAPINameExecutionTime;
  }

  public void showOptions() {
    // A new dialog is created on each call.
    new OptionsDialog();
  }
  
  public void storeCurrentOptions() {
    // Order here must match the indexes read in loadCurrentOptions; the defaults produce
    // "false:true:true:10000:false:true".
    String options = currentIncludeCommentsInCode+":"+
                     currentIncludeOptionalElements+":"+
                     currentEnableIteratorComprehension+":"+
                     currentIteratorFetchSize+":"+
                     currentExecuteMultipleAPIs+":"+
                     currentShowAPINameExecutionTime;
    prefs.put(PREF_NODE_OPTIONS, options);
  }
  
  public void loadCurrentOptions() {
    // Null when nothing was stored yet, which keeps the current in-memory values.
    String options = prefs.get(PREF_NODE_OPTIONS, null);
    if(options == null) return;
    
    // A stored string with fewer than six parts makes a later index throw
    // ArrayIndexOutOfBoundsException.
    String[] ary = options.split(":");
    // parseBoolean yields true only for "true" in any case; any other text becomes false.
    currentIncludeCommentsInCode = Boolean.parseBoolean(ary[0]);
    currentIncludeOptionalElements = Boolean.parseBoolean(ary[1]);
    currentEnableIteratorComprehension = Boolean.parseBoolean(ary[2]);
    // Throws NumberFormatException if the fourth part is not a whole number.
    currentIteratorFetchSize = Long.parseLong(ary[3]);
    currentExecuteMultipleAPIs = Boolean.parseBoolean(ary[4]);
    currentShowAPINameExecutionTime = Boolean.parseBoolean(ary[5]);
  }
  
  /**
   * @return the currentIncludeCommentsInCode
   */
  public boolean getCurrentIncludeCommentsInCode() {
    return currentIncludeCommentsInCode;
  }

  /**
   * @param currentIncludeCommentsInCode the currentIncludeCommentsInCode to set
   */
  public void setCurrentIncludeCommentsInCode(boolean currentIncludeCommentsInCode) {
    // Memory only; call storeCurrentOptions to keep it across runs.
    OptionsItem.currentIncludeCommentsInCode = currentIncludeCommentsInCode;
  }

  /**
   * @return the currentIncludeOptionalElements
   */
  public boolean getCurrentIncludeOptionalElements() {
    return currentIncludeOptionalElements;
  }

  /**
   * @param currentIncludeOptionalElements the currentIncludeOptionalElements to set
   */
  public void setCurrentIncludeOptionalElements(boolean currentIncludeOptionalElements) {
    OptionsItem.currentIncludeOptionalElements = currentIncludeOptionalElements;
  }

  /**
   * @return the currentEnableIteratorComprehension
   */
  public boolean getCurrentEnableIteratorComprehension() {
    return currentEnableIteratorComprehension;
  }

  /**
   * @param currentEnableIteratorComprehension the currentEnableIteratorComprehension to set
   */
  public void setCurrentEnableIteratorComprehension(
      boolean currentEnableIteratorComprehension) {
    OptionsItem.currentEnableIteratorComprehension = currentEnableIteratorComprehension;
  }

  /**
   * @return the currentIteratorFetchSize
   */
  public long getCurrentIteratorFetchSize() {
    return currentIteratorFetchSize;
  }

  /**
   * @param currentIteratorFetchSize the currentIteratorFetchSize to set
   */
  public void setCurrentIteratorFetchSize(long currentIteratorFetchSize) {
    // No range check; zero or negative values are kept as given.
    OptionsItem.currentIteratorFetchSize = currentIteratorFetchSize;
  }

  /**
   * @return the currentExecuteMultipleAPIs
   */
  public boolean getCurrentExecuteMultipleAPIs() {
    return currentExecuteMultipleAPIs;
  }

  /**
   * @param currentExecuteMultipleAPIs the currentExecuteMultipleAPIs to set
   */
  public void setCurrentExecuteMultipleAPIs(boolean currentExecuteMultipleAPIs) {
    OptionsItem.currentExecuteMultipleAPIs = currentExecuteMultipleAPIs;
  }

  /**
   * @return the currentShowAPINameExecutionTime
   */
  public boolean getCurrentShowAPINameExecutionTime() {
    return currentShowAPINameExecutionTime;
  }

  /**
   * @param currentShowAPINameExecutionTime the currentShowAPINameExecutionTime to set
   */
  public void setCurrentShowAPINameExecutionTime(boolean currentShowAPINameExecutionTime) {
    OptionsItem.currentShowAPINameExecutionTime = currentShowAPINameExecutionTime;
  }

}
