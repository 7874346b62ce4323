/*
 * Edit menu item that calls editNode on the shared edit button in AddedApisButtonPanel, so editing
 * from the popup matches editing from the button.
 */
package galrerel.addedapisworkflows.addedapis.popupmenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import galrerel.IconMap;
import galrerel.addedapisworkflows.addedapis.AddedApisButtonPanel;

public class EditItem extends JMenuItem
{
	private static final long serialVersionUID = -937275843346121166L;

	public EditItem() 
	{
		setText("Edit");
		setIcon(new IconMap().getIcon("edit"));
		addActionListener(new ActionListener() 
		{
			@Override
			public void actionPerformed(ActionEvent ae)
			{
				AddedApisButtonPanel.editButton.editNode();
			}
		});
	}
}
