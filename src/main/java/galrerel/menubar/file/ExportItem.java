/*
 * Export submenu holding an XML export item and a language export item. Each time the submenu
 * opens, the language item's label is rebuilt from the language currently chosen in the
 * Preferences menu, with a different run of spaces per language so the Ctrl+Shift+L hint lines up.
 */
package galrerel.menubar.file;

import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import galrerel.IconMap;
import galrerel.menubar.preferences.PreferencesMenu;

public class ExportItem extends JMenu {

	private static final long serialVersionUID = 8599915878204039887L;
	public static XMLExportItem xmlExportItem;
	public static LanguageExportItem languageExportItem;

	public ExportItem() {
		super();

		this.setText("Export                              Ctrl+Alt+X");
		this.setMnemonic(KeyEvent.VK_X);
		this.setIcon(new IconMap().getIcon("export"));

		xmlExportItem = new XMLExportItem();
		this.add(xmlExportItem);

		languageExportItem = new LanguageExportItem();
		this.add(languageExportItem);

		// menuSelected fires as the submenu opens, so the label is up to date before its items are
		// drawn.
		this.addMenuListener(new MenuListener() {
			// Update language export menu item to add currently selected
			// language:
			public void menuSelected(MenuEvent e) {
				// The selected language must not be null, because equals is called on it below.
				String selectedLanguage = PreferencesMenu.languagesMenu.getSelectedLanguage();
				// A language outside the six handled keeps this empty string, leaving the item
				// with a blank label.
				String languageExportItemMenuString = "";

				// Matching is case-sensitive here, so "Python" matches but "python" does not.
				if (selectedLanguage.equals("C#")) {
					languageExportItemMenuString = selectedLanguage + "                 Ctrl+Shift+L";
				}
				else if (selectedLanguage.equals("C")) {
					languageExportItemMenuString = selectedLanguage + "                    Ctrl+Shift+L";
				}
				else if (selectedLanguage.equals("Java")) {
					languageExportItemMenuString = selectedLanguage + "               Ctrl+Shift+L";
				}
				else if (selectedLanguage.equals("Perl")) {
					languageExportItemMenuString = selectedLanguage + "                Ctrl+Shift+L";
				}
				else if (selectedLanguage.equals("Python")) {
					languageExportItemMenuString = selectedLanguage + "           Ctrl+Shift+L";
				}
				else if (selectedLanguage.equals("Ruby")) {
					languageExportItemMenuString = selectedLanguage + "              Ctrl+Shift+L";
				}
				
				languageExportItem.setText(languageExportItemMenuString);
			}

			public void menuCanceled(MenuEvent e) {
			}

			public void menuDeselected(MenuEvent e) {
			}
		});
	}
}
