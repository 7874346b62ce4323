/*
 * Delete menu item that runs the same delete action as the shared delete button in
 * AddedApisButtonPanel, so the button and the popup share one code path.
 */
package galrerel.addedapisworkflows.addedapis.popupmenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import galrerel.IconMap;
import galrerel.addedapisworkflows.addedapis.AddedApisButtonPanel;

public class DeleteItem extends JMenuItem
{
	private static final long serialVersionUID = -937275843346121166L;

	public DeleteItem() 
	{
		setText("Delete");
		setIcon(new IconMap().getIcon("delete"));
		addActionListener(new ActionListener() 
		{
			@Override
			public void actionPerformed(ActionEvent ae)
			{
				AddedApisButtonPanel.deleteButton.delete();
			}
		});
	}
}
