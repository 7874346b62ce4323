/*
 * Maps global keyboard shortcuts to workflow actions by calling methods on shared static menu and
 * popup-menu items, so a key press does the same as picking the matching menu entry. Only
 * keyPressed acts: it reads the key code and modifier mask once and walks one else-if chain,
 * running at most one action per press. Escape closes the dialog given at construction, if any.
 * The order of the chain decides which action a combination with several modifiers reaches, so
 * reordering branches changes shortcut behaviour.
 */
package galrerel;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;

import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.tabpopupmenu.ExecuteDevelopTabPopupMenu;
import galrerel.menubar.edit.EditMenu;
import galrerel.menubar.file.ExportItem;
import galrerel.menubar.file.FileMenu;
import galrerel.menubar.help.HelpMenu;
import galrerel.menubar.preferences.PreferencesMenu;

/**
 * Attach one instance to each component that should honour the shortcuts; instances differ only in
 * which dialog Escape closes.
 */
public class KeyOperationsListener implements KeyListener {
	/**
	 * Null when built with the no-argument constructor, in which case Escape does nothing.
	 */
	private JDialog dialog;
	
	public KeyOperationsListener() {}

	/**
	 * Use this form for dialogs so Escape disposes them; every other shortcut behaves as in the
	 * no-argument form.
	 */
	public KeyOperationsListener(JDialog dialog) {
		this.dialog=dialog;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		int keyCode = e.getKeyCode();
		// These are the older modifier bits, tested with SHIFT_MASK, CTRL_MASK and ALT_MASK; each
		// branch checks only that its required bits are set, not that the other bits are clear.
		int modVal = e.getModifiers();
		// Because extra modifiers are not rejected, combinations with more modifiers must come
		// first: Shift+Ctrl+N is tested before Ctrl+N, and Ctrl+Alt+S before Shift+Ctrl+S before
		// Ctrl+S, so Ctrl+Alt+Shift+S saves as. Ctrl+P instead excludes Shift outright, because
		// the Shift+Ctrl+P branch comes after it.
		if (keyCode == KeyEvent.VK_ESCAPE) {//close the dialog
			if(dialog!=null){
				// Dispose releases the dialog's window resources; the key event itself is not
				// consumed.
				dialog.dispose();
			}
		} else if (keyCode == KeyEvent.VK_N && 
				((modVal & KeyEvent.SHIFT_MASK) != 0)
				&& ((modVal & KeyEvent.CTRL_MASK) != 0)) {
			//clone selected tab
			ExecuteDevelopTabPopupMenu.cloneItem.cloneWorkflow();
		} else if (keyCode == KeyEvent.VK_N && 
				((modVal & KeyEvent.CTRL_MASK) != 0)) {
			//create new workflow
			FileMenu.newItem.addNewWorkflow();
		} else if (keyCode == KeyEvent.VK_S && 
				((modVal & KeyEvent.ALT_MASK) != 0)
				&& ((modVal & KeyEvent.CTRL_MASK) != 0)) {
			//save selected tab as
			FileMenu.saveAsItem.saveWorkflowAs();
		} else if (keyCode == KeyEvent.VK_S && 
				((modVal & KeyEvent.SHIFT_MASK) != 0)
				&& ((modVal & KeyEvent.CTRL_MASK) != 0)) {
			//save all open tabs
			FileMenu.saveAllItem.saveAllWorkflows();
		} else if (keyCode == KeyEvent.VK_S && 
				((modVal & KeyEvent.CTRL_MASK) != 0)) {
			//save selected tab
			FileMenu.saveItem.saveSelectedWorkflow();
		} else if (keyCode == KeyEvent.VK_W && 
				((modVal & KeyEvent.ALT_MASK) != 0)
				&& ((modVal & KeyEvent.CTRL_MASK) != 0)) {
			//close other open tabs
			ExecuteDevelopTabPopupMenu.closeOtherTabsItem.closeOtherWorkflows();
		} else if (keyCode == KeyEvent.VK_W && 
				((modVal & KeyEvent.CTRL_MASK) != 0)) {
			//close selected tab
			FileMenu.closeItem.closeSelectedWorkflow();
		} else if (keyCode == KeyEvent.VK_G && 
				((modVal & KeyEvent.CTRL_MASK) != 0)) {
			//generate selected tab
			FileMenu.generateItem.generate();
		} else if (keyCode == KeyEvent.VK_F11 && 
				((modVal & KeyEvent.CTRL_MASK) != 0)) {
			//execute selected tab
			FileMenu.executeItem.execute();
		} else if (keyCode == KeyEvent.VK_I && 
				((modVal & KeyEvent.CTRL_MASK) != 0)) {
			//import workflow
			FileMenu.importItem.importWorkflow();
		} else if (keyCode == KeyEvent.VK_X && 
				((modVal & KeyEvent.ALT_MASK) != 0)
				&& ((modVal & KeyEvent.CTRL_MASK) != 0)) {
			/*
			 * export selected xml tab if the execute tabbed pane is
			 * showing, otherwise the selected language tab
			 */
			if(ExecuteDevelopPane.executeTabbedPane.isShowing()){
				// Ctrl+Alt+Shift+X also takes this branch, not the Shift+Ctrl+X one below, so it
				// too depends on which pane is showing.
				ExportItem.xmlExportItem.exportSelectedXMLWorkflow();
			}else{
				// isShowing is false when the pane is hidden or not inside a displayed window, so
				// language export is the fallback in every such case.
				ExportItem.languageExportItem.exportSelectedLanguageWorkflow();
			}
		} else if (keyCode == KeyEvent.VK_X && 
				((modVal & KeyEvent.SHIFT_MASK) != 0)
				&& ((modVal & KeyEvent.CTRL_MASK) != 0)) {
			//export selected xml tab
			ExportItem.xmlExportItem.exportSelectedXMLWorkflow();
		} else if (keyCode == KeyEvent.VK_L && 
				((modVal & KeyEvent.SHIFT_MASK) != 0)
				&& ((modVal & KeyEvent.CTRL_MASK) != 0)) {
			//export selected language tab
			ExportItem.languageExportItem.exportSelectedLanguageWorkflow();
		} else if (keyCode == KeyEvent.VK_T && 
				((modVal & KeyEvent.SHIFT_MASK) != 0)
				&& ((modVal & KeyEvent.CTRL_MASK) != 0)) {
			//undo close tab
			ExecuteDevelopTabPopupMenu.undoCloseTabItem.undoCloseTab();
		} else if (keyCode == KeyEvent.VK_DELETE && 
				((modVal & KeyEvent.SHIFT_MASK) != 0)
				&& ((modVal & KeyEvent.ALT_MASK) != 0)) {
			//delete all tabs
			ExecuteDevelopTabPopupMenu.deleteAllItem.deleteAllWorkflows();
		} else if (keyCode == KeyEvent.VK_DELETE && 
				((modVal & KeyEvent.ALT_MASK) != 0)) {
			//delete selected workflow
			ExecuteDevelopTabPopupMenu.deleteItem.deleteSelectedWorkflow();
		} else if (keyCode == KeyEvent.VK_D && 
				((modVal & KeyEvent.CTRL_MASK) != 0)) {
			//clear all
			EditMenu.clearAllItem.clearAll();
		} else if (keyCode == KeyEvent.VK_T && 
				((modVal & KeyEvent.CTRL_MASK) != 0)) {
			//connect
			PreferencesMenu.connectItem.connect();
		} else if (keyCode == KeyEvent.VK_O && 
				((modVal & KeyEvent.CTRL_MASK) != 0)) {
			//show options
			PreferencesMenu.optionsItem.showOptions();
		} else if (keyCode == KeyEvent.VK_P && 
				((modVal & KeyEvent.SHIFT_MASK) == 0 /* SHIFT+CTRL+P sets the perl language */)
				&& ((modVal & KeyEvent.CTRL_MASK) != 0)) {
			//choose local workflows path
			PreferencesMenu.workflowsPathItem.chooseWorkflowsPath();
		} else if (keyCode == KeyEvent.VK_H && 
				((modVal & KeyEvent.SHIFT_MASK) != 0)
				&& ((modVal & KeyEvent.CTRL_MASK) != 0)) {
			//set the csharp language
			PreferencesMenu.languagesMenu.setLanguage("C#");
		} else if (keyCode == KeyEvent.VK_C && 
				((modVal & KeyEvent.SHIFT_MASK) != 0)
				&& ((modVal & KeyEvent.CTRL_MASK) != 0)) {
			//set the c language
			PreferencesMenu.languagesMenu.setLanguage("C");
		} else if (keyCode == KeyEvent.VK_J && 
				((modVal & KeyEvent.SHIFT_MASK) != 0)
				&& ((modVal & KeyEvent.CTRL_MASK) != 0)) {
			//set the java language
			PreferencesMenu.languagesMenu.setLanguage("Java");
		} else if (keyCode == KeyEvent.VK_P && 
				((modVal & KeyEvent.SHIFT_MASK) != 0)
				&& ((modVal & KeyEvent.CTRL_MASK) != 0)) {
			//set the perl language
			PreferencesMenu.languagesMenu.setLanguage("Perl");
		} else if (keyCode == KeyEvent.VK_Y && 
				((modVal & KeyEvent.SHIFT_MASK) != 0)
				&& ((modVal & KeyEvent.CTRL_MASK) != 0)) {
			//set the python language
			PreferencesMenu.languagesMenu.setLanguage("Python");
		} else if (keyCode == KeyEvent.VK_R && 
				((modVal & KeyEvent.SHIFT_MASK) != 0)
				&& ((modVal & KeyEvent.CTRL_MASK) != 0)) {
			//set the ruby language
			PreferencesMenu.languagesMenu.setLanguage("Ruby");
		} else if (keyCode == KeyEvent.VK_U && 
				((modVal & KeyEvent.SHIFT_MASK) != 0)
				&& ((modVal & KeyEvent.CTRL_MASK) != 0)) {
			//display the user guide
			HelpMenu.userGuideItem.showUserGuide();
		} else if (keyCode == KeyEvent.VK_A && 
				((modVal & KeyEvent.SHIFT_MASK) != 0)
				&& ((modVal & KeyEvent.CTRL_MASK) != 0)) {
			//display the about dialog
			HelpMenu.aboutGalrerelItem.showAboutGalrerel();
		}
	}

	/**
	 * Shortcuts fire on press only; release events are ignored.
	 */
	@Override
	public void keyReleased(KeyEvent e) {
		
	}

	/**
	 * Typed events are ignored; for them getKeyCode returns VK_UNDEFINED, so the chain above could
	 * not match them.
	 */
	@Override
	public void keyTyped(KeyEvent e) {
		
	}

}
