/*
 * Adds a menu item that shows a modal information dialog with the name and version properties from
 * Application.properties().
 */
package galrerel.menubar.help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Properties;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import galrerel.Application;
import galrerel.View;

/**
 * Shows the program's name and version, read from galrerel.properties.
 */
public class AboutGalrerelItem extends JMenuItem {

	private static final long serialVersionUID = -8731276420923018345L;

	public AboutGalrerelItem() {
		super();

		this.setText("About Galrerel     Ctrl+Shift+A");
		this.setMnemonic(KeyEvent.VK_A);
		this.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					showAboutGalrerel();
				}
			}
		);
	}

	public void showAboutGalrerel() {
		Properties properties = Application.properties();
		// The name appears in both the message and the title; a missing key yields null, which the
		// concatenation prints as the text null.
		String name = properties.getProperty("name");

		JOptionPane.showMessageDialog(View.frame,
				name + "\nVersion " + properties.getProperty("version"),
				"About " + name,
				JOptionPane.INFORMATION_MESSAGE);
	}
}
