package galrerel.apiexplorer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import galrerel.KeyOperationsListener;
import galrerel.View;

/**
 * Input Dialog Box, to accept parameters corresponding to newly added
 * Api Document. Parameters include Api Document path, Server Type
 * (i.e. Ontap or DFM) and Api Version.
 */
public class AddNewApiDocDialog extends JDialog {
    /**
     * SerialVersion for this class.
     */
    private static final long serialVersionUID = 9061412228843932075L;

    /**
     * Parent Frame.
     */
    private JFrame frame;

    /**
     * Main Panel for Dialog Box.
     */
    private JPanel mainPanel;

    /**
     * Dialog Box Object.
     */
    private AddNewApiDocDialog dialog;

    /**
     * Panel to accept Api Document path and Server Type e.g. Ontap or
     * DFM.
     */
    private JPanel apiDocPathServerTypePanel;

    /**
     * Sub Panel in <code>apiDocPathServerTypePanel</code>, to accept
     * Api Document path.
     */
    private JPanel apiDocPathPanel;

    /**
     * Label for <code>apiDocPathTextField</code>, to accept Api
     * Document path.
     */
    private JLabel apiDocPathLabel;

    /**
     * Text Field to accept Api Document path.
     */
    private JTextComponent apiDocPathTextField;

    /**
     * Button to browse Api Document path.
     */
    private JButton apiDocPathBrowseButton;

    /**
     * Flag to check the validity of Api Document path, accepted in
     * <code>apiDocPathTextField</code>.
     */
    private boolean isValidPath = false;

    /**
     * Sub Panel in <code>apiDocPathServerTypePanel</code>, to choose
     * the Server Type for the corresponding Api Document.
     */
    private JPanel serverTypeRadioPanel;

    /**
     * RadioButton to choose Ontap Cluster-Mode/Vserver server.
     */
    private JRadioButton ontapClusterVserverModeRadioButton;

    /**
     * RadioButton to choose Ontap 7-Mode server.
     */
    private JRadioButton ontap7ModeRadioButton;

    /**
     * RadioButton to choose DFM (Data Fabric Manager) server.
     */
    private JRadioButton dfmRadioButton;

    /**
     * RadioButton group for the server type RadioButtons, hence to
     * enable a single RadioButton choice at any instance.
     */
    private ButtonGroup serverTypeRadioButtonGroup;

    /**
     * Sub Panel in <code>mainPanel</code>, to accept
     * Api Version for the corresponding Api Document.
     */
    private JPanel apiVersionPanel;

    /**
     * Label for <code>apiVersionTextField</code>, to accept Api
     * Version.
     */
    private JLabel apiVersionLabel;

    /**
     * Text Field to accept Api Version for the corresponding Api
     * Document.
     */
    private JTextComponent apiVersionTextField;

    /**
     * Flag to check the validity of Api Version, accepted in
     * <code>apiVersionTextField</code>.
     */
    private boolean isValidVersion = false;

    /**
     * Sub Panel in <code>mainPanel</code> to contain the CheckBox
     * asking user permission to save the Api Document path
     * and the button panel.
     */
    private JPanel rememberJCheckBoxDoneCancelButtonPanel;

    /**
     * CheckBox asking user permission to save the Api Document
     * path.
     */
    private JCheckBox rememberPathCheckBox;

    /**
     * Sub Panel to contain <code>doneButton</code> and
     * <code>cancelButton</code> buttons.
     */
    private JPanel doneCancelbuttonPanel;

    /**
     * Button to indicate that the chosen/added Api Document confirms
     * to the specified server type and api version within the Api
     * Document. Also, it stores the Api Definition corresponding to
     * the chosen/added Api Document.
     */
    private JButton doneButton;

    /**
     * Button to cancel adding the Api Document. If pressed, the
     * Add New Api Dialog is disposed.
     */
    private JButton cancelButton;

