package galrerel.executedevelop.tabpopupmenu;

import java.awt.Component;

import javax.swing.JPopupMenu;

import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.menubar.file.CloseItem;
import galrerel.menubar.file.ExecuteItem;
import galrerel.menubar.file.ImportItem;
import galrerel.menubar.file.SaveAllItem;
import galrerel.menubar.file.SaveAsItem;
import galrerel.menubar.file.SaveItem;
import galrerel.menubar.preferences.ConnectItem;

/**
 * The class <code>ExecuteDevelopTabPopupMenu</code> defines the popup menu that appears when a right-click
 * event is triggered over the execute-develop tab-panel. The menu adapts its items to the tab that is showing.
 */
public class ExecuteDevelopTabPopupMenu extends JPopupMenu {
	private static final long serialVersionUID = 3863555861356569953L;
	
	//References to the menu-items of the popup menu.
	public static SaveItem saveItem;
	public static SaveAsItem saveAsItem;
	public static SaveAllItem saveAllItem;
	public static CloneItem cloneItem;
	public static CloseItem closeItem;
	public static CloseOtherTabsItem closeOtherTabsItem;
	public static UndoCloseTabItem undoCloseTabItem;
	public static DeleteItem deleteItem;
	public static DeleteAllItem deleteAllItem;
	
	public static ImportItem importItem;
	public static ExportItem exportItem;
	
	public static ConnectItem connectItem;
	public static ExecuteItem executeItem;
	
	/**
	 * Used only as a sample for the class check of separators when filtering items.
	 */
	private static Separator testSeparator = new Separator();

	/**
	 * Creates the execute-develop tab-panel popup menu.
	 * 
	 * @see #show(Component, int, int)
	 */
	public ExecuteDevelopTabPopupMenu() {

		super();
		
		// The items are stored in static fields so other classes can reach them; each new menu
		// replaces the previous references.
		saveItem = new SaveItem();
		add(saveItem);
		
		saveAsItem = new SaveAsItem();
		add(saveAsItem);
		
		saveAllItem = new SaveAllItem();
		add(saveAllItem);
		
		cloneItem = new CloneItem();
		add(cloneItem);
		
		addSeparator();
		
		closeItem = new CloseItem();
		add(closeItem);
		
		closeOtherTabsItem = new CloseOtherTabsItem();
		add(closeOtherTabsItem);
		
		undoCloseTabItem = new UndoCloseTabItem();
		add(undoCloseTabItem);
		
		addSeparator();
		
		deleteItem = new DeleteItem();
		add(deleteItem);
		
		deleteAllItem = new DeleteAllItem();
		add(deleteAllItem);
		
		addSeparator();
		
		importItem = new ImportItem();
		add(importItem);
		
		exportItem = new ExportItem();
		add(exportItem);
		
		addSeparator();
		
		connectItem = new ConnectItem();
		add(connectItem);
		
		executeItem = new ExecuteItem();
		add(executeItem);
	}	
	
	
	/**
	 * Displays the popup menu at the position x,y in the coordinate space of the component invoker.
	 * Hides or shows each menu item depending on the tabbed-pane
	 * for which the popup menu is going to be displayed.
	 */
	public void show(Component invoker, int x, int y) {
		
		//Check if the execute tabbed-pane is showing.
		if(ExecuteDevelopPane.executeTabbedPane.isShowing())
			updateExecuteTabMenuItems(); //Update menu-items of the execute tab.
		else{
			updateDevelopTabMenuItems(); //Update menu-items of the develop tab.
		}
		
		super.show(invoker, x, y);
	}
	
	
	/**
	 * Makes all the menu-items visible.
	 */
	private void updateExecuteTabMenuItems() {
		
		for (Component item : this.getComponents()) {

			//Show all menu-items.
			item.setVisible(true);
		}
	}
	
	
	/**
	 * Shows or hides the menu-items as restricted for the develop tab.
	 */
	private void updateDevelopTabMenuItems() {
		
		Component separator = null;
		boolean hasSeparator = false;
		
		//Iterate through all the menu items.
		for (Component item : this.getComponents()) {

			//Check if the menu item is in the restricted list to be visible.
			boolean isClose = item.getClass().isInstance(closeItem);
			boolean isCTA   = item.getClass().isInstance(closeOtherTabsItem);
			boolean isUCT   = item.getClass().isInstance(undoCloseTabItem);
			boolean isImport = item.getClass().isInstance(importItem);
			boolean isExport = item.getClass().isInstance(exportItem);
			
			//Choose which menu items should be visible.
			if (isClose || isCTA || isUCT || isImport || isExport){
				
				//Show the menu-item.
				item.setVisible(true);
				// Marks that a visible group ended, allowing the next separator to show.
				hasSeparator = true;
				// A visible item after a separator means that separator is not trailing.
				separator = null;
			}
			else if(item.getClass().isInstance(testSeparator) && hasSeparator)
			{
				//Show the separator following a visible group.
				item.setVisible(true);
				hasSeparator = false;
				separator = item;
			}
			else //Hide every other menu-item.
				{
				item.setVisible(false);
			
			}
		}
		
		// The last shown separator with no visible item after it would dangle at the menu's end.
		if(separator != null){
			//Hide the trailing separator.
			separator.setVisible(false);	
		}
	}
}
