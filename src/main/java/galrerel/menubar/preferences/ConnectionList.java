/*
 * Keeps the saved connections in one static list shared by all instances, and copies it to and
 * from the user preference node named after this class. Each connection becomes one string under
 * the keys CONN0, CONN1 and so on, and CONNECTION_COUNT tells loadSavedConnections how many keys
 * to read. Names act as keys: addConnection refuses a name already present, while
 * overwriteConnection and removeConnection act on the entry with the same name.
 * loadSavedConnections appends rather than replaces, and ConnectItem calls it once.
 */
package galrerel.menubar.preferences;

import java.util.ArrayList;
import java.util.List;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import galrerel.menubar.preferences.Connection.ServerType;
import galrerel.menubar.preferences.Connection.Transport;

public class ConnectionList {
    private Preferences prefs = Preferences.userRoot().node(getClass().getName());

    private static final String PREF_NODE_CONNECTION_COUNT = "CONNECTION_COUNT";
    private static final String PREF_NODE_CONNECTION_ENTRY_PREFIX = "CONN";

    /**
     * Static, so every ConnectionList, and the list handed out by getConnectionList, refers to the
     * same entries.
     */
    private static List<Connection> connectionList = new ArrayList<Connection>();

    public List<Connection> getConnectionList() {
        return connectionList;
    }

    /**
     * Returns the entry whose name equals the given name, or null.
     */
    public Connection getConnection(String connectionName) {
        for (Connection conn : connectionList) {
            if (conn.getConnectionName().equals(connectionName))
                return conn;
        }

        return null;
    }

    /**
     * Returns false and leaves the list untouched when the name is already taken; otherwise it
     * appends and returns true. The name match is case-sensitive.
     */
    public boolean addConnection(Connection connection) {
        String connectionName = connection.getConnectionName();

        for (Connection conn : connectionList) {
            if (conn.getConnectionName().equals(connectionName))
                return false;
        }

        connectionList.add(connection);
        return true;

    }

    /**
     * Puts the given object at the index of the first entry with the same name. If no entry has
     * that name, nothing changes.
     */
    public void overwriteConnection(Connection connection) {
        String connectionName = connection.getConnectionName();

        for (Connection conn : connectionList) {
            if (conn.getConnectionName().equals(connectionName)) {
                int index = connectionList.indexOf(conn);
                connectionList.set(index, connection);
                return;
            }
        }
    }

    /**
     * Removes the entry with the same name as the given connection, if there is one.
     */
    public boolean removeConnection(Connection connection) {
        String connectionName = connection.getConnectionName();

        for (Connection conn : connectionList) {
            if (conn.getConnectionName().equals(connectionName)) {
                connectionList.remove(conn);
                // Returning right after remove keeps the for-each loop from stepping on after the
                // list has changed under it.
                return true;
            }
        }

        return false;
    }

    public void loadSavedConnections() {
        // First read the count of stored connections
        int numberOfSavedConnections = prefs.getInt(PREF_NODE_CONNECTION_COUNT, 0);

        for (int i = 0; i < numberOfSavedConnections; ++i) {
            String key = PREF_NODE_CONNECTION_ENTRY_PREFIX + i;

            // A missing key is skipped, so a gap in the numbering loses only that entry.
            String value = prefs.get(key, null);
            if (value != null) {
                Connection connection = getConnectionFromEntry(value);
                connectionList.add(connection);
            }
        }
    }

    public void putSavedConnections() {
        // First clear existing entries in the store
        clearPreferences();

        // Now store the updated connections list
        int nodeIndex = 0;
        for (Connection entry : connectionList) {
            String key = PREF_NODE_CONNECTION_ENTRY_PREFIX + nodeIndex++;
            prefs.put(key, getEntryFromConnection(entry));
        }

        // Store the count of stored connections
        prefs.putInt(PREF_NODE_CONNECTION_COUNT, nodeIndex);
    }

    public void clearPreferences() {
        try {
            prefs.clear();
        } catch (BackingStoreException e) {
            e.printStackTrace();
        }
    }

    public Connection getConnectionFromEntry(String connectionEntry) {
        // String.split drops trailing empty strings, so an entry ending in '#' for an empty vfiler
        // unit name yields 9 tokens, not 10, hence the length check below.
        String tokens[] = connectionEntry.split("#");
        String connectionName = tokens[0];

        String str = tokens[1];
        ServerType serverType = ServerType.ONTAP;
        if (str.equalsIgnoreCase("Ontap") == false)
            serverType = ServerType.DFM;

        String serverName = tokens[2];
        String userName = tokens[3];

        str = tokens[4];
        // Only 'http', in any case, selects HTTP; every other text falls back to HTTPS.
        Transport transport = Transport.HTTPS;
        if (str.equalsIgnoreCase("http"))
            transport = Transport.HTTP;

        String port = tokens[5];
        // Boolean.parseBoolean gives true only for 'true' ignoring case, so any other flag text
        // reads as false.
        boolean timeoutChecked = Boolean.parseBoolean(tokens[6]);
        String timeoutValue = tokens[7];
        boolean vfilerTunnelChecked = Boolean.parseBoolean(tokens[8]);

        String vfilerUnitName = "";
        if (tokens.length > 9)
            vfilerUnitName = tokens[9];

        return new Connection(connectionName, serverType, serverName, userName, transport, port,
                timeoutChecked, timeoutValue, vfilerTunnelChecked, vfilerUnitName);
    }

    public String getEntryFromConnection(Connection connection) {
        String connectionName = connection.getConnectionName();

        String serverType = "Ontap";
        if (connection.getServerType() == ServerType.DFM) {
            serverType = "DFM";
        }

        String serverName = connection.getServerName();
        String userName = connection.getUserName();

        String transport = "HTTPS";
        if (connection.getTransportType() == Transport.HTTP) {
            transport = "HTTP";
        }

        String port = connection.getPort();
        String timeoutChecked = String.valueOf(connection.isTimeoutChecked());
        String timeout = connection.getTimeout();
        String vfilerTunnelChecked = String.valueOf(connection.isVfilerTunnelChecked());
        String vfilerUnitName = connection.getVfilerUnitName();

        // Field order must match the indexes read in getConnectionFromEntry; an empty vfiler unit
        // name leaves the entry ending in '#'.
        return connectionName + '#' + serverType + '#' + serverName + '#' + userName + '#' + transport + '#'
                + port + '#' + timeoutChecked + '#' + timeout + '#' + vfilerTunnelChecked + '#' + vfilerUnitName;
    }
}
