/*
 * One execute tab: the input editor sits above the output tabs in a vertical split. The tab also
 * holds its own server, API doc version and workflow tree node index, which other classes read and
 * set through the accessors.
 */
package galrerel.executedevelop.execute;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

import galrerel.KeyOperationsListener;
import galrerel.Server;

public class ExecuteTabPanel extends JPanel {

	private static final long serialVersionUID = 5820640555828305232L;
	
	private Server server;
	private String apiDocVersion;
	/**
	 * -1 means there is no workflow tree node. InputPanel updates the workflow tree only when this
	 * is zero or more.
	 */
	private int workflowNodeIndex = -1;
	
	public InputPanel inputPanel;
	public OutputTabbedPane outputTabbedPane;

	public ExecuteTabPanel() {
		inputPanel = new InputPanel();
		outputTabbedPane = new OutputTabbedPane();
		
		setLayout(new BorderLayout());
		JSplitPane inputOutputSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		// A weight of 1.0 gives all extra height on resize to the input panel.
		inputOutputSplitPane.setResizeWeight(1.0);
		inputOutputSplitPane.setTopComponent(inputPanel);
		inputOutputSplitPane.setBottomComponent(outputTabbedPane);
		
		add(inputOutputSplitPane, BorderLayout.CENTER);
		addKeyListener(new KeyOperationsListener());
	}
	
	public Server getServer() {
		return server;
	}
	
	public void setServer(Server server) {
		this.server = server;
	}
	
	public String getApiDocVersion() {
		return apiDocVersion;
	}
	
	public void setApiDocVersion(String apiDocVersion) {
		this.apiDocVersion = apiDocVersion;
	}
	
	public int getWorkflowNodeIndex() {
		return workflowNodeIndex;
	}
	
	public void setWorkflowNodeIndex(int workflowNodeIndex) {
		this.workflowNodeIndex = workflowNodeIndex;
	}
	
}