    /**
     * List of Unique Identifiers for the chosen/loaded Api Documents,
     * entered by the user using the <code>doneButton</code>.
     */
    private List<String> docNames = new ArrayList<String>();

    /**
     * To indicate whether the corresponding document is to be
     * overwritten, when doc already exists.
     */
    private boolean docNameOverwrite = false;

    /**
     * Constructor.
     *
     * It creates all the components of the Dialog Box and displays it.
     */
    public AddNewApiDocDialog() {
        super(View.frame, "Add New Api Document", true);

        this.frame = View.frame;

        // If the parent frame is not on screen, the constructor returns before building any
        // component, so the dialog is never shown.
        if (!frame.isShowing()) {
            return;
        }

        // This must be set before the panel builders run, because each of them passes dialog to a
        // KeyOperationsListener.
        this.dialog = this;

        this.mainPanel = new JPanel(new BorderLayout());
        this.mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 2, 0, 2));

        this.apiDocPathPanel = getApiDocPathPanel();
        this.serverTypeRadioPanel = getServerTypeRadioPanel();

        this.apiDocPathServerTypePanel = new JPanel(new BorderLayout());
        this.apiDocPathServerTypePanel.add(apiDocPathPanel, BorderLayout.NORTH);
        this.apiDocPathServerTypePanel.add(serverTypeRadioPanel, BorderLayout.SOUTH);
        this.mainPanel.add(apiDocPathServerTypePanel, BorderLayout.NORTH);

        this.apiVersionPanel = getApiVersionPanel();
        this.mainPanel.add(apiVersionPanel, BorderLayout.CENTER);

        this.rememberJCheckBoxDoneCancelButtonPanel = new JPanel(new BorderLayout());
        rememberJCheckBoxDoneCancelButtonPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        this.mainPanel.add(rememberJCheckBoxDoneCancelButtonPanel, BorderLayout.SOUTH);

        this.rememberPathCheckBox = new JCheckBox("Remember the path of the Api Document during subsequent launches");
        this.rememberJCheckBoxDoneCancelButtonPanel.add(rememberPathCheckBox, BorderLayout.NORTH);

        this.doneCancelbuttonPanel = getDoneCancelButtonPanel();
        this.rememberJCheckBoxDoneCancelButtonPanel.add(doneCancelbuttonPanel, BorderLayout.SOUTH);

        this.dialog.getContentPane().add(mainPanel);
        this.dialog.setResizable(false);
        this.dialog.pack();
        this.dialog.setLocationRelativeTo(frame);
        // The key listener is added first: the dialog is modal, so setVisible blocks until Done or
        // Cancel disposes it. When the constructor returns, callers can read getDocNames,
        // getDocPath and the flags straight away.
        this.dialog.addKeyListener(new KeyOperationsListener(dialog));
        this.dialog.setVisible(true);
    }

    /**
     * Creates Api Document Path panel, containing a comment, provided
     * by <code>apiDocPathLabel</code>, a text field to accept the path
     * provided by the user, and a Button to browse the file on the
     * user system.
     *
     * @return The Panel corresponding to the Api Document path to be accepted
     * as a parameter from the user.
     */
    private JPanel getApiDocPathPanel() {
        this.apiDocPathLabel = new JLabel("Path:");
        this.apiDocPathLabel.setToolTipText("Set the path for loading new Api Document");
        this.apiDocPathLabel.addKeyListener(new KeyOperationsListener(dialog));

        this.apiDocPathTextField = new JTextField(40);
        this.apiDocPathTextField.setToolTipText(
                "Set the path for loading new Api Document");
        addControlKeyListener(this.apiDocPathTextField);
        this.apiDocPathTextField.addKeyListener(new KeyOperationsListener(dialog));
        // The original border is captured before any validation replaces it, so clearing the field
        // can restore the plain look.
        final Border defaultBorder = apiDocPathTextField.getBorder();

        this.apiDocPathTextField.getDocument().addDocumentListener(
                new DocumentListener() {
                    // A plain text field fires changedUpdate only for attribute changes, so typed
                    // text is handled by insertUpdate and removeUpdate alone.
                    @Override
                    public void changedUpdate(DocumentEvent documentEvent) {
                    }

                    @Override
                    public void insertUpdate(DocumentEvent documentEvent) {
                        // The text is trimmed, so a path of only spaces counts as empty: Done is
                        // disabled and the border is reset instead of being checked.
                        String aPath = apiDocPathTextField.getText().trim();
                        if (aPath.isEmpty()) {
                            doneButton.setEnabled(false);
                            apiDocPathTextField.setBorder(defaultBorder);
                            isValidPath = false;
                        } else {
                            checkFile(aPath);
                        }
                    }

                    @Override
                    public void removeUpdate(DocumentEvent documentEvent) {
                        String aPath = apiDocPathTextField.getText().trim();
                        if (aPath.isEmpty()) {
                            doneButton.setEnabled(false);
                            apiDocPathTextField.setBorder(defaultBorder);
                            isValidPath = false;
                        } else {
                            checkFile(aPath);
                        }
                    }
                });

        this.apiDocPathBrowseButton = new JButton("Browse");
        this.apiDocPathBrowseButton.setToolTipText("Browse the path for loading new Api Document");
        this.apiDocPathBrowseButton.addKeyListener(new KeyOperationsListener(dialog));
        this.apiDocPathBrowseButton.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent actionEvent) {
                        JFileChooser fileChooser = new JFileChooser();
                        fileChooser.setDialogTitle("Browse new Api Document");
                        // The chooser is parented on the main frame rather than this dialog.
                        int result = fileChooser.showOpenDialog(View.frame);
                        if (result == JFileChooser.APPROVE_OPTION) {
                            String path = fileChooser.getSelectedFile().getPath();
                            // Setting the text fires the document listener, so a browsed path is
                            // validated and coloured exactly as if it had been typed.
                            apiDocPathTextField.setText(path);
                        }
                    }
                });

        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " Api Document "));
        panel.setToolTipText("Set the path for loading new Api Document");
        panel.addKeyListener(new KeyOperationsListener(dialog));
        panel.add(apiDocPathLabel);
        panel.add(apiDocPathTextField);
        panel.add(apiDocPathBrowseButton);

        return panel;
    }

    /**
     * Creates Server Type panel, containing radio buttons corresponding to
     * Ontap Cluster-Mode/Vserver, Ontap 7-Mode and DFM, grouped together
     * using <code>serverTypeRadioButtonGroup</code> to allow only one
     * selection at a time.
     *
     * @return The Panel corresponding to the Server Type to be selected
     * by the user.
     */
    private JPanel getServerTypeRadioPanel() {
        // Cluster-Mode starts selected to match the initial label and " Ontap Api Version " title
        // set in getApiVersionPanel. The radio actions only run on a user click, so the two must
        // be kept in step by hand.
        this.ontapClusterVserverModeRadioButton =
                new JRadioButton("Data ONTAP - Cluster Mode/Vserver", true);
        this.ontapClusterVserverModeRadioButton.setToolTipText(
                "Select the server type corresponding to the selected Api Document");
        this.ontapClusterVserverModeRadioButton.addKeyListener(new KeyOperationsListener(dialog));
        this.ontapClusterVserverModeRadioButton.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent actionEvent) {
                        apiVersionLabel.setText("<major_version>.<minor_version> (e.g. 1.16)");
                        apiVersionPanel.setBorder(BorderFactory.createTitledBorder(
                                BorderFactory.createEtchedBorder(), " Ontap Api Version "));
                    }
                });

        this.ontap7ModeRadioButton = new JRadioButton("Data ONTAP - 7 Mode", false);
        this.ontap7ModeRadioButton.setToolTipText(
                "Select the Server Type corresponding to the selected Api Document");
        this.ontap7ModeRadioButton.addKeyListener(new KeyOperationsListener(dialog));
        this.ontap7ModeRadioButton.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent actionEvent) {
                        apiVersionLabel.setText("<major_version>.<minor_version> (e.g. 1.16)");
                        apiVersionPanel.setBorder(BorderFactory.createTitledBorder(
                                BorderFactory.createEtchedBorder(), " Ontap Api Version "));
                    }
                });

        this.dfmRadioButton = new JRadioButton("DataFabric Manager server", false);
        this.dfmRadioButton.setToolTipText("Select the Server Type corresponding to the selected Api Document");
        this.dfmRadioButton.addKeyListener(new KeyOperationsListener(dialog));
        this.dfmRadioButton.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent actionEvent) {
                        // DFM versions take a different example and title. Ontap versions use 1.16
                        // and DFM uses 5.1, but both are checked by the same checkVersion rules.
                        apiVersionLabel.setText("<major_version>.<minor_version> (e.g. 5.1)");
                        apiVersionPanel.setBorder(BorderFactory.createTitledBorder(
                                BorderFactory.createEtchedBorder(), " DataFabric Manager server Version "));
                    }
                });

        // Grouping makes the three buttons mutually exclusive, so createDocName can rely on
        // exactly one being selected.
        this.serverTypeRadioButtonGroup = new ButtonGroup();
        this.serverTypeRadioButtonGroup.add(ontapClusterVserverModeRadioButton);
        this.serverTypeRadioButtonGroup.add(ontap7ModeRadioButton);
        this.serverTypeRadioButtonGroup.add(dfmRadioButton);

        JPanel panel = new JPanel(new GridLayout(3, 1));
        panel.setToolTipText("Select the Server Type corresponding to the selected Api Document");
        panel.add(ontapClusterVserverModeRadioButton);
        panel.add(ontap7ModeRadioButton);
        panel.add(dfmRadioButton);
        panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " Server Type "));
        return panel;
    }

    /**
     * Creates a panel containing a comment, provided by
     * <code>apiVersionLabel</code> and a text field to accept the
     * version provided by the user.
     *
     * @return The Panel corresponding to the Api Version to be selected
     * by the user.
     */
    private JPanel getApiVersionPanel() {
        this.apiVersionLabel = new JLabel("<major_version>.<minor_version> (e.g. 1.16)");
        this.apiVersionLabel.setToolTipText("Api Version corresponding to the selected Api Document");
        this.apiVersionLabel.addKeyListener(new KeyOperationsListener(dialog));

        this.apiVersionTextField = new JTextField(4);
        final Border defaultBorder = apiVersionTextField.getBorder();
        this.apiVersionTextField.setToolTipText("Api Version corresponding to the selected Api Document");
        addControlKeyListener(this.apiVersionTextField);
        this.apiVersionTextField.addKeyListener(new KeyOperationsListener(dialog));
        this.apiVersionTextField.getDocument().addDocumentListener(
                new DocumentListener() {
                    @Override
                    public void changedUpdate(DocumentEvent documentEvent) {
                    }

                    @Override
                    public void insertUpdate(DocumentEvent documentEvent) {
                        // A version of only spaces counts as empty and turns Done off without
                        // running checkVersion.
                        String version = apiVersionTextField.getText().trim();
                        if (version.isEmpty()) {
                            doneButton.setEnabled(false);
                            apiVersionTextField.setBorder(defaultBorder);
                            isValidVersion = false;
                        } else {
                            checkVersion(version);
                        }
                    }

                    @Override
                    public void removeUpdate(DocumentEvent documentEvent) {
                        String version = apiVersionTextField.getText().trim();
                        if (version.isEmpty()) {
                            doneButton.setEnabled(false);
                            apiVersionTextField.setBorder(defaultBorder);
                            isValidVersion = false;
                        } else {
                            checkVersion(version);
                        }
                    }
                });

        JPanel panel = new JPanel(new BorderLayout());
        panel.setToolTipText("Api Version corresponding to the selected Api Document");
        panel.add(apiVersionLabel, BorderLayout.WEST);
        panel.add(apiVersionTextField, BorderLayout.EAST);
        panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " Ontap Api Version "));
        return panel;
    }

    /**
     * Creates a panel containing Done and Cancel buttons, which are 
     * arranged in horizontal order within a single row.
     *
     * @return A Panel containing <code>doneButton</code> and
     * <code>cancelButton</code>.
     */
    private JPanel getDoneCancelButtonPanel() {
        this.doneButton = new JButton("Done");
        this.doneButton.setToolTipText("Press to confirm the Server Type and Api Version " +
                "corresponding to the Api Document");

        JPanel doneButtonPanel = new JPanel();
        doneButtonPanel.add(doneButton);
        this.doneButton.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent actionEvent) {
                        done();
                    }
                });
        this.doneButton.addKeyListener(new KeyOperationsListener(dialog));
        // Done starts disabled. checkFile and checkVersion each enable it only when their own
        // field is valid and the other flag is already true.
        this.doneButton.setEnabled(false);

        this.cancelButton = new JButton("Cancel");
        this.cancelButton.setToolTipText("Press to cancel loading new Api Version");

        JPanel cancelButtonPanel = new JPanel();
        cancelButtonPanel.add(cancelButton);
        this.cancelButton.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent actionEvent) {
                        // Cancel disposes without touching docNames, so the caller sees an empty
                        // list and knows nothing was added.
                        dispose();
                    }
                });
        this.cancelButton.addKeyListener(new KeyOperationsListener(dialog));

        JPanel panel = new JPanel(new GridLayout(1, 2, 10, 0));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 0, 5, 0));
        panel.add(doneButtonPanel);
        panel.add(cancelButtonPanel);
        return panel;
    }

    /**
     * Performs following actions for the Done button click event:
     * 1. Creates a unique identifier for the chosen and confirmed
     *    Api Document.
     * 2. Read the Api Definition from the the chosen and confirmed
     *    Api Document and stores into the corresponding data
     *    structures in <code>apiDropDownComboBox</code>.
     * 3. Adds the unique identifier for the chosen and confirmed Api
     *    Document to <code>docNames</code>, for further
     *    reference by <code>APIExplorerPanel</code> class.
     * 4. Disposes the Add New Api Dialog.
     * */
    private void done() {
        // A null name means the version is already present or the user declined to overwrite it.
        // In both cases the dialog stays open for another try.
        String docName = createDocName();
        if (docName == null) {
            return;
        }

        String docPath = apiDocPathTextField.getText().trim();
        // If the read fails, the dialog stays open and nothing is added to docNames.
        if (!APIExplorerPanel.apiDropDownComboBox.readFileSetParser(docName, docPath)) {
            return;
        } else {
            docNames.add(docName);

            // A Cluster-Mode doc is also loaded as a separate Vserver doc
            if (docName.contains("Cluster-Mode")) {
                // For example, "Ontapi 1.20 Cluster-Mode" becomes "Ontapi 1.20 Vserver". Both
                // names are parsed from the same docPath.
                String vserverDocName = docName.replace("Cluster-Mode", "Vserver");

                if (vserverDocName == null) {
                    return;
                } else {
                    // The Cluster-Mode name is already in docNames at this point, so a failed
                    // Vserver read returns with the dialog still open and that first name still
                    // listed.
                    if (!APIExplorerPanel.apiDropDownComboBox.readFileSetParser(vserverDocName, docPath)) {
                        // The read failed or did not complete. So we do not want to add document
                        return;
                    }

                    docNames.add(vserverDocName);
                }
            }

            // Everything has succeeded.
            dialog.dispose();
        }
    }

    /**
     * Creates a unique identifier for the chosen and confirmed Api
     * Document.
     *
     * @return A unique identifier for the chosen and confirmed Api
     * Document, or null if the user declines it.
     */
    private String createDocName() {
        // Resulting names: DFM 5.1 gives "DFM 5.1", Cluster-Mode 1.16 gives "Ontapi 1.16
        // Cluster-Mode", 7-Mode 1.14 gives "Ontapi 1.14", and 7-Mode 1.15 or 2.0 gives "Ontapi
        // 1.15 7-Mode" or "Ontapi 2.0 7-Mode".
        String docName = null;
        String docDescription = null; // For use in dialog texts
        String version = apiVersionTextField.getText().trim();

        if (dfmRadioButton.isSelected()) {
            docName = "DFM " + version;
            docDescription = "DataFabric Manager server";
        } else {
            docName = "Ontapi " + version;
            docDescription = "Ontap (7-Mode)";
            if (ontapClusterVserverModeRadioButton.isSelected()) {
                docName += " Cluster-Mode";
                docDescription = "Ontap (Cluster-Mode)";
            } else {
                // Done is reachable only after checkVersion has accepted at least two integer
                // parts, so versions[1] exists. Any third part, as in "1.16.2", plays no role in
                // the 7-Mode rule.
                String[] versions = version.split("\\.");
                int majorVersion = Integer.parseInt(versions[0]);
                int minorVersion = Integer.parseInt(versions[1]);

                // Any major version other than 1 always gets the suffix, whatever its minor
                // version.
                if (majorVersion != 1 || minorVersion >= 15) {
                    // The 7-Mode suffix is added only for versions from 1.15 on
                    docName += " 7-Mode";
                }
            }
        }

        // The name is matched against every drop-down entry. A match that is also in the doc list
        // is refused outright, while a match that is only in the drop-down may be overwritten
        // after confirmation.
        for (int i = 0; i < APIExplorerPanel.apiDropDownComboBox.getItemCount(); i++) {
            if (APIExplorerPanel.apiDropDownComboBox.getItemAt(i).equals(docName)) {
                if (APIExplorerPanel.apiDropDownComboBox.apiDocList.getDocList().contains(docName)) {
                    JOptionPane.showMessageDialog(
                            View.frame,
                            "Api version " + version + " for " + docDescription + " is already present.\n" +
                                    "Please specify a different Api version.",
                            "Invalid Input",
                            JOptionPane.WARNING_MESSAGE);
                    return null;
                } else {
                    int response =
                            JOptionPane.showConfirmDialog(
                                    View.frame,
                                    "Api version " + version + " for " + docDescription + " is already present.\n" +
                                            "Do you want to overwrite " + docName + "?",
                                    "Invalid Input",
                                    JOptionPane.YES_NO_OPTION);

                    if (response != JOptionPane.YES_OPTION) {
                        // The flag is cleared on a declined overwrite, so an earlier yes does not
                        // leak into a later attempt.
                        docNameOverwrite = false;
                        return null;
                    } else {
                        docNameOverwrite = true;
                    }
                }
            }
        }

        return docName;
    }

    /**
     * Provides the unique identifiers for the chosen and confirmed Api
     * Document, which are entered by the user using
     * <code>doneButton</code>.
     *
     * @return A unique identifier for the chosen and confirmed Api
     * Document, entered by the user using <code>doneButton</code>.
     */
    public List<String> getDocNames() {
        // This returns the live list, holding zero, one or two names (two when a Cluster-Mode doc
        // also added its Vserver name).
        return docNames;
    }

    /**
     * Provides the path for the chosen and confirmed Api Document.
     */
    public String getDocPath() {
        // The value is read from the field on each call, so it reflects whatever text the field
        // holds when called.
        return apiDocPathTextField.getText().trim();
    }

    /**
     * Provides the flag denoting permission to the user to save
     * the chosen and confirmed Api Document path for future use.
     *
     * @return A boolean, denoting the permission to the user to
     * save the chosen and confirmed Api Document path for future use.
     */
    public boolean shouldRememberPath() {
        return rememberPathCheckBox.isSelected();
    }

    /**
     * @return A boolean flag denoting if the user approves of
     * overwriting the Api Definition corresponding to the
     * chosen and confirmed Api Document, already stored in
     * <code>apiDropDownComboBox</code>.
     */
    public boolean shouldOverwriteDocName() {
        return docNameOverwrite;
    }

    /**
     * JOption Pop up, to provide the prompt for no Api Document path
     * provided.
     */
    private void popupEmptyPathWarning() {
        JOptionPane.showMessageDialog(
                View.frame,
                "Api Document path cannot be empty. \nPlease provide valid path.",
                "Invalid Path",
                JOptionPane.WARNING_MESSAGE);
    }

    /**
     * JOption Pop up, to provide the prompt for an invalid Api Document
     * path provided.
     */
    private void popupInvalidPathWarning(String path) {
        JOptionPane.showMessageDialog(
                View.frame,
                "Could not find Api Document at: " + apiDocPathTextField.getText().trim() + "\nPlease provide valid path.",
                "Invalid Path",
                JOptionPane.WARNING_MESSAGE);
    }

    /**
     * JOption Pane, to provide the prompt for no Api Version
     * provided.
     */
    private void popupEmptyVersionWarning() {
        JOptionPane.showMessageDialog(
                View.frame,
                "Api version can not be empty. \nPlease provide valid version.",
                "Invalid Version",
                JOptionPane.WARNING_MESSAGE);
    }

    /**
     * JOption Pane, to provide the prompt for an invalid Api Version
     * provided.
     */
    private void popupInvalidVersionWarning(String version) {
        JOptionPane.showMessageDialog(
                View.frame,
                "Invalid Api version specified: " + version + "\nPlease provide valid version.",
                "Invalid Version",
                JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Adds Key Listener so that ENTER in the Api Document path and
     * Api Version textFields either confirms the input or pops up
     * a warning about the invalid input.
     */
    private void addControlKeyListener(final JTextComponent textField) {
        textField.addKeyListener(
                new KeyAdapter() {
                    @Override
                    public void keyPressed(KeyEvent keyEvent) {
                        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
                            // ENTER acts like Done when Done is enabled. Otherwise it reports the
                            // path problem first and mentions the version only once the path is
                            // valid.
                            if (doneButton.isEnabled()) {
                                done();
                            } else {
                                if (!isValidPath) {
                                    String path = apiDocPathTextField.getText().trim();
                                    if (path.isEmpty()) {
                                        popupEmptyPathWarning();
                                    } else {
                                        popupInvalidPathWarning(path);
                                    }
                                } else {
                                    if (!isValidVersion) {
                                        String version = apiVersionTextField.getText().trim();
                                        if (version.isEmpty()) {
                                            popupEmptyVersionWarning();
                                        } else {
                                            popupInvalidVersionWarning(version);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Checks the non empty Api Document path and marks the text field
     * border: green for an existing file, orange for a directory or a
     * partial match of a file name, red otherwise.
     *
     * @param filePath Path provided in the Api Document path textField.
     */
    private void checkFile(String filePath) {
        // Done is disabled first, so every outcome except an existing regular file leaves it off
        // until both fields are valid again.
        doneButton.setEnabled(false);

        File file = new File(filePath);
        // Only an existing regular file passes. A directory gets an orange border but is still not
        // a valid path.
        if ((!file.exists()) || (!file.isFile())) {
            if (file.isDirectory()) {
                apiDocPathTextField.setBorder(BorderFactory.createEtchedBorder(Color.ORANGE, Color.YELLOW));
                isValidPath = false;
            } else {
                int index = file.getPath().lastIndexOf(File.separatorChar);
                // A name with no separator, such as a bare relative file name, returns here with
                // the border unchanged from its previous state.
                if (index < 0) {
                    isValidPath = false;
                    return;
                }

                String filePathPrefix = file.getPath().substring(0, index);
                // This is the text after the last separator. For "/docs/ont", the prefix is
                // "/docs" and the initials are "ont".
                String fileNameInitials = file.getPath().substring(index + 1, file.getPath().length());
                File filePathPrefixFile = new File(filePathPrefix);
                boolean isPartiallyMatched = false;

                if (filePathPrefixFile.exists() && filePathPrefixFile.isDirectory()) {
                    File[] listFile = filePathPrefixFile.listFiles();
                    // listFiles gives null for a folder that cannot be read, which matches nothing.
                    for (File subFile : listFile != null ? listFile : new File[0]) {
                        // Matching uses contains, not startsWith, so "ont" also matches
                        // "myontapi.xml". Any match anywhere in the parent directory gives orange,
                        // otherwise red.
                        if (subFile.getName().contains(fileNameInitials)) {
                            isPartiallyMatched = true;
                            break;
                        }
                    }
                }
                if (isPartiallyMatched) {
                    apiDocPathTextField.setBorder(BorderFactory.createEtchedBorder(Color.ORANGE, Color.YELLOW));
                } else {
                    apiDocPathTextField.setBorder(BorderFactory.createEtchedBorder(Color.RED, Color.PINK));
                }
                isValidPath = false;
            }
        } else {
            // Green means an existing regular file. Done turns on here only if the version was
            // already valid.
            apiDocPathTextField.setBorder(BorderFactory.createEtchedBorder(Color.GREEN, Color.LIGHT_GRAY));
            isValidPath = true;
            if (isValidVersion) {
                doneButton.setEnabled(true);
            }
        }
    }

    /**
     * Tentative parsing to check the non empty Api Version for various
     * correct patterns. Essentially for <major_version>.<minor_version>.
     *
     * @param version Version provided in the Api Version textField.
     */
    private void checkVersion(String version) {
        doneButton.setEnabled(false);
        // The parameter is replaced with the field's current trimmed text, so the check always
        // reflects the field itself.
        version = apiVersionTextField.getText().trim();

        // The trailing dot must be rejected here because split drops trailing empty parts: "1.16."
        // would split into "1" and "16" and pass. A leading "0" rejects both "0.5" and "01.2".
        if (version.endsWith(".") ||
                version.startsWith(".") ||
                version.startsWith("0")) {
            setIncorrectVersionParameters();
            return;
        }

        String[] versions = version.split("\\.");
        // At least two dot-separated parts are required, so "1" is invalid while "1.16" and
        // "1.16.3" are valid.
        if (versions.length < 2) {
            setIncorrectVersionParameters();
            return;
        } else {
            try {
                // An empty middle part, as in "1..2", or any non-digit text makes parseInt throw
                // and is caught below as invalid. A negative part such as "1.-2" is rejected
                // explicitly.
                for (String versionNum : versions)
                    if (Integer.parseInt(versionNum) < 0) {
                        setIncorrectVersionParameters();
                        return;
                    }
            } catch (NumberFormatException nFE) {
                setIncorrectVersionParameters();
                return;
            }
            setCorrectVersionParameters();
            // Done is enabled only when the path was validated as well. Otherwise the version
            // turns green but Done stays off.
            if (isValidPath) {
                doneButton.setEnabled(true);
            }
            return;
        }
    }

    /**
     * If input version string is not in correct pattern, then reddish border
     * around the text field is enabled to notify the user.
     */
    private void setIncorrectVersionParameters() {
        apiVersionTextField.setBorder(BorderFactory.createEtchedBorder(Color.RED, Color.PINK));
        isValidVersion = false;
    }

    /**
     * If input version string is in correct pattern, then greenish border
     * around the text field is enabled to notify the user.
     */
    private void setCorrectVersionParameters() {
        apiVersionTextField.setBorder(BorderFactory.createEtchedBorder(Color.GREEN, Color.LIGHT_GRAY));
        isValidVersion = true;
    }
}
