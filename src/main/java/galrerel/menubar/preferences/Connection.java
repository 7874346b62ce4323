/*
 * Holds one saved connection's settings as mutable fields: the constructor takes all ten values,
 * and each has a plain getter and setter. ConnectionList finds entries by name and turns the rest
 * into and out of a '#'-separated preference string, writing the server type as Ontap or DFM and
 * the transport as HTTP or HTTPS.
 */
package galrerel.menubar.preferences;

public class Connection {
    /**
     * When ConnectionList reads an entry back, any stored type text other than Ontap, ignoring
     * case, becomes DFM.
     */
    public enum ServerType {
        ONTAP, DFM
    };

    public enum Transport {
        HTTP, HTTPS
    };

    /**
     * Serves as the key: ConnectionList matches entries by equals on this name when it looks them
     * up, rejects duplicates, replaces them or removes them.
     */
    private String connectionName;
    private ServerType serverType;
    private String serverName;
    private String userName;
    private Transport transport;
    /**
     * Port and timeout stay as text, with no parsing or range check here, and are written back to
     * the store unchanged.
     */
    private String port;
    private boolean timeoutChecked;
    private String timeoutValue;

    private boolean vfilerTunnelChecked;
    /**
     * May be an empty string; ConnectionList's parser gives an empty name when the stored entry
     * has nothing after its last separator.
     */
    private String vfilerUnitName;

    public Connection(String connectionName, ServerType serverType, String serverName, String userName,
            Transport transport, String port, boolean timeoutChecked, String timeoutValue,
            boolean vfilerTunnelChecked, String vfilerUnitName) {
        super();

        this.connectionName = connectionName;
        this.serverType = serverType;
        this.serverName = serverName;
        this.userName = userName;
        this.transport = transport;
        this.port = port;
        this.timeoutChecked = timeoutChecked;
        this.timeoutValue = timeoutValue;
        this.vfilerTunnelChecked = vfilerTunnelChecked;
        this.vfilerUnitName = vfilerUnitName;
    }

    public String getConnectionName() {
        return connectionName;
    }

    public void setConnectionName(String connectionName) {
        this.connectionName = connectionName;
    }

    public ServerType getServerType() {
        return serverType;
    }

    public void setServerType(ServerType serverType) {
        this.serverType = serverType;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Transport getTransportType() {
        return transport;
    }

    public void setTransportType(Transport transport) {
        this.transport = transport;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public boolean isTimeoutChecked() {
        return timeoutChecked;
    }

    public void setTimeoutChecked(boolean timeoutChecked) {
        this.timeoutChecked = timeoutChecked;
    }

    public String getTimeout() {
        return timeoutValue;
    }

    public void setTimeout(String timeoutValue) {
        this.timeoutValue = timeoutValue;
    }

    public boolean isVfilerTunnelChecked() {
        return vfilerTunnelChecked;
    }

    public void setVfilerTunnelChecked(boolean vfilerTunnelChecked) {
        this.vfilerTunnelChecked = vfilerTunnelChecked;
    }

    public String getVfilerUnitName() {
        return vfilerUnitName;
    }

    public void setVfilerUnitName(String vfilerUnitName) {
        this.vfilerUnitName = vfilerUnitName;
    }
}
