/*
 * Wraps a read-only editor pane, set to the text/xml content type, in a scroll pane whose vertical
 * scrollbar is always visible. Callers write results through the public output field, and the
 * shared key listener is attached to the editor pane itself.
 */
package galrerel.executedevelop.execute;

import java.awt.Dimension;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import galrerel.KeyOperationsListener;

/**
 * Panel for XML output
 */
public class XMLOutputPanel extends JScrollPane {
	
	private static final long serialVersionUID = -1916273131708096523L;
	public JEditorPane output;

	public XMLOutputPanel() {
		super();
		this.output = new JEditorPane();
		super.getViewport().add(output);
		super.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		super.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		this.output.setEditable(false);
		this.output.setContentType("text/xml");
		this.output.setPreferredSize(new Dimension(400, 100));
		this.output.addKeyListener(new KeyOperationsListener());
	}

}
