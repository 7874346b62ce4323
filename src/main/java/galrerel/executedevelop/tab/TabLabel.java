/*
 * Shows a tab's name with a space of padding on each side and handles clicks on it. A single click
 * selects the tab, and a double click opens an inline TabLabelEditTextArea for renaming. A right
 * click selects the tab and shows the shared tab popup menu.
 */
package galrerel.executedevelop.tab;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import galrerel.executedevelop.ExecuteDevelopPane;

/**
 * Label for the tab component 
 *
 */
public class TabLabel extends JLabel {
	
	private static final long serialVersionUID = -722687172414694721L;
	
	/**
	 * Padding for tab name 
	 */
	private static String tabNamePadding = " ";
	
	private TabLabelEditTextArea textArea;
    private TabLabelCloseButtonPanel tabLabelCloseButtonPanel;
    
    public TabLabel (String name, TabLabelCloseButtonPanel tabLabelCloseButtonPanel) {
        super(tabNamePadding + name + tabNamePadding);
        super.setHorizontalTextPosition(JLabel.CENTER);
        super.setVerticalTextPosition(JLabel.BOTTOM);
        this.tabLabelCloseButtonPanel = tabLabelCloseButtonPanel;
        this.addMouseListener(new MouseAdapter() { 
            public void mouseClicked(MouseEvent evt) {
                // A double click first delivers a click count of 1, so the tab is selected before
                // editing starts.
                if (evt.getClickCount() == 1) {
                	tabLabelCloseButtonPanel.setTabSelected();
                }
                if (evt.getClickCount() == 2) {
                	addTextArea();
                }
            }
            public void mouseReleased(MouseEvent evt) {
				tabLabelCloseButtonPanel.setTabSelected();
				if (evt.isPopupTrigger() || evt.getButton() == MouseEvent.BUTTON3) {
		 			ExecuteDevelopPane.executeDevelopTabPopupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
		 		}
			}
        });
    }
    
    /**
     * Method to add an editable textArea when modifying the tab name
     */
    public void addTextArea () {
        textArea = new TabLabelEditTextArea(this);
        // The text area is placed inside the label; focusing it and selecting all its text lets
        // the first keystroke replace the old name.
        add(textArea);
        textArea.requestFocus();
        textArea.selectAll();
    }
    
    /**
     * Remove the text area used to modify the tab name
     */
    public void removeTextArea () {
        remove(textArea);
        // Once editing ends, the label text, padding included, is sent to the tabbed pane.
        tabLabelCloseButtonPanel.renameTab();
    }
    
    public String getPadding() {
    	return tabNamePadding;
    }
}
