/*
 * Builds the File menu in four groups split by separators: new, save, save as, save all and close;
 * generate and execute; import and export; then exit. Every item is also published in a public
 * static field, which each later FileMenu construction overwrites.
 */
package galrerel.menubar.file;

import java.awt.event.KeyEvent;

import javax.swing.JMenu;

public class FileMenu extends JMenu {

	private static final long serialVersionUID = -3450137830148495699L;
	public static NewItem newItem;
	public static SaveItem saveItem;
	public static SaveAsItem saveAsItem;
	public static SaveAllItem saveAllItem;
	public static CloseItem closeItem;
	public static GenerateItem generateItem;
	public static ExecuteItem executeItem;
	public static ImportItem importItem;
	public static ExportItem exportItem;
	public static ExitItem exitItem;

	public FileMenu() {
		super();

		this.setText("File");
		this.setMnemonic(KeyEvent.VK_F);

		newItem = new NewItem();
		this.add(newItem);

		saveItem = new SaveItem();
		this.add(saveItem);

		saveAsItem = new SaveAsItem();
		this.add(saveAsItem);

		saveAllItem = new SaveAllItem();
		this.add(saveAllItem);

		closeItem = new CloseItem();
		this.add(closeItem);

		this.addSeparator();

		generateItem = new GenerateItem();
		this.add(generateItem);

		executeItem = new ExecuteItem();
		this.add(executeItem);

		this.addSeparator();

		importItem = new ImportItem();
		this.add(importItem);

		// Export is a JMenu rather than a JMenuItem, so it opens a submenu instead of firing an
		// action.
		exportItem = new ExportItem();
		this.add(exportItem);
		
		this.addSeparator();

		exitItem = new ExitItem();
		this.add(exitItem);
	}
}
