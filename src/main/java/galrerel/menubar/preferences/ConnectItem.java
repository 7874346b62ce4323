/*
 * Builds the menu item that opens a new ConnectDialog on each click. On first construction it also
 * creates the shared ConnectionList and loads the saved connections into it;
 * ConnectionListTableModel reads its rows from that static connectionList.
 */
package galrerel.menubar.preferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;

import galrerel.IconMap;

public class ConnectItem extends JMenuItem {
    private static final long serialVersionUID = -6894133185495234673L;

    protected static ConnectDialog connectDialog;

    /**
     * Shared by every instance and read by ConnectionListTableModel; stays null until the first
     * ConnectItem is built.
     */
    public static ConnectionList connectionList;

    public ConnectItem() {
        this.setText("Connect                                  Ctrl+T");
        this.setMnemonic(KeyEvent.VK_T);

        IconMap iconMap = new IconMap();
        this.setIcon(iconMap.getIcon("connect"));

        this.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ConnectItem.this.connect();
            }
        });
        
        // load the saved connections once
        if (connectionList == null) {
            connectionList = new ConnectionList();
            connectionList.loadSavedConnections();
        }
    }

    public void connect() {

        // show Connect Dialog
        connectDialog = new ConnectDialog();
    }
}
