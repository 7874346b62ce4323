package galrerel.executedevelop.develop;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import galrerel.KeyOperationsListener;
import galrerel.codegenerator.CodeGenerator;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.tab.TabLabel;
import galrerel.executedevelop.tab.TabLabelCloseButtonPanel;
import galrerel.menubar.file.FileMenu;

/**
 * Develop Tabbed Pane holding one DevelopTabPanel per tab. 
 *  
*/

public class DevelopTabbedPane extends JTabbedPane {

	private static final long serialVersionUID = 2295578573631308254L;

	/**
	 * Static and never decremented, so titles keep rising: after "New 1" and "New 2" are closed,
	 * the next tab is "New 3".
	 */
	private static int newTabIndex = 0; // Index to count New Tabs

	public DevelopTabbedPane() {

		// Add change listener to Develop Tabbed Pane
		addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent arg0) {

				// Selection is mirrored to the Execute pane only while both panes have the same
				// number of tabs. During an add or remove they differ briefly, and the mirror
				// would hit the wrong tab.
				if (DevelopTabbedPane.this.getTabCount() == ExecuteDevelopPane.executeTabbedPane
						.getTabCount()) {
					int index = DevelopTabbedPane.this.getSelectedIndex();
					ExecuteDevelopPane.executeTabbedPane.setSelectedIndex(index);

					// getSelectedIndex is -1 when nothing is selected.
					if (index >= 0 && DevelopTabbedPane.this.isShowing()) {
						CodeGenerator.generateSampleCode();
					}
				}

			}
		});
		this.addKeyListener(new KeyOperationsListener());

		// Pressing Develop Tabbed pane and double clicking on empty space
		// creates a new tab.
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {

				Component component = findComponentAt(e.getX(), e.getY());
				// A double-click on the empty strip next to the tabs is recognised by the clicked
				// component's class name.
				if ((component.getClass().getName().contains("TabContainer")) && (e.getClickCount() == 2)) {

					FileMenu.newItem.addNewWorkflow();
				}
			}
		});
	}

	// Add new Tabto Develop Tabbed pane
	public void addNewTab() {
		String title = "New " + Integer.toString(++newTabIndex);
		DevelopTabPanel developTabPanel = new DevelopTabPanel();
		addTab(title, developTabPanel);
		TabLabelCloseButtonPanel tabLabelWithCloseButton = new TabLabelCloseButtonPanel(title, this);
		// addTab appends, so the new tab is always the last index.
		setTabComponentAt(getTabCount() - 1, tabLabelWithCloseButton);
		setSelectedIndex(this.getTabCount() - 1);

		if(this.isShowing()){
			requestFocus(); // Focus added to Develop Pane.
		}
	}
	
	// Add Imported Tab to Develop Tabbed pane
	public void addImportTab(String title) {
		DevelopTabPanel developTabPanel = new DevelopTabPanel();
		addTab(title, developTabPanel);
		TabLabelCloseButtonPanel tabLabelWithCloseButton = new TabLabelCloseButtonPanel(title, this);
		setTabComponentAt(getTabCount() - 1, tabLabelWithCloseButton);
		setSelectedIndex(this.getTabCount() - 1);

		if(this.isShowing()){
			requestFocus(); // Focus added to Develop Pane.
		}
	}
	
	public void removeSelectedTab(int tabIndex, boolean removeExecuteTab){
		remove(tabIndex);
		
		if(removeExecuteTab){
			ExecuteDevelopPane.executeTabbedPane.removeSelectedTab(tabIndex, false, true);
		}

		// The Develop pane never stays empty: removing the last tab adds a fresh "New" tab.
		if (getTabCount() == 0) {
			addNewTab();
		}
		
		if(this.isShowing()){
			requestFocus(); // Focus added to Develop Pane.
		}
		
	}

	// Rename Develop Tabbed Pane
	public void renameTab(int tabIndex, String tabTitle) {
		// Relies on the tab component being the TabLabelCloseButtonPanel that addNewTab and
		// addImportTab install, with the TabLabel as its first child.
		TabLabel tabLabel = (TabLabel) ((TabLabelCloseButtonPanel) (getTabComponentAt(tabIndex))).getComponent(0);
		
		// The label keeps the title as given while the tab title is trimmed. An unchanged title
		// returns early, so the Execute pane is not renamed again.
		if (tabLabel.getText().equals(tabTitle) && getTitleAt(tabIndex).equals(tabTitle.trim())) {
			return;
		}

		tabLabel.setText(tabTitle);
		setTitleAt(tabIndex, tabTitle.trim());
		ExecuteDevelopPane.executeTabbedPane.renameTab(tabIndex, tabTitle);
	}

}
