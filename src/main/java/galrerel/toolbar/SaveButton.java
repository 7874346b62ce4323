/*
 * A flat toolbar button with the "save" icon that highlights on hover. A primary-button release
 * over it saves the selected workflow through FileMenu.saveItem. Key events are passed to a
 * KeyOperationsListener.
 */
package galrerel.toolbar;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

import galrerel.IconMap;
import galrerel.KeyOperationsListener;
import galrerel.menubar.file.FileMenu;

public class SaveButton extends JButton
{
	private static final long serialVersionUID = 5196128380274601125L;
	
	public SaveButton()
	{
		super(new IconMap().getIcon("save"));
		setToolTipText("Save Current Workflow.");
		// Drawn without its background until the pointer enters, and restored to flat when it
		// leaves.
		setContentAreaFilled(false);
		addMouseListener(new MouseListener()
			{
				public void mouseClicked(MouseEvent event)
				{
					return;
				}

				public void mouseEntered(MouseEvent event)
				{
					setContentAreaFilled(true);
				}

				public void mouseExited(MouseEvent event)
				{
					setContentAreaFilled(false);
				}

				public void mousePressed(MouseEvent event)
				{
					return;
				}

				public void mouseReleased(MouseEvent event)
				{
					// Runs on a primary-button release over the button, and needs
					// FileMenu.saveItem built before the first click.
					if (contains(event.getPoint()) && event.getButton() == MouseEvent.BUTTON1)
						FileMenu.saveItem.saveSelectedWorkflow();
				}
			});
		// Keyboard handling is left to KeyOperationsListener; pressing keys never reaches the
		// mouseReleased save path.
		addKeyListener(new KeyOperationsListener());
	}
}
