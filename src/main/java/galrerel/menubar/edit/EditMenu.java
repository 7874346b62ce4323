/*
 * Builds the Edit menu with cut, copy and paste, a separator, then select all and clear all. Each
 * item is kept in a public static field that every new EditMenu overwrites.
 */
package galrerel.menubar.edit;

import java.awt.event.KeyEvent;

import javax.swing.JMenu;

public class EditMenu extends JMenu {

	private static final long serialVersionUID = 2425924572281701542L;
	public static CutItem cutItem;
	public static CopyItem copyItem;
	public static PasteItem pasteItem;
	public static SelectAllItem selectAllItem;
	public static ClearAllItem clearAllItem;

	public EditMenu() {
		super();

		this.setText("Edit");
		this.setMnemonic(KeyEvent.VK_E);

		cutItem = new CutItem();
		this.add(cutItem);

		copyItem = new CopyItem();
		this.add(copyItem);

		pasteItem = new PasteItem();
		this.add(pasteItem);
		
		this.addSeparator();

		selectAllItem = new SelectAllItem();
		this.add(selectAllItem);

		clearAllItem = new ClearAllItem();
		this.add(clearAllItem);
	}
}
