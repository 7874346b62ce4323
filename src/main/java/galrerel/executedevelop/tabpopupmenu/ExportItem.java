package galrerel.executedevelop.tabpopupmenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;

import galrerel.IconMap;
import galrerel.executedevelop.ExecuteDevelopPane;

/**
 * The class <code>ExportItem</code> defines the export item for the execute-develop tab-panel popup menu.
 */
public class ExportItem extends JMenuItem {
	private static final long serialVersionUID = 7166465013908718975L;
	
	
	/**
	 * Creates the export item.
	 */
	public ExportItem() {
		
		super();
		setText("Export                              Ctrl+Alt+X");
		setMnemonic(KeyEvent.VK_X);
		setIcon(new IconMap().getIcon("export"));
		
		this.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent event) {
						exportWorkflow();
					}
				}
		); 
	}

	
	/**
	 * Exports the selected tab-panel to a desired file. Exports the XML workflow if the execute tab is showing,
	 * otherwise the language code of the develop tab.
	 * 
	 * @see galrerel.menubar.file.ExportItem
	 */
	public void exportWorkflow(){
		
		// Uses the same pane-visibility test as the menu, so export matches the items that were
		// shown.
		if(ExecuteDevelopPane.executeTabbedPane.isShowing()){
			
			// Delegates to the menu-bar export items, which must already exist before this is
			// clicked.
			galrerel.menubar.file.ExportItem.xmlExportItem.exportSelectedXMLWorkflow();
		}
		else{
			
			galrerel.menubar.file.ExportItem.languageExportItem.exportSelectedLanguageWorkflow();
		}
	}
}
