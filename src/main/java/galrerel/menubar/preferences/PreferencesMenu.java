/*
 * Preferences menu that builds its four entries and publishes each through a public static field
 * so other code can reach them. The getters read connection settings directly from the dialog held
 * by ConnectItem.connectDialog, trimming text fields.
 */
package galrerel.menubar.preferences;

import java.awt.event.KeyEvent;

import javax.swing.JMenu;

public class PreferencesMenu extends JMenu {
  
  private static final long serialVersionUID = 5077749835241636255L;
  
  /**
   * Overwritten by each new PreferencesMenu, so the last one built wins; null until the first is
   * built.
   */
  public static ConnectItem connectItem;
  public static OptionsItem optionsItem;
  public static LanguagesMenu languagesMenu;
  public static WorkflowsPathItem workflowsPathItem;

  public PreferencesMenu() {
    setText("Preferences");
    setMnemonic(KeyEvent.VK_P);
    connectItem = new ConnectItem();
    add(connectItem);
    optionsItem = new OptionsItem();
    add(optionsItem);
    languagesMenu = new LanguagesMenu();
    add(languagesMenu);
    workflowsPathItem = new WorkflowsPathItem();
    add(workflowsPathItem);
  }
  
  public String getHostName(){
    // Needs ConnectItem.connectDialog to be set, or this throws NullPointerException.
    return ConnectItem.connectDialog.serverTextField.getText().trim();
  }
  public String getUserName(){
    return ConnectItem.connectDialog.userTextField.getText().trim();
  }
  public String getVfilerName(){
    return ConnectItem.connectDialog.vfiler.getText().trim();
  }
  public String getProtocol(){
    return ConnectItem.connectDialog.protocolComboBox.getSelectedItem().toString();
  }
  public String getPort(){
    return ConnectItem.connectDialog.portField.getText().trim();
  }
  public String getServerType(){
    // Any state other than the ontap button being selected yields "dfm".
    if(ConnectItem.connectDialog.ontapRadioButton.isSelected())
      return "ontap";
    return "dfm";
  }
}
