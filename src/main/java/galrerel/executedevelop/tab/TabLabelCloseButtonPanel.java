/*
 * Builds the transparent header of one tab from a TabLabel and a TabCloseButton, both of which
 * hold this panel and call back into it. setTabSelected, renameTab and closeTab each pick the
 * owning pane's type by its simple class name. Each then looks up this panel's current index with
 * indexOfTabComponent and forwards the call to that pane. Clicks on the panel outside the label
 * and button go to the panel's own listener, which selects the tab and may show the shared popup
 * menu.
 */
package galrerel.executedevelop.tab;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.develop.DevelopTabbedPane;
import galrerel.executedevelop.execute.ExecuteTabbedPane;

/**
 * Panel including the tab component elements: tab label, close button
 */
public class TabLabelCloseButtonPanel extends JPanel {

	private static final long serialVersionUID = 6088864401926606989L;

	private TabLabel tabLabel;
	private TabCloseButton tabCloseButton;
    private JTabbedPane tabbedPane;

    public TabLabelCloseButtonPanel(String name, JTabbedPane tabbedPane) {
        this.tabbedPane = tabbedPane;
        // Not opaque, so the tab's own background shows through the header.
        setOpaque(false);
        /*ADDS TAB LABEL*/
        tabLabel = new TabLabel(name, this);
        add(tabLabel);
        /*ADDS TAB CLOSE BUTTON*/
        tabCloseButton = new TabCloseButton(this);
        add(tabCloseButton);
        this.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent evt) {
				// Select Tab before right click
				setTabSelected();
				// Right Click Event
				if (evt.isPopupTrigger() || evt.getButton() == MouseEvent.BUTTON3) {
		 			ExecuteDevelopPane.executeDevelopTabPopupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
		 		}
			}
		});
    }

	public TabLabel getTabLabel() {
		return this.tabLabel;
	}

	public TabCloseButton getTabCloseButton() {
		return this.tabCloseButton;
	}
   
    /**
     * Select tab with the tab identifier
     */
    public void setTabSelected() {
		// A pane with neither simple name is left unchanged.
		if (this.tabbedPane.getClass().getSimpleName().equals("ExecuteTabbedPane")) {
			ExecuteTabbedPane tp = (ExecuteTabbedPane) this.tabbedPane;
			// The index is looked up on each call rather than stored, so it stays correct after
			// other tabs are added or closed.
			tp.setSelectedIndex(tp.indexOfTabComponent(this));
		} else if (this.tabbedPane.getClass().getSimpleName().equals("DevelopTabbedPane")) {
			DevelopTabbedPane dtp = (DevelopTabbedPane) this.tabbedPane;
			dtp.setSelectedIndex(dtp.indexOfTabComponent(this));
		}
	}

    /**
     * Rename tab with the tab identifier
     */
	public void renameTab() {		
		if (this.tabbedPane.getClass().getSimpleName().equals("ExecuteTabbedPane")) {
			ExecuteTabbedPane tp = (ExecuteTabbedPane) this.tabbedPane;
			// The label text still carries its padding spaces when it is passed as the new name.
			tp.renameTab(tp.indexOfTabComponent(this), this.tabLabel.getText());
		} else if (this.tabbedPane.getClass().getSimpleName().equals("DevelopTabbedPane")) {
			DevelopTabbedPane dtp = (DevelopTabbedPane) this.tabbedPane;
			dtp.renameTab(dtp.indexOfTabComponent(this), this.tabLabel.getText());
		}
	}

	/**
	 * Close tab with the tab identifier
	 */
	public void closeTab() {
		if (this.tabbedPane.getClass().getSimpleName().equals("ExecuteTabbedPane")) {
			ExecuteTabbedPane tp = (ExecuteTabbedPane) this.tabbedPane;
			// Each pane type has its own removeSelectedTab signature, so the flags passed differ
			// between the two branches.
			tp.removeSelectedTab(tp.indexOfTabComponent(this), true, true);
		} else if (this.tabbedPane.getClass().getSimpleName().equals("DevelopTabbedPane")) {
			DevelopTabbedPane dtp = (DevelopTabbedPane) this.tabbedPane;
			dtp.removeSelectedTab(dtp.indexOfTabComponent(this), true);
		}
	}

}
