package galrerel.menubar.help;

import java.awt.event.KeyEvent;

import javax.swing.JMenu;

/**
 * Help menu with the user guide and the About box, each published through a static field.
 */
public class HelpMenu extends JMenu {

	private static final long serialVersionUID = -4632851187012467113L;
	/**
	 * Replaced each time a HelpMenu is built, so these hold the latest menu's items.
	 */
	public static UserGuideItem userGuideItem;
	public static AboutGalrerelItem aboutGalrerelItem;

	public HelpMenu() {
		super();

		this.setText("Help");
		this.setMnemonic(KeyEvent.VK_H);

		userGuideItem = new UserGuideItem();
		this.add(userGuideItem);

		aboutGalrerelItem = new AboutGalrerelItem();
		this.add(aboutGalrerelItem);
	}
}
