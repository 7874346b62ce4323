/*
 * Builds a modal Swing dialog that collects a server type, credentials, and transport, port,
 * timeout and vFiler options, then uses them in one of two ways. Connect builds a Server, hands it
 * to the selected execute tab, updates the status bar and tries to select the API document version
 * the server reports. Load, Save and Delete keep named profiles in ConnectItem.connectionList and
 * in the name table at the same time. The constructor builds the panels in a fixed order, measures
 * the packed size with the advanced section showing and derives three fixed sizes from it. The
 * listeners then switch between those sizes using the toggle button's label as the record of which
 * mode is active. A flag decides whether the server field's text is copied into the connection
 * name field.
 */
package galrerel.menubar.preferences;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import galrerel.KeyOperationsListener;
import galrerel.Server;
import galrerel.View;
import galrerel.apiexplorer.APIExplorerPanel;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.execute.ExecuteTabPanel;
import galrerel.menubar.preferences.Connection.ServerType;
import galrerel.menubar.preferences.Connection.Transport;

/**
 * Every control is a field so the anonymous listeners and the connect, load, save and delete
 * helpers can read and rewrite one another. The listeners only fire after the constructor has
 * built every panel, so a radio button listener can use portField and optionsButton even though
 * they are created later.
 */
public class ConnectDialog extends JDialog {
    private static final long serialVersionUID = -4947420065262559745L;

    /**
     * Owner frame taken from View.frame; used here only to centre the dialog.
     */
    private JFrame frame;

    // credentials panel

    protected JTextComponent serverTextField;

    protected JTextComponent userTextField;

    /**
     * Free-text port; each change of server type or transport overwrites it with the matching
     * default, and connect parses it, treating blank as that default.
     */
    protected JTextComponent portField;

    /**
     * vFiler or Vserver name; editable only while the tunneling box is ticked, and emptied when
     * the box is unticked by hand, in which case connect passes null.
     */
    protected JTextComponent vfiler;

    /**
     * Index 0 is HTTP and index 1 HTTPS; getConnection and loadConnection rely on these positions,
     * while connect and getSelectedDefaultPort compare the item text.
     */
    protected JComboBox<String> protocolComboBox;

    /**
     * Placed in one ButtonGroup so exactly one is selected; ONTAP starts selected.
     */
    protected JRadioButton ontapRadioButton, dfmRadioButton;

    private ButtonGroup serverTypeRadioButtonGroup;

    private JPanel radioPanel;

    private JPanel serverCredentialPanel;

    protected JTextComponent passwordField;

    // manage connections panel

    private JPanel manageConnectionsPanel, connectionNameAndFieldPanel,
            connectionNameAndTablePanel;

    private JLabel connectionNameLabel;

    private JTextComponent connectionNameField;

    private JScrollPane connectionScrollPane;

    private JTable connectionsListTable;

    /**
     * Static, so one model is shared by all instances and replaced with a fresh one each time a
     * dialog builds its manage-connections panel.
     */
    private static ConnectionListTableModel connectionListTableModel;

    /**
     * While true, every edit of the server field copies its trimmed text into the connection name
     * field; loadConnection clears it while filling fields so the loaded name is not replaced.
     */
    private boolean autoCompleteConnectionName = true;

    // connect advanced options panel

    private JPanel connectOptionsButtonPanel;

    private JButton connectButton, cancelButton;

    /**
     * Its label doubles as state: "Basic <<" means the advanced section is showing, and the radio
     * listeners and loadConnection test that text to decide whether to resize.
     */
    private JToggleButton optionsButton;

    private JPanel advancedOptionsPanel, advancedOptionsPanelWithEmptyBorder, connectionParametersPanel;

    private JCheckBox vfilerTunnelingCheckBox;

    /**
     * Shown only for Data ONTAP; its height is the difference between the two advanced dialog
     * sizes.
     */
    private JPanel vfilerTunnelingPanel;

    private JCheckBox timeoutCheckBox;

    /**
     * Read-only until the timeout box is ticked; unticking empties it, so connect then uses a
     * timeout of 0.
     */
    private JTextField timeoutTextField;

    /**
     * Self reference for the anonymous listeners, where this would mean the listener object.
     */
    private ConnectDialog dialog;

    private JPanel mainPanel, basicParametersPanel, basicParametersConnectionsPanel;

