/*
 * Shows a non-modal Options dialog over View.frame whose check boxes and fetch-size field start
 * from the current values held by PreferencesMenu.optionsItem. A change listener on the iterator
 * check box fills or clears the fetch-size field. A document listener checks the field on every
 * edit; while comprehension is on and the text is not a positive whole number, it marks the field
 * with a red border and tooltip and disables Save. Save copies the widget states into optionsItem
 * and closes the dialog. Restore Defaults only resets the widgets to optionsItem's defaults, and
 * nothing is stored until Save is pressed.
 */
package galrerel.menubar.preferences;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import galrerel.KeyOperationsListener;
import galrerel.View;

/**
 * The "Options" dialog displays a set of preferences that can be changed and saved
 * 
 * 
 */
public class OptionsDialog extends JDialog {

    /**
     * Each dialog builds its own widgets, so the listeners added on construction belong to that
     * dialog alone.
     */
    private static final long serialVersionUID = 1987121236947802028L;

    // Options dialog
    private static JPanel mainPanel = null;

    // Include comments in code
    private JCheckBox includeCommentsInCodeCheckBox = new JCheckBox("Include comments in generated code");

    // Include optional elements in code generation
    private JCheckBox includeOptionalElementsCheckBox = new JCheckBox(
            "Include optional elements in code generation");

    // Enable iterator comprehension
    private JCheckBox enableIteratorComprehensionCheckBox = new JCheckBox("Enable iterator comprehension");

    private JLabel iteratorFetchSizeLabel = new JLabel("Iterator Fetch Size");
    private JPanel iteratorFetchSizePanel = new JPanel(new BorderLayout());
    /**
     * Holds the fetch size as text; it is editable only while iterator comprehension is checked
     * and is left empty otherwise.
     */
    private JTextField iteratorFetchSizeTextField = new JTextField(8);

    // execute multiple APIs in a single invocation
    private JCheckBox executeMultipleAPIsCheckBox = new JCheckBox("Execute multiple APIs in single invocation");

    // Show API name/execution time in result display
    private JCheckBox showAPINameExecutionTimeCheckBox = new JCheckBox(
            "Show API name and execution time as comment in XML output");

    // Save changes to preferences
    private JPanel saveChangesButtonPanel = new JPanel();
    /**
     * The document listener enables or disables this button according to whether the fetch size is
     * valid.
     */
    private JButton saveChangesButton = new JButton("Save Changes");

    // Reset to factory default options
    private JPanel restoreDefaultsButtonPanel = new JPanel();
    private JButton restoreDefaultsButton = new JButton("Restore Defaults");

    /**
     * Shown around the fetch-size field while its text fails checkIteratorFetchSize.
     */
    private static final Border errorBorder = BorderFactory.createEtchedBorder(Color.RED, Color.PINK);
    /**
     * Put back whenever the fetch size becomes valid or Restore Defaults clears the field.
     */
    private static Border defaultBorder = null;

