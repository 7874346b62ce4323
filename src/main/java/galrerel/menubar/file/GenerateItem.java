/*
 * Menu item that starts generation by calling generate on the API explorer's static generate
 * button panel, which must already be created before the item is clicked.
 */
package galrerel.menubar.file;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;

import galrerel.IconMap;
import galrerel.apiexplorer.APIExplorerPanel;

public class GenerateItem extends JMenuItem {

	private static final long serialVersionUID = -3348629962370050796L;

	public GenerateItem() {
		super();

		this.setText("Generate                                 Ctrl+G");
		this.setMnemonic(KeyEvent.VK_G);
		this.setIcon(new IconMap().getIcon("right-arrow"));
		this.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					generate();
				}
			}
		);
	}

	public void generate() {
		APIExplorerPanel.generateButtonPanel.generate();
	}
}