    /**
     * Fixed after the first pack: ONTAP advanced is the full packed size, DFM advanced drops the
     * vFiler row's height, and basic is two thirds of the packed height.
     */
    private final Dimension dialogBasicDim, dialogAdvancedOntapDim, dialogAdvancedDfmDim;

    public ConnectDialog() {

        // Modal and owned by the main frame, so the setVisible(true) call at the end blocks the
        // caller until the dialog is disposed.
        super(View.frame, "Connect", true);
        frame = View.frame;
        dialog = this;

        mainPanel = new JPanel(new BorderLayout());
        basicParametersPanel = new JPanel(new BorderLayout());
        basicParametersPanel.setBorder(BorderFactory.createEmptyBorder(5, 40, 5, 40));

        // Must run before addAdvancedOptionsPanel, because building the port field calls
        // getSelectedDefaultPort, which reads ontapRadioButton.
        addServerTypeRadioPanel(basicParametersPanel);

        addServerCredentialPanel(basicParametersPanel);

        basicParametersConnectionsPanel = new JPanel(new BorderLayout());
        basicParametersConnectionsPanel.add(basicParametersPanel, BorderLayout.NORTH);

        addManageConnectionsPanel(basicParametersConnectionsPanel);

        mainPanel.add(basicParametersConnectionsPanel, BorderLayout.NORTH);

        addConnectOptionsButtons(mainPanel);

        // Added while visible so that pack measures the dialog with the advanced section and the
        // vFiler row included; the sizes below depend on that.
        addAdvancedOptionsPanel(mainPanel);

        dialog.getContentPane().add(mainPanel);
        dialog.setResizable(false);
        dialog.pack();
        dialogAdvancedOntapDim = dialog.getSize();
        // Only valid after pack has laid the panel out; for example, a packed height of 420 with a
        // 50-pixel vFiler panel gives 370.
        dialogAdvancedDfmDim = new Dimension(dialog.getWidth(), dialog.getHeight() - vfilerTunnelingPanel.getHeight());
        // Integer division runs first: a packed height of 451 gives 451/3 = 150, then 300.
        dialogBasicDim = new Dimension(dialog.getWidth(), 2 * (dialog.getHeight() / 3));
        dialog.setSize(dialogBasicDim);
        // Hidden only after measuring, so the dialog opens in basic mode at the basic size.
        advancedOptionsPanelWithEmptyBorder.setVisible(false);
        dialog.setLocationRelativeTo(frame);
        dialog.addKeyListener(new KeyOperationsListener(dialog));
        // Must be the last step, since on a modal dialog this call does not return until the
        // dialog closes.
        dialog.setVisible(true);
    }

