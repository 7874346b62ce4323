/*
 * Right-click menu for the added-APIs tree, with items in this order: edit, clone, move up, move
 * down, delete. The item fields are static, so each new menu overwrites the stored references.
 */
package galrerel.addedapisworkflows.addedapis.popupmenu;

import javax.swing.JPopupMenu;

public class AddedApisPopupMenu extends JPopupMenu
{
	private static final long serialVersionUID = -6121856017783519726L;
	private static EditItem editItem;
	private static GenerateItem generateItem;
	private static MoveUpItem moveUpItem;
	private static MoveDownItem moveDownItem;
	private static DeleteItem deleteItem;
	
	public AddedApisPopupMenu() 
	{
		editItem = new EditItem();
		add(editItem);
		
		generateItem = new GenerateItem();
		add(generateItem);
		
		moveUpItem = new MoveUpItem();
		add(moveUpItem);
		
		moveDownItem = new MoveDownItem();
		add(moveDownItem);
		
		deleteItem = new DeleteItem();
		add(deleteItem);
	}
}
