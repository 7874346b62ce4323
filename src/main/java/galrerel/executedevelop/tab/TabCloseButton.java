/*
 * Draws a tab's close button, which asks its owning TabLabelCloseButtonPanel to close the tab on
 * click and swaps to a hover icon while the pointer is over it.
 */
package galrerel.executedevelop.tab;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JButton;

import galrerel.IconMap;
import galrerel.KeyOperationsListener;

/**
 * Button for the tab component for self-closing purposes
 *
 */
public class TabCloseButton extends JButton {

	private static final long serialVersionUID = 3279958998510336304L;

	/**
	 * Loaded once when the class loads and shared by every close button.
	 */
	private static Icon closeIcon = new IconMap().getIcon("closeIcon");
	private static Icon closeIcon_hover = new IconMap().getIcon("closeIcon_hover");

	private TabLabelCloseButtonPanel tabLabelCloseButtonPanel;

	public TabCloseButton(TabLabelCloseButtonPanel tabLabelCloseButtonPanel) {
		super(closeIcon);
		// Both sides use the icon width, so the button is a square as wide as the icon.
		super.setPreferredSize(new Dimension(closeIcon.getIconWidth(), closeIcon.getIconWidth()));
		super.setContentAreaFilled(false);
		this.tabLabelCloseButtonPanel = tabLabelCloseButtonPanel;
		this.addKeyListener(new KeyOperationsListener());
		this.addMouseListener(new MouseListener() {

			@Override
			public void mouseClicked(MouseEvent arg0) {
				// Closing goes through the panel, which finds the tab's current index in its
				// tabbed pane.
				tabLabelCloseButtonPanel.closeTab();
			}

			@Override
			public void mouseEntered(MouseEvent arg0) {
				setIcon(closeIcon_hover);
			}

			@Override
			public void mouseExited(MouseEvent arg0) {
				setIcon(closeIcon);
			}

			@Override
			public void mousePressed(MouseEvent arg0) {
			}

			@Override
			public void mouseReleased(MouseEvent arg0) {
			}
			
		});
	}

}
