/*
 * Adds connections named "mylab" and "lab" to a new ConnectionList and checks that lookup and
 * removal go by the whole name. Getting or removing "lab" must leave "mylab" found, and afterwards
 * "lab" gives null. The finally block takes both objects back out of getConnectionList().
 */
package galrerel.menubar.preferences;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import galrerel.menubar.preferences.Connection.ServerType;
import galrerel.menubar.preferences.Connection.Transport;

class ConnectionListTest {

    /**
     * All arguments but the name are fixed, so two connections built here differ only by name.
     */
    private static Connection connection(String name) {
        return new Connection(name, ServerType.ONTAP, "localhost", "admin", Transport.HTTP, "80", false, "",
                false, "");
    }

    @Test
    void loadAndDeleteMatchWholeNames() {
        ConnectionList list = new ConnectionList();
        Connection mylab = connection("mylab");
        Connection lab = connection("lab");
        list.addConnection(mylab);
        list.addConnection(lab);
        try {
            assertSame(lab, list.getConnection("lab"));
            // The entry is removed by name, whatever object carries it.
            list.removeConnection(connection("lab"));
            assertSame(mylab, list.getConnection("mylab"));
            assertEquals(null, list.getConnection("lab"));
        } finally {
            list.getConnectionList().remove(mylab);
            list.getConnectionList().remove(lab);
        }
    }
}
