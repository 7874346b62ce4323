/*
 * Wraps one DevelopPanel in a panel that it fills, for use as a Develop tab, and attaches the key
 * listener to that panel.
 */
package galrerel.executedevelop.develop;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import galrerel.KeyOperationsListener;

/**
 * Create Develop Tab panel and return back.
 * 
*/

public class DevelopTabPanel extends JPanel{

	private static final long serialVersionUID = 5820640555828305232L;
	
	public DevelopPanel developPanel;
	
	public DevelopTabPanel(){
	
		developPanel = new DevelopPanel();
		setLayout(new BorderLayout());
		add(developPanel, BorderLayout.CENTER);
		
		this.addKeyListener(new KeyOperationsListener());
		
	}
	
}
