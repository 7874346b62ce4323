/*
 * A read-only XML editor pane inside a scroll pane, holding the raw server output.
 * ExecuteAndDisplayWorker replaces its text after each call, so only the latest response is shown.
 */
package galrerel.executedevelop.execute;

import java.awt.Dimension;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/**
 * Display the HTTP output document
 */
public class HTTPOutputPanel extends JScrollPane {

	private static final long serialVersionUID = -4040295533151417014L;

	public JEditorPane httpOutput;

	public HTTPOutputPanel() {
		httpOutput = new JEditorPane();

		super.getViewport().add(httpOutput);
		super.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		super.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

		httpOutput.setEditable(false);
		httpOutput.setContentType("text/xml");
		httpOutput.setPreferredSize(new Dimension(400, 100));
	}
	
}
