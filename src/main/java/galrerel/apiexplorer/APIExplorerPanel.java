/*
 * Builds the explorer layout: a top row with the API doc combo box in the center and the generate
 * buttons at the east, the search panel beneath it, and the API tree filling the rest.
 */
package galrerel.apiexplorer;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class APIExplorerPanel extends JPanel {
	private static final long serialVersionUID = 5568457493303872730L;
	/**
	 * These fields are static, so each new panel replaces the references that other classes read.
	 */
	public static APIDropDownComboBox apiDropDownComboBox;
	public static GenerateButtonPanel generateButtonPanel;

	public APIExplorerPanel() {
		setLayout(new BorderLayout());

		JPanel panel = new JPanel(new BorderLayout());
		// combo box
		apiDropDownComboBox = new APIDropDownComboBox();
		panel.add(apiDropDownComboBox, BorderLayout.CENTER);
		// generate button panel
		generateButtonPanel = new GenerateButtonPanel();
		panel.add(generateButtonPanel, BorderLayout.EAST);

		JPanel northPanel = new JPanel(new BorderLayout());
		northPanel.add(panel, BorderLayout.NORTH);
		northPanel.add(new APISearchPanel(), BorderLayout.CENTER);

		add(northPanel, BorderLayout.NORTH);

		add(new APITreePanel(), BorderLayout.CENTER);

	}// end of APIExplorerPanel()

}// end of APIExplorerPanel
