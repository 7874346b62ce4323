/*
 * Builds the menu bar with File, Edit, Preferences and Help menus, added left to right in that
 * order. Each menu also goes into a public static field, so building a second bar replaces those
 * references.
 */
package galrerel.menubar;

import javax.swing.JMenuBar;

import galrerel.menubar.edit.EditMenu;
import galrerel.menubar.file.FileMenu;
import galrerel.menubar.help.HelpMenu;
import galrerel.menubar.preferences.PreferencesMenu;

public class MenuBar extends JMenuBar {

	private static final long serialVersionUID = 6530682127709494879L;
	public static FileMenu fileMenu;
	public static EditMenu editMenu;
	public static PreferencesMenu preferencesMenu;
	public static HelpMenu helpMenu;

	public MenuBar() {
		super();

		fileMenu = new FileMenu();
		this.add(fileMenu);

		editMenu = new EditMenu();
		this.add(editMenu);

		preferencesMenu = new PreferencesMenu();
		this.add(preferencesMenu);

		helpMenu = new HelpMenu();
		this.add(helpMenu);
	}
}
