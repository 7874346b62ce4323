/*
 * Move Up menu item that calls moveUp on the shared button in AddedApisButtonPanel, so the popup
 * and the button reorder nodes through one method.
 */
package galrerel.addedapisworkflows.addedapis.popupmenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import galrerel.IconMap;
import galrerel.addedapisworkflows.addedapis.AddedApisButtonPanel;

public class MoveUpItem extends JMenuItem
{
	private static final long serialVersionUID = -937275843346121166L;

	public MoveUpItem() 
	{
		setText("Move Up");
		setIcon(new IconMap().getIcon("up-arrow"));
		addActionListener(new ActionListener() 
		{
			@Override
			public void actionPerformed(ActionEvent ae)
			{
				AddedApisButtonPanel.moveUpButton.moveUp();
			}
		});
	}
}
