/*
 * A flat toolbar button with the "new" icon. Its content area is filled only while the pointer is
 * over it. A primary-button release inside its bounds calls FileMenu.newItem.addNewWorkflow(), so
 * FileMenu.newItem must be built before the first click. Key events go to a shared
 * KeyOperationsListener.
 */
package galrerel.toolbar;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

import galrerel.IconMap;
import galrerel.KeyOperationsListener;
import galrerel.menubar.file.FileMenu;

public class NewButton extends JButton
{
	private static final long serialVersionUID = 6983483080654942284L;
	
	public NewButton()
	{
		super(new IconMap().getIcon("new"));
		setToolTipText("Generate New Workflow.");
		// Starts unfilled, so the button looks flat until mouseEntered fills it.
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
					// Only a primary-button release over the button counts as a click.
					if (contains(event.getPoint()) && event.getButton() == MouseEvent.BUTTON1)
						FileMenu.newItem.addNewWorkflow();
				}
			});
		addKeyListener(new KeyOperationsListener());
	}
}
