/*
 * Runs one API call against a tab's server off the Swing event thread, then shows the result and
 * moves on. doInBackground builds a Server from the tab's server, hands it the API input and waits
 * until it reports done. done() merges the new XML into the tab's output and refreshes the tree,
 * HTTP and status-bar views. Unless the execute button says to stop, it stores the merged output
 * and time on the button, queues iterator tag and record values, and calls executeAndDisplay. All
 * setters must be called before execute().
 */
package galrerel.executedevelop.execute;

import java.util.HashMap;

import javax.swing.JEditorPane;
import javax.swing.SwingWorker;
import javax.swing.tree.DefaultTreeModel;

import netapp.manage.NaElement;

import util.TreeUtil;

import galrerel.Server;
import galrerel.View;
import galrerel.menubar.preferences.PreferencesMenu;
import galrerel.toolbar.ToolBar;

public class ExecuteAndDisplayWorker extends SwingWorker<Void, Void> {
	
	private NaElement apiInput;
	private ExecuteTabPanel executeTabPanel;
	private Server server;
	private int totalApiCount;
	private int completedApiCount;
	
	public void setApiInput(NaElement apiInput) {
		this.apiInput = apiInput;
	}
	
	public void setExecuteTabPanel(ExecuteTabPanel executeTabPanel) {
		this.executeTabPanel = executeTabPanel;
	}
	
	public void setTotalApiCount(int totalApiCount) {
		this.totalApiCount = totalApiCount;
	}
	
	public void setCompletedApiCount(int completedApiCount) {
		this.completedApiCount = completedApiCount;
	}
	
	@Override
	protected Void doInBackground() throws Exception {
		// While this call runs, progress shows one fewer than completedApiCount. For example,
		// completed 3 of 5 shows 2 of 5 until done() reports 3.
		View.statusBar.setExecutionProgress(apiInput.getName(), completedApiCount - 1, totalApiCount);
		// done() reads output and time from this instance, so the field must be set before the
		// worker finishes.
		server = new Server(executeTabPanel.getServer());
		server.setApiInput(apiInput);
		server.execute();
		while (!server.isDone()) {
			Thread.sleep(0);
		}
		
		return null;
	}
	@Override
	protected void done() {
		JEditorPane output = executeTabPanel.outputTabbedPane.xmlOutputPanel.output;
		try {
			// get() rethrows any exception from doInBackground, so a failed call skips every
			// display update and lands in the catch.
			super.get();
			// display output received from server on output panel
			String strOutput = server.getXmlOutput();
			long executionTime = server.getExecutionTime();
			executeTabPanel.outputTabbedPane.httpOutputPanel.httpOutput.setText(strOutput);

			// The result is merged with what the XML panel already shows, so a chain of calls
			// builds up in one document.
			String newOutput = server.mergeXMLOutput(output.getText(), strOutput);			
			output.setText(newOutput);

			View.statusBar.setExecutionProgress(null, completedApiCount, totalApiCount);
			
			// Continue with the next API unless execution was stopped
			if (!ToolBar.executeButton.shouldStopExecution()) {
				
				// Save what the iterator was generating
				ToolBar.executeButton.setXMLOutput(executeTabPanel, newOutput);
				setOutputTreeModel(newOutput);
				
				// Update execution time
				View.statusBar.addExecutionTime(executionTime);
				ToolBar.executeButton.setExecutionTime(executeTabPanel, View.statusBar.getExecutionTime());
				
				// If iterator was executed
				if (apiInput.getName().contains("-iter-start") &&
						PreferencesMenu.optionsItem.getCurrentEnableIteratorComprehension()) {
					// Extract tag value
					strOutput = server.getXmlOutput();
					// The offsets 5 and 9 are the lengths of "<tag>" and "<records>", and the last
					// occurrences are used. For example, "<tag>abc</tag>" yields "abc". A missing
					// tag leaves tagValue null, and missing records leave "0".
					int tagStartIndex = strOutput.lastIndexOf("<tag>");
					int tagEndIndex = -1;
					if (tagStartIndex >= 0)
						tagEndIndex = strOutput.lastIndexOf("</tag>");
					String tagValue = null;
					if (tagEndIndex >= 0)
						tagValue = strOutput.substring(tagStartIndex + 5, tagEndIndex);
					
					// Extract records value
					int recordsStartIndex = strOutput.lastIndexOf("<records>");
					int recordsEndIndex = -1;
					if (recordsStartIndex >= 0)
						recordsEndIndex = strOutput.lastIndexOf("</records>");
					String recordsValue = "0";
					if (recordsEndIndex >= 0)
						recordsValue = strOutput.substring(recordsStartIndex + 9, recordsEndIndex);
					
					// Add tag value and records value in executeButton
					ToolBar.executeButton.addQueueTopElement(executeTabPanel, tagValue, recordsValue);
				}
				ToolBar.executeButton.executeAndDisplay(executeTabPanel);				
			} else {
				// Save what the iterator was generating
				newOutput = server.mergeXMLOutput(ToolBar.executeButton.getXMLOutput(executeTabPanel), newOutput);
				output.setText(newOutput);
				setOutputTreeModel(newOutput);
				
				// Update execution time
				long previousExecutionTime = ToolBar.executeButton.getExecutionTime(executeTabPanel);
				View.statusBar.setExecutionTime(previousExecutionTime + executionTime);
			}
		} catch (Throwable e) {
			// If either an interruption occurred or an exception was thrown, dump the stack trace
			e.printStackTrace();
		}
	}
	
	/**
	 * Rebuilds the Tree tab from the merged XML, passing an empty map, and replaces the old model.
	 */
	private void setOutputTreeModel(String newOutput) {
		DefaultTreeModel outputTreeModel = TreeUtil.getTreeModelFromXML(newOutput, new HashMap<>());
		executeTabPanel.outputTabbedPane.treeOutputPanel.outputTree.setModel(outputTreeModel);
	}

}