    private void addServerTypeRadioPanel(JPanel panel) {
        ontapRadioButton = new JRadioButton("Data ONTAP", true);
        // Choosing ONTAP shows the vFiler row and resets the port to the ONTAP default for the
        // current transport. In advanced mode it also grows the dialog back to the full advanced
        // size.
        ontapRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                vfilerTunnelingPanel.setVisible(true);
                portField.setText(Integer.toString(getSelectedDefaultPort()));
                if (optionsButton.getText().equals("Basic <<")) {
                    dialog.setSize(dialogAdvancedOntapDim);
                    mainPanel.updateUI();
                }
            }
        });
        ontapRadioButton.addKeyListener(new KeyOperationsListener(dialog));
        dfmRadioButton = new JRadioButton("DataFabric Manager server", false);
        // Mirror image of the ONTAP listener: hides the vFiler row and, in advanced mode, shrinks
        // to the DFM size so no blank gap remains.
        dfmRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                vfilerTunnelingPanel.setVisible(false);
                portField.setText(Integer.toString(getSelectedDefaultPort()));
                if (optionsButton.getText().equals("Basic <<")) {
                    dialog.setSize(dialogAdvancedDfmDim);
                    mainPanel.updateUI();
                }
            }
        });
        dfmRadioButton.addKeyListener(new KeyOperationsListener(dialog));
        serverTypeRadioButtonGroup = new ButtonGroup();
        serverTypeRadioButtonGroup.add(ontapRadioButton);
        serverTypeRadioButtonGroup.add(dfmRadioButton);
        radioPanel = new JPanel(new GridLayout(2, 1));
        radioPanel.add(ontapRadioButton);
        radioPanel.add(dfmRadioButton);
        radioPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " Server Type "));
        panel.add(radioPanel, BorderLayout.WEST);
    }

    private void addServerCredentialPanel(JPanel panel) {
        serverCredentialPanel = new JPanel(new BorderLayout());
        serverCredentialPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        JPanel labelsPanel = new JPanel(new GridLayout(3, 1, 0, 5));
        labelsPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
        JPanel fieldsPanel = new JPanel(new GridLayout(3, 1, 0, 5));

        JLabel serverLabel = new JLabel("Server");
        serverTextField = new JTextField(16);
        // Pressing Enter in the server, user or password field runs connect directly.
        addControlKeyListener(serverTextField);
        serverTextField.addKeyListener(new KeyOperationsListener(dialog));
        // Keeps the connection name in step with the server name as the user types, unless
        // autoCompleteConnectionName is off.
        serverTextField.getDocument().addDocumentListener(new DocumentListener() {

            // Plain text fields raise no attribute changes, so only inserts and removals matter.
            @Override
            public void changedUpdate(DocumentEvent e) {
            }

            @Override
            public void insertUpdate(DocumentEvent e) {
                // Each keystroke rewrites the name field with the whole trimmed server text, so a
                // name typed earlier is replaced as soon as the server field changes again.
                if (autoCompleteConnectionName)
                    connectionNameField.setText(serverTextField.getText().trim());
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                if (autoCompleteConnectionName)
                    connectionNameField.setText(serverTextField.getText().trim());
            }
        });

        JLabel usernameLabel = new JLabel("Username");
        userTextField = new JTextField(16);
        addControlKeyListener(userTextField);
        userTextField.addKeyListener(new KeyOperationsListener(dialog));

        JLabel passwordLabel = new JLabel("Password");
        passwordField = new JPasswordField(16);
        addControlKeyListener(passwordField);
        passwordField.addKeyListener(new KeyOperationsListener(dialog));

        labelsPanel.add(serverLabel);
        labelsPanel.add(usernameLabel);
        labelsPanel.add(passwordLabel);

        fieldsPanel.add(serverTextField);
        fieldsPanel.add(userTextField);
        fieldsPanel.add(passwordField);

        serverCredentialPanel.add(labelsPanel, BorderLayout.WEST);
        serverCredentialPanel.add(fieldsPanel, BorderLayout.EAST);
        panel.add(serverCredentialPanel, BorderLayout.EAST);
    }

    private void addManageConnectionsPanel(JPanel panel) {
        manageConnectionsPanel = new JPanel(new BorderLayout());
        TitledBorder titledBorder = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                " Manage Connections ");
        CompoundBorder cborder = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 40, 0, 40),
                titledBorder);
        manageConnectionsPanel.setBorder(cborder);

        connectionNameAndFieldPanel = new JPanel(new BorderLayout());
        connectionNameLabel = new JLabel("Connection Name ");
        connectionNameField = new JTextField(16);
        connectionNameAndFieldPanel.add(connectionNameLabel, BorderLayout.WEST);
        connectionNameAndFieldPanel.add(connectionNameField, BorderLayout.CENTER);

        connectionNameAndTablePanel = new JPanel(new BorderLayout());
        // Save and Delete update both this model and ConnectItem.connectionList, so the table and
        // the stored list stay in step.
        connectionListTableModel = new ConnectionListTableModel();
        connectionsListTable = new JTable(connectionListTableModel);
        connectionsListTable.setFillsViewportHeight(true);
        connectionsListTable.setShowGrid(false);
        // Without a header, the single name column looks like a plain list.
        connectionsListTable.setTableHeader(null);
        connectionsListTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // The first click of a double click has already selected the row, which
                // loadConnection then reads.
                if (e.getClickCount() == 2) {
                    loadConnection();
                }
            }
        });
        connectionScrollPane = new JScrollPane(connectionsListTable);
        connectionScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        connectionScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Fixed preferred size, which feeds into the packed size measured in the constructor.
        connectionScrollPane.setPreferredSize(new Dimension(270, 100));

        connectionNameAndTablePanel.add(connectionNameAndFieldPanel, BorderLayout.NORTH);
        // Blank label used as a vertical spacer between the name field and the list.
        connectionNameAndTablePanel.add(new JLabel("  "), BorderLayout.CENTER);
        connectionNameAndTablePanel.add(connectionScrollPane, BorderLayout.SOUTH);
        connectionNameAndTablePanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 5, 0));

        JPanel buttonsGridPanel = new JPanel(new GridLayout(3, 1));
        // Each button sits in its own default FlowLayout panel, so it keeps its natural size
        // instead of stretching to fill its grid cell.
        buttonsGridPanel.setBorder(BorderFactory.createEmptyBorder(30, 50, 0, 0));

        JPanel loadPanel = new JPanel();
        JButton loadButton = new JButton("Load");
        loadPanel.add(loadButton);
        loadButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                loadConnection();
            }
        });
        JPanel savePanel = new JPanel();
        JButton saveButton = new JButton("Save");
        savePanel.add(saveButton);
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                saveConnection();
            }
        });
        JPanel deletePanel = new JPanel();
        JButton deleteButton = new JButton("Delete");
        deletePanel.add(deleteButton);
        deleteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteConnection();
            }
        });

        buttonsGridPanel.add(loadPanel);
        buttonsGridPanel.add(savePanel);
        buttonsGridPanel.add(deletePanel);

        manageConnectionsPanel.add(connectionNameAndTablePanel, BorderLayout.WEST);
        manageConnectionsPanel.add(buttonsGridPanel, BorderLayout.EAST);

        panel.add(manageConnectionsPanel, BorderLayout.SOUTH);
    }

    private void addConnectOptionsButtons(JPanel panel) {
        connectOptionsButtonPanel = new JPanel();

        connectButton = new JButton("Connect");
        cancelButton = new JButton("Cancel");
        optionsButton = new JToggleButton("Advanced >>");

        connectButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                connect();
            }
        });
        connectButton.addKeyListener(new KeyOperationsListener(dialog));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Cancel only disposes; entries are lost unless they were saved as a connection.
                dialog.dispose();
            }
        });
        cancelButton.addKeyListener(new KeyOperationsListener(dialog));
        // An ItemListener is used because it is told about both selection and deselection of the
        // toggle.
        optionsButton.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {

                    // The dialog is never re-packed after construction, so showing the section has
                    // to be paired with an explicit size change.
                    optionsButton.setText("Basic <<");
                    advancedOptionsPanelWithEmptyBorder.setVisible(true);

                    // Dialog size of optional advanced panel for various server
                    // types
                    if (ontapRadioButton.isSelected())
                        dialog.setSize(dialogAdvancedOntapDim);
                    else
                        dialog.setSize(dialogAdvancedDfmDim);

                } else {

                    optionsButton.setText("Advanced >>");
                    advancedOptionsPanelWithEmptyBorder.setVisible(false);
                    // Returns to the basic size; the vFiler row keeps whatever visibility the
                    // radio buttons gave it.
                    dialog.setSize(dialogBasicDim);
                }
            }
        });
        optionsButton.addKeyListener(new KeyOperationsListener(dialog));

        connectOptionsButtonPanel.add(connectButton);
        connectOptionsButtonPanel.add(cancelButton);
        connectOptionsButtonPanel.add(optionsButton);

        panel.add(connectOptionsButtonPanel, BorderLayout.SOUTH);
    }

    private void addAdvancedOptionsPanel(JPanel panel) {
        advancedOptionsPanelWithEmptyBorder = new JPanel();
        advancedOptionsPanelWithEmptyBorder.setBorder(BorderFactory.createEmptyBorder(20, 0, 20, 0));

        advancedOptionsPanel = new JPanel(new BorderLayout());
        advancedOptionsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " Advanced "));

        // One row with three cells: transport, port and timeout.
        connectionParametersPanel = new JPanel(new GridLayout(1, 3));

        vfilerTunnelingPanel = new JPanel(new GridLayout(2, 3));
        vfilerTunnelingPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));

        JPanel transportPanel = new JPanel();
        JLabel transportLabel = new JLabel("Transport");
        String[] protocolString = { "HTTP", "HTTPS" };
        protocolComboBox = new JComboBox<String>(protocolString);
        // HTTPS is the default, so the initial ONTAP port is 443.
        protocolComboBox.setSelectedIndex(1);
        transportPanel.add(transportLabel);
        transportPanel.add(protocolComboBox);
        // Any change of transport resets the port to the default for the current server type,
        // discarding a typed port.
        protocolComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                portField.setText(Integer.toString(getSelectedDefaultPort()));
            }
        });
        protocolComboBox.addKeyListener(new KeyOperationsListener(dialog));

        JPanel portPanel = new JPanel();
        JLabel portLabel = new JLabel("Port");
        portField = new JTextField(4);
        // Needs ontapRadioButton and protocolComboBox to exist already; with the defaults (ONTAP,
        // HTTPS) this starts as 443.
        portField.setText(Integer.toString(getSelectedDefaultPort()));
        portPanel.add(portLabel);
        portPanel.add(portField);
        portField.addKeyListener(new KeyOperationsListener(dialog));

        JPanel timeoutPanel = new JPanel();
        timeoutCheckBox = new JCheckBox("Timeout");
        timeoutTextField = new JTextField(3);
        timeoutTextField.setEditable(false);
        timeoutTextField.addKeyListener(new KeyOperationsListener(dialog));
        // Unticking clears the value as well as locking the field, so after a manual untick
        // connect reads an empty timeout.
        timeoutCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object source = e.getSource();
                if (((AbstractButton) source).getModel().isSelected()) {
                    timeoutTextField.setEditable(true);
                } else {
                    timeoutTextField.setText("");
                    timeoutTextField.setEditable(false);
                }
            }
        });
        timeoutCheckBox.addKeyListener(new KeyOperationsListener(dialog));
        JLabel secondsLabel = new JLabel("seconds");
        timeoutPanel.add(timeoutCheckBox);
        timeoutPanel.add(timeoutTextField);
        timeoutPanel.add(secondsLabel);

        connectionParametersPanel.add(transportPanel);
        connectionParametersPanel.add(portPanel);
        connectionParametersPanel.add(timeoutPanel);
        advancedOptionsPanel.add(connectionParametersPanel, BorderLayout.NORTH);

        JLabel emptyLabel = new JLabel("");
        vfilerTunnelingCheckBox = new JCheckBox("Use vFiler or Vserver tunneling");
        vfilerTunnelingCheckBox.setSelected(false);
        JLabel vfilerLabel = new JLabel("vFiler unit or Vserver name");
        vfiler = new JTextField(16);
        vfiler.setEditable(false);
        vfiler.addKeyListener(new KeyOperationsListener(dialog));
        // Same pattern as the timeout box: unticking empties the name, which connect then turns
        // into null.
        vfilerTunnelingCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object source = e.getSource();
                if (((AbstractButton) source).getModel().isSelected()) {
                    vfiler.setEditable(true);
                } else {
                    vfiler.setText("");
                    vfiler.setEditable(false);
                }
            }
        });
        vfilerTunnelingCheckBox.addKeyListener(new KeyOperationsListener(dialog));

        // With rows fixed at two, GridLayout uses two columns for these four components. The blank
        // label therefore sits above the check box, and the name label sits above the text field.
        vfilerTunnelingPanel.add(emptyLabel);
        vfilerTunnelingPanel.add(vfilerLabel);
        vfilerTunnelingPanel.add(vfilerTunnelingCheckBox);
        vfilerTunnelingPanel.add(vfiler);
        advancedOptionsPanel.add(vfilerTunnelingPanel, BorderLayout.SOUTH);
        advancedOptionsPanelWithEmptyBorder.add(advancedOptionsPanel);

        panel.add(advancedOptionsPanelWithEmptyBorder, BorderLayout.CENTER);
    }

    private void addControlKeyListener(JComponent comp) {
        comp.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                // Only Enter is handled; other keys reach the field as normal.
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    connect();
                }
            }
        });
    }

    /**
     * ONTAP uses 80 for HTTP and 443 for HTTPS; DataFabric Manager uses 8088 and 8488. Any item
     * other than the exact text "HTTP" counts as HTTPS.
     */
    private int getSelectedDefaultPort() {
        if (ontapRadioButton.isSelected()) {
            if (protocolComboBox.getSelectedItem().toString().equals("HTTP")) {
                return 80;
            } else {
                return 443;
            }
        } else {
            if (protocolComboBox.getSelectedItem().toString().equals("HTTP")) {
                return 8088;
            } else {
                return 8488;
            }
        }
    }

    private void connect() {
        // The type name passed to Server is "dfm" when the DFM button is selected and "ontap"
        // otherwise.
        String serverTypeName = "ontap";
        if (dfmRadioButton.isSelected()) {
            serverTypeName = "dfm";
        }
        String serverName = serverTextField.getText().trim();
        String userName = userTextField.getText().trim();
        String password = passwordField.getText().trim();

        String protocol = protocolComboBox.getSelectedItem().toString();
        // Computed before parsing so that a blank port keeps it; for example, DFM with HTTP and an
        // empty port field connects on 8088.
        int selectedDefaultPort = getSelectedDefaultPort();

        // A blank port falls back to the default for the selected type and transport. Any other
        // text must parse as an int; if the port or timeout does not, the dialog stays open with a
        // message.
        String portText = portField.getText().trim();
        // Stays 0 when the timeout field is blank.
        int timeout = 0;

        String timeoutText = timeoutTextField.getText().trim();
        try {
            if (!portText.isEmpty()) {
                selectedDefaultPort = Integer.parseInt(portText);
            }
            if (!timeoutText.isEmpty()) {
                timeout = Integer.parseInt(timeoutText);
            }
        } catch (NumberFormatException exception) {
            // Parented to the dialog; returning before any Server is built leaves every entry in
            // place for correction, e.g. a port of "80a" or "80.5".
            JOptionPane.showMessageDialog(dialog, "Port and timeout must be whole numbers: " + exception.getMessage(),
                    "Connection Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        String vfilerName = vfiler.getText().trim();
        // An empty name becomes null, the value passed when no tunneling is wanted.
        if (vfilerName.isEmpty()) {
            vfilerName = null;
        }

        Server server = null;
        try {
            // Any exception from the Server constructor is reported over the main frame and closes
            // the dialog before any tab or the status bar is touched.
            server = new Server(serverTypeName, serverName, userName, password, protocol, selectedDefaultPort, timeout,
                    vfilerName);
        } catch (Exception exception) {
            JOptionPane.showMessageDialog(View.frame, "Failed to connect: " + exception.getMessage(),
                    "Connection Error", JOptionPane.ERROR_MESSAGE);
            dispose();
            return;
        }

        // Assign the server to the active tab
        int selectedIndex = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();
        // Only the tab selected at this moment receives the server, and the status bar shows the
        // same server.
        ExecuteTabPanel executeTabPanel = (ExecuteTabPanel) ExecuteDevelopPane.executeTabbedPane
                .getComponentAt(selectedIndex);
        executeTabPanel.setServer(server);
        View.statusBar.setServerStatus(server);

        // Based on the discovered version, select appropriate API document version

        String apiDocVersion = server.getApiDocVersion();
        // A false result means the reported version is not in the drop-down. The dialog is then
        // disposed before the warning appears, and the warning is parented to the main frame.
        if (!APIExplorerPanel.apiDropDownComboBox.selectApiDocVersion(apiDocVersion)) {
            dispose();

            JOptionPane.showMessageDialog(View.frame, "API Version: " + apiDocVersion + " not listed.\n"
                    + "Please select the API Document manually.", "Warning!", JOptionPane.WARNING_MESSAGE);
        }

        // Reached on success whether or not the API version was found.
        dispose();
    }

    private void loadConnection() {
        // With nothing selected the result is -1 and the method returns. The view row is used
        // directly on the model because the table has no sorter.
        int selectedRow = connectionsListTable.getSelectedRow();
        if (selectedRow < 0)
            return;
        // Turned off before any field is set, so filling the server field below does not overwrite
        // the name being loaded; it is restored at the end.
        autoCompleteConnectionName = false;
        String name = (String) connectionsListTable.getModel().getValueAt(selectedRow, 0);

        Connection connection = ConnectItem.connectionList.getConnection(name);
        // set name field
        connectionNameField.setText(name);
        // set the server type and the advanced panels based on connection
        // server type
        if (connection.getServerType() == ServerType.ONTAP) {
            // setSelected does not fire the radio button's action listener, so the vFiler row and
            // resize steps that listener would perform are repeated here.
            ontapRadioButton.setSelected(true);
            vfilerTunnelingPanel.setVisible(true);
            if (optionsButton.getText().equals("Basic <<")) {
                dialog.setSize(dialogAdvancedOntapDim);
                mainPanel.updateUI();
            }
        } else {
            dfmRadioButton.setSelected(true);
            vfilerTunnelingPanel.setVisible(false);
            if (optionsButton.getText().equals("Basic <<")) {
                dialog.setSize(dialogAdvancedDfmDim);
                mainPanel.updateUI();
            }
        }
        // set server field
        serverTextField.setText(connection.getServerName());
        // set user field
        userTextField.setText(connection.getUserName());
        // A Connection holds no password, so the field is blanked and must be typed again. The
        // transport is set before the port because changing the combo selection fires its
        // listener, which resets the port to the default.
        passwordField.setText("");
        // set protocol field
        if (connection.getTransportType() == Transport.HTTPS)
            protocolComboBox.setSelectedIndex(1);
        else
            protocolComboBox.setSelectedIndex(0);
        // set port
        portField.setText(connection.getPort());
        // set timeout check box and text field
        timeoutCheckBox.setSelected(connection.isTimeoutChecked());
        // Setting the check box does not fire its listener, so the text and editability are
        // applied directly, and the stored timeout is kept even when the box is unticked.
        timeoutTextField.setText(connection.getTimeout());
        timeoutTextField.setEditable(connection.isTimeoutChecked());
        // set use vfiler check box and text field
        vfilerTunnelingCheckBox.setSelected(connection.isVfilerTunnelChecked());
        // Same as the timeout: name and editability follow the stored values without going through
        // the check box listener.
        vfiler.setText(connection.getVfilerUnitName());
        vfiler.setEditable(connection.isVfilerTunnelChecked());
        // Restored so that later typing in the server field drives the name again.
        autoCompleteConnectionName = true;
    }

    private void saveConnection() {
        // getConnection returns null for a blank name, so Save then does nothing.
        Connection connection = this.getConnection();
        if (connection == null) {
            return;
        }
        // A false result is treated as a name clash, and the user is asked whether to replace the
        // stored profile.
        if (!ConnectItem.connectionList.addConnection(connection)) {
            int choice = JOptionPane.showConfirmDialog(View.frame,
                    "Connection name: " + connection.getConnectionName() + " already exists.\n"
                            + "Do you want to overwrite?",
                    "Duplicate Connection", JOptionPane.YES_NO_OPTION);
            // Choosing No or closing the prompt leaves the stored connection unchanged.
            if (choice == JOptionPane.YES_OPTION) {
                ConnectItem.connectionList.overwriteConnection(connection);
            }
            // Returning skips the addRow below, since the name is already listed; only a new name
            // adds a row.
            return;
        }
        ((ConnectionListTableModel) connectionsListTable.getModel()).addRow(new String[] { connection.getConnectionName() });
    }

    private void deleteConnection() {
        // Same -1 guard as loadConnection.
        int selectedRow = connectionsListTable.getSelectedRow();
        if (selectedRow < 0)
            return;
        // The stored connection is looked up by the row's name, then removed from both the list
        // and the table at the same row index.
        String name = (String) connectionsListTable.getValueAt(selectedRow, 0);
        Connection connection = ConnectItem.connectionList.getConnection(name);
        ConnectItem.connectionList.removeConnection(connection);
        ((ConnectionListTableModel) connectionsListTable.getModel()).removeRow(selectedRow);
    }

    /**
     * Builds a Connection from the current fields without validation: port and timeout stay as
     * trimmed strings, the password is not included, and a blank connection name gives null.
     */
    public Connection getConnection() {
        // get connection name
        String connectionName = connectionNameField.getText().trim();
        if (connectionName.isEmpty())
            return null;
        
        // get server type
        ServerType serverType = ServerType.ONTAP;
        if (dfmRadioButton.isSelected())
            serverType = ServerType.DFM;
        
        // get server
        String serverName = serverTextField.getText().trim();
        // get user
        String userName = userTextField.getText().trim();

        // get protocol
        Transport transport = Transport.HTTPS;
        // Index 0 is HTTP; any other index gives HTTPS.
        if (protocolComboBox.getSelectedIndex() == 0)
            transport = Transport.HTTP;
        // get port
        String port = portField.getText().trim();
        // is timeout checked
        boolean isTimeoutChecked = timeoutCheckBox.isSelected();
        // get timeout
        String timeout = timeoutTextField.getText().trim();
        // is vfiler tunneling checked
        boolean isVfilerChecked = vfilerTunnelingCheckBox.isSelected();
        // get vfiler name
        String vfilerName = vfiler.getText().trim();

        // Timeout text and vFiler name are taken as they are, even when their check boxes are
        // unticked.
        return new Connection(connectionName, serverType, serverName, userName, transport, port, isTimeoutChecked,
                timeout, isVfilerChecked, vfilerName);
    }
}
