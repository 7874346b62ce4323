/*
 * Output tabs for one execute tab: XML for merged results, Tree for their parsed tree, and HTTP
 * for the last raw response. All three are filled by ExecuteAndDisplayWorker.
 */
package galrerel.executedevelop.execute;

import java.awt.Dimension;

import javax.swing.JTabbedPane;

import galrerel.KeyOperationsListener;
import galrerel.View;

public class OutputTabbedPane extends JTabbedPane {

	private static final long serialVersionUID = -6752968353525101002L;

	public XMLOutputPanel xmlOutputPanel;
	public TreeOutputPanel treeOutputPanel;
	public HTTPOutputPanel httpOutputPanel;
	
	public OutputTabbedPane() {
		xmlOutputPanel = new XMLOutputPanel();
		addTab("XML", xmlOutputPanel);
		treeOutputPanel = new TreeOutputPanel();
		addTab("Tree", treeOutputPanel);
		httpOutputPanel = new HTTPOutputPanel();
		addTab("HTTP", httpOutputPanel);
		// View.frame must exist before construction, since the preferred height is a third of its
		// current height.
		setPreferredSize(new Dimension(getWidth(), View.frame.getHeight()/3));
		addKeyListener(new KeyOperationsListener());
	}
	
}
