/*
 * A toolbar that builds its seven buttons in fixed order, in three groups each followed by a
 * separator. It also publishes each button through a static field for code elsewhere.
 */
package galrerel.toolbar;

import javax.swing.JToolBar;

public class ToolBar extends JToolBar
{
	private static final long serialVersionUID = -4419099170066651124L;
	
	/**
	 * Each construction overwrites these statics, so they refer to the latest ToolBar's buttons
	 * and stay null until one is built.
	 */
	public static NewButton newButton;
	public static SaveButton saveButton;
	public static SaveAllButton saveAllButton;
	public static ImportButton importButton;
	public static ExportButton exportButton;
	public static ConnectButton connectButton;
	public static ExecuteButton executeButton;
	
	public ToolBar()
	{
		super();
		
		newButton = new NewButton();
		add(newButton);
		saveButton = new SaveButton();
		add(saveButton);
		saveAllButton = new SaveAllButton();
		add(saveAllButton);
		// Ends the workflow file group (new, save, save all) before import and export.
		addSeparator();
		importButton = new ImportButton();
		add(importButton);
		exportButton = new ExportButton();
		add(exportButton);
		addSeparator();
		connectButton = new ConnectButton();
		add(connectButton);
		executeButton = new ExecuteButton();
		add(executeButton);
		addSeparator();
	}
}
