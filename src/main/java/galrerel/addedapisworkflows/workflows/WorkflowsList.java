package galrerel.addedapisworkflows.workflows;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The predefined workflows, read from the resource /workflows/workflows.ini.
 */
public class WorkflowsList {
	/**
	 * Workflow names in file order; the map gives each name's file.
	 */
	private Vector<String> workflowsList = new Vector<String>();

	private Map<String, String> workflowFile = new HashMap<String, String>();

	public WorkflowsList() {
		loadWorkflowMap();
	}

	/**
	 * Each line holds two ';'-separated fields: the workflow file, then the workflow name shown
	 * in the tree. Other lines, and lines starting with '#', are ignored.
	 */
	private void loadWorkflowMap() {
		URL url = getClass().getResource("/workflows/workflows.ini");

		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					url.openStream()));
			String line;
			while ((line = reader.readLine()) != null) {
				// skip comments
				if (line.startsWith("#")) {
					continue;
				}
				// split drops trailing empty fields, so "a;" gives one field and is skipped, as is
				// "a;b;c" with three.
				String strArray[] = line.split(";");
				if (strArray.length == 2) {
					String key = strArray[1].trim();
					// A repeated name maps to its last file but is listed once per line.
					workflowFile.put(key, strArray[0].trim());
					workflowsList.add(key);
				}
			}
			reader.close();
		} catch (IOException e) {
			// A read error is only logged; entries read so far are kept.
			e.printStackTrace();
		}
	}

	public Vector<String> getWorkflowsList() {
		return workflowsList;
	}

	public String getFilePath(String workflowName) {
		return workflowFile.get(workflowName);
	}
}