    public OptionsDialog() {

        // The false argument makes the dialog non-modal, so setVisible at the end of the
        // constructor returns at once and the frame stays usable.
        super(View.frame, "Options", false);

        // Setup the option panel
        mainPanel = new JPanel(new GridLayout(4, 2, 50, 10));
        // The grid's 4 rows by 2 columns hold exactly the eight components added below: five check
        // boxes, the fetch-size panel and the two button panels.
        mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // Include comments in code
        includeCommentsInCodeCheckBox.setSelected(PreferencesMenu.optionsItem.getCurrentIncludeCommentsInCode());
        mainPanel.add(includeCommentsInCodeCheckBox);
        includeCommentsInCodeCheckBox.addKeyListener(new KeyOperationsListener(this));

        // Include optional elements in code generation
        includeOptionalElementsCheckBox.setSelected(PreferencesMenu.optionsItem.getCurrentIncludeOptionalElements());
        mainPanel.add(includeOptionalElementsCheckBox);
        includeOptionalElementsCheckBox.addKeyListener(new KeyOperationsListener(this));

        // Enable iterator comprehension
        enableIteratorComprehensionCheckBox.setSelected(PreferencesMenu.optionsItem
                .getCurrentEnableIteratorComprehension());
        mainPanel.add(enableIteratorComprehensionCheckBox);
        // A check box's ChangeListener also fires on rollover and press, not just on selection;
        // repeat calls do no harm because setIteratorFetchSizeTextField only fills the field when
        // it is empty.
        enableIteratorComprehensionCheckBox.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent ev) {
                setIteratorFetchSizeTextField();
            }
        });
        enableIteratorComprehensionCheckBox.addKeyListener(new KeyOperationsListener(this));

        iteratorFetchSizePanel.add(iteratorFetchSizeLabel, BorderLayout.WEST);
        iteratorFetchSizePanel.add(iteratorFetchSizeTextField, BorderLayout.EAST);
        iteratorFetchSizePanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 0));
        mainPanel.add(iteratorFetchSizePanel);

        // Runs before the document listener is attached, so filling the field here is not
        // validated and cannot disable Save while the dialog is being built.
        setIteratorFetchSizeTextField();

        // The first dialog's field gives the default border, before any error border is set.
        if (defaultBorder == null)
            defaultBorder = iteratorFetchSizeTextField.getBorder();
        // From here on every edit of the field is checked, including setText calls made by the
        // change listener and by Restore Defaults.
        addIteratorFetchSizeDocumentListener();

        iteratorFetchSizeLabel.addKeyListener(new KeyOperationsListener(this));
        iteratorFetchSizeTextField.addKeyListener(new KeyOperationsListener(this));

        // Execute multiple APIs
        executeMultipleAPIsCheckBox.setSelected(PreferencesMenu.optionsItem.getCurrentExecuteMultipleAPIs());
        mainPanel.add(executeMultipleAPIsCheckBox);
        executeMultipleAPIsCheckBox.addKeyListener(new KeyOperationsListener(this));

        // Show API Name/Time
        showAPINameExecutionTimeCheckBox.setSelected(PreferencesMenu.optionsItem.getCurrentShowAPINameExecutionTime());
        mainPanel.add(showAPINameExecutionTimeCheckBox);
        showAPINameExecutionTimeCheckBox.addKeyListener(new KeyOperationsListener(this));

        // Save Changes to Preferences
        saveChangesButtonPanel.add(saveChangesButton);
        mainPanel.add(saveChangesButtonPanel);
        saveChangesButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // saveChanges returns true when it finishes, so a completed save closes the
                // dialog.
                boolean optionsSaved = saveChanges();
                if (optionsSaved)
                    dispose();
            }
        });
        saveChangesButton.addKeyListener(new KeyOperationsListener(this));

        // Restore Defaults Button
        restoreDefaultsButtonPanel.add(restoreDefaultsButton);
        mainPanel.add(restoreDefaultsButtonPanel);
        restoreDefaultsButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // Only the widgets change; nothing reaches optionsItem until Save is pressed.
                restoreDefaults();
            }
        });
        restoreDefaultsButton.addKeyListener(new KeyOperationsListener(this));

        this.getContentPane().add(mainPanel);

        this.setResizable(false);
        this.pack();
        this.setLocationRelativeTo(View.frame);
        this.setVisible(true);
    }

    private boolean saveChanges() {
        // Writes to optionsItem's current values, the same ones the constructor reads, so the next
        // dialog opens with them.
        PreferencesMenu.optionsItem.setCurrentIncludeCommentsInCode(includeCommentsInCodeCheckBox.isSelected());

        PreferencesMenu.optionsItem.setCurrentIncludeOptionalElements(includeOptionalElementsCheckBox.isSelected());

        PreferencesMenu.optionsItem.setCurrentEnableIteratorComprehension(enableIteratorComprehensionCheckBox
                .isSelected());

        // With comprehension off, the fetch size stored in optionsItem is left as it was.
        if (enableIteratorComprehensionCheckBox.isSelected()) {
            String iteratorFetchSize = iteratorFetchSizeTextField.getText().trim();

            PreferencesMenu.optionsItem.getDefaultIteratorFetchSize();

            // The document listener disables Save unless the trimmed text parses to a positive
            // long, so this parse is expected to succeed.
            long fetchSize = Long.parseLong(iteratorFetchSize);
            PreferencesMenu.optionsItem.setCurrentIteratorFetchSize(fetchSize);
        }

        PreferencesMenu.optionsItem.setCurrentExecuteMultipleAPIs(executeMultipleAPIsCheckBox.isSelected());

        PreferencesMenu.optionsItem
                .setCurrentShowAPINameExecutionTime(showAPINameExecutionTimeCheckBox.isSelected());

        return true;
    }

    private void restoreDefaults() {
        includeCommentsInCodeCheckBox.setSelected(PreferencesMenu.optionsItem.getDefaultIncludeCommentsInCode());
        includeOptionalElementsCheckBox.setSelected(PreferencesMenu.optionsItem.getDefaultIncludeOptionalElements());

        // setSelected fires the change listener when the state differs, so the fetch-size field
        // may already be refilled or cleared before the branch below runs.
        enableIteratorComprehensionCheckBox.setSelected(PreferencesMenu.optionsItem
                .getDefaultEnableIteratorComprehension());
        if (enableIteratorComprehensionCheckBox.isSelected()) {
            // Unlike the change listener, which keeps any text already in the field, this
            // overwrites it with the default size, e.g. replacing a typed 500.
            iteratorFetchSizeTextField.setText("" + PreferencesMenu.optionsItem.getDefaultIteratorFetchSize() + "");
            iteratorFetchSizeTextField.setEditable(true);
        } else {
            iteratorFetchSizeTextField.setText("");
            // Clears any error tooltip and red border left from invalid text, since an empty field
            // is valid once the box is unchecked.
            iteratorFetchSizeTextField.setToolTipText(null);
            iteratorFetchSizeTextField.setBorder(defaultBorder);
            iteratorFetchSizeTextField.setEditable(false);
        }

        executeMultipleAPIsCheckBox.setSelected(PreferencesMenu.optionsItem.getDefaultExecuteMultipleAPIs());

        showAPINameExecutionTimeCheckBox
                .setSelected(PreferencesMenu.optionsItem.getDefaultShowAPINameExecutionTime());
    }

    /**
     * Keeps the field in step with the iterator check box; called from the constructor and from
     * the check box's change listener.
     */
    private void setIteratorFetchSizeTextField() {
        if (enableIteratorComprehensionCheckBox.isSelected()) {
            // An existing entry is kept; only an empty field is filled with the current saved
            // size.
            if (iteratorFetchSizeTextField.getText().trim().isEmpty())
                iteratorFetchSizeTextField.setText("" + PreferencesMenu.optionsItem.getCurrentIteratorFetchSize()
                        + "");

            iteratorFetchSizeTextField.setEditable(true);
        } else {
            // Clearing the text fires removeUpdate, which sees the box unchecked, accepts the
            // empty field and re-enables Save.
            iteratorFetchSizeTextField.setText("");
            iteratorFetchSizeTextField.setEditable(false);
        }
    }

    private void addIteratorFetchSizeDocumentListener() {
        // JTextField.setText fires a remove and then an insert, so both handlers run the same
        // check, and the last one decides the border and the state of the Save button.
        iteratorFetchSizeTextField.getDocument().addDocumentListener(new DocumentListener() {

            @Override
            public void removeUpdate(DocumentEvent e) {
                String insertedText = iteratorFetchSizeTextField.getText().trim();

                boolean validIteratorFetchSize = checkIteratorFetchSize(insertedText);

                if (validIteratorFetchSize) {
                    // checkIteratorFetchSize sets the tooltip only on failure, so the valid path
                    // must clear it here.
                    iteratorFetchSizeTextField.setToolTipText(null);

                    iteratorFetchSizeTextField.setBorder(defaultBorder);

                    saveChangesButton.setEnabled(true);
                } else {
                    iteratorFetchSizeTextField.setBorder(errorBorder);
                    saveChangesButton.setEnabled(false);
                }
            }

            @Override
            public void insertUpdate(DocumentEvent e) {
                String insertedText = iteratorFetchSizeTextField.getText().trim();

                boolean validIteratorFetchSize = checkIteratorFetchSize(insertedText);

                if (validIteratorFetchSize) {
                    iteratorFetchSizeTextField.setToolTipText(null);

                    iteratorFetchSizeTextField.setBorder(defaultBorder);

                    saveChangesButton.setEnabled(true);
                } else {
                    iteratorFetchSizeTextField.setBorder(errorBorder);
                    saveChangesButton.setEnabled(false);
                }
            }

            // Attribute changes do not alter a plain text field's text, so there is nothing to
            // check.
            @Override
            public void changedUpdate(DocumentEvent e) {
            }
        });
    }

    /**
     * Returns whether the trimmed text is an acceptable fetch size, and sets a tooltip saying why
     * when it is not; the caller handles the border and the Save button.
     */
    private boolean checkIteratorFetchSize(String insertedText) {
        // If Iterator fetch Size is not enabled then no checking required
        if (enableIteratorComprehensionCheckBox.isSelected() == false)
            return true;

        // Let's check if the insertedText is a positive integer
        if (insertedText == null || insertedText.isEmpty()) {
            iteratorFetchSizeTextField.setToolTipText("Iterator Fetch Size cannot be empty.");
            return false;
        }

        long iteratorFetchSize = -1;
        try {
            // Long.parseLong rejects text such as '12a', or a number beyond the long range such as
            // '99999999999999999999', which lands in the catch.
            iteratorFetchSize = Long.parseLong(insertedText);
        } catch (NumberFormatException e) {
            iteratorFetchSizeTextField.setToolTipText("Iterator Fetch Size Invalid " + e.getMessage());
            return false;
        }

        // Zero and negative numbers pass the parse but fail here, e.g. '0' or '-5'.
        if (iteratorFetchSize <= 0) {
            iteratorFetchSizeTextField.setToolTipText("Iterator Fetch Size must be positive");
            return false;
        }

        return true;
    }
}
