/*
 * Supplies a one-column, read-only table of connection names. The rows live in a static array
 * shared by all instances, and a single empty-string row stands for an empty table. The
 * constructor fills the array from ConnectItem.connectionList only while that placeholder is
 * present, and addRow and removeRow rebuild the array and notify listeners.
 */
package galrerel.menubar.preferences;

import java.util.List;

import javax.swing.table.AbstractTableModel;

public class ConnectionListTableModel extends AbstractTableModel {
    private static final long serialVersionUID = 7209933340806300001L;
    private static String[] columnName = { "Connection Name" };
    /**
     * The one empty-string row marks 'no connections' and keeps row 0 present, which
     * getColumnClass reads.
     */
    private static String[][] data = { { "" } };

    public ConnectionListTableModel() {
        if (data.length == 1 && data[0][0] == "") {
            List<Connection> connectionList = ConnectItem.connectionList.getConnectionList();

            if (connectionList.isEmpty() == false) {
                data = new String[connectionList.size()][1];
                int rowIndex = 0;
                for (Connection conn : connectionList) {
                    data[rowIndex++][0] = conn.getConnectionName();
                }
            }
        }
    }

    @Override
    public int getColumnCount() {
        return columnName.length;
    }

    @Override
    public int getRowCount() {
        return data.length;
    }

    @Override
    public String getColumnName(int col) {
        return columnName[col];
    }

    @Override
    public Object getValueAt(int row, int col) {
        return data[row][col];
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    public void setValueAt(String aValue, int row, int column) {
        data[row][column] = aValue;
        this.fireTableCellUpdated(row, column);
    }

    public void addRow(String element[]) {
        String[][] newData = null;

        // Replaces the placeholder rather than appending after it, e.g. the first add turns {""}
        // into a single row holding element.
        if (data.length == 1 && data[0][0].equals("")) {
            newData = new String[1][];
            newData[0] = element;
        } else {
            newData = new String[data.length + 1][];
            for (int index = 0; index < data.length; ++index)
                newData[index] = data[index];

            newData[data.length] = element;
        }

        data = newData;

        fireTableDataChanged();
    }

    public void removeRow(int rowIndex) {
        // Removing the only row puts back the empty placeholder instead of leaving a zero-length
        // array.
        if (data.length == 1 && rowIndex == 0) {
            data[0][0] = "";
        } else {
            String newData[][] = new String[data.length - 1][];
            int newRowIndex = 0;
            // Copies every row except rowIndex and keeps their order: removing row 1 of {a,b,c}
            // gives {a,c}.
            for (int index = 0; index < data.length; ++index) {
                if (index != rowIndex)
                    newData[newRowIndex++] = data[index];
            }

            data = newData;
        }

        fireTableDataChanged();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Class getColumnClass(int c) {
        return getValueAt(0, c).getClass();
    }

}
