/*
 * Menu item labelled Clone, with a left-arrow icon, that calls generate on the shared generate
 * button in AddedApisButtonPanel, so the popup and the button take the same action.
 */
package galrerel.addedapisworkflows.addedapis.popupmenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import galrerel.IconMap;
import galrerel.addedapisworkflows.addedapis.AddedApisButtonPanel;

public class GenerateItem extends JMenuItem
{
	private static final long serialVersionUID = -937275843346121166L;

	public GenerateItem() 
	{
		setText("Clone");
		setIcon(new IconMap().getIcon("left-arrow"));
		addActionListener(new ActionListener() 
		{
			@Override
			public void actionPerformed(ActionEvent ae)
			{
				AddedApisButtonPanel.generateButton.generate();
			}
		});
	}
}
