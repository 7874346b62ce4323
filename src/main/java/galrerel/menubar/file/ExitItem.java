/*
 * Menu item that quits by posting a WINDOW_CLOSING event for the main frame onto the system event
 * queue.
 */
package galrerel.menubar.file;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JMenuItem;

import galrerel.IconMap;
import galrerel.View;

public class ExitItem extends JMenuItem {

	private static final long serialVersionUID = -6225354288195532625L;

	public ExitItem() {
		super();

		this.setText("Exit                                          Alt+F4");
		this.setMnemonic(KeyEvent.VK_F4);
		this.setIcon(new IconMap().getIcon("exit"));
		this.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					shutdown();
				}
			}
		);
	}

	public void shutdown() {
		WindowEvent windowEvent = new WindowEvent(View.frame, WindowEvent.WINDOW_CLOSING);
		// Posting the event instead of exiting directly sends the exit through the frame's close
		// operation and window listeners, just as the title bar close button would.
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(windowEvent);
	}
}
