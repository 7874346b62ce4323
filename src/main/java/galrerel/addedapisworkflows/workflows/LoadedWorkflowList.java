/*
 * Keeps one process-wide registry of open workflow files keyed by path: an ordered list of paths,
 * plus a saved flag, a new flag and an execute tab panel for each path. Every method that takes a
 * path, except getWorkflowName, first passes it through sanitizeFilePath, so ' dir/./flow.xml '
 * and 'dir/flow.xml' reach the same entry. Adding a path records its saved flag, and the two flag
 * setters act only on listed paths. Removal drops the path, its saved flag and its panel, and the
 * saved and unsaved lists are filtered from the loaded list in its order.
 */
package galrerel.addedapisworkflows.workflows;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import galrerel.executedevelop.execute.ExecuteTabPanel;

@SuppressWarnings("all")
public class LoadedWorkflowList {
	/**
	 * Insertion order is kept, and addLoadedWorkflow keeps duplicates out.
	 */
	private static Vector<String> loadedWorkflowList = new Vector<>();
	/**
	 * Holds an entry for every listed path, because adding and removing always change the list and
	 * this map together.
	 */
	private static Map<String, Boolean> savedUnsavedMap = new HashMap<>();
	private static Map<String, Boolean> newOldWorkflowMap = new HashMap<>();
	/**
	 * setExecuteTabPanel stores a panel without checking the list, so a panel can be held for a
	 * path that was never added.
	 */
	private static Map<String, ExecuteTabPanel> workflowExecuteTabPanelMap = new HashMap<>();
	
	/**
	 * Returns the registry's own Vector, so changes made by the caller change the registry.
	 */
	public static Vector<String> getLoadedWorkflowList() {
		return loadedWorkflowList;
	}
	
	public static Vector<String> getSavedWorkflowList() {
		Vector<String> savedWorkflowList = new Vector<>();
		
		for (String workflowFilePath : loadedWorkflowList) {
			if (savedUnsavedMap.get(workflowFilePath)) {
				savedWorkflowList.add(workflowFilePath);
			}
		}
		return savedWorkflowList;
	}
	
	public static Vector<String> getUnsavedWorkflowList(boolean excludeNewWorkflow) {
		Vector<String> unsavedWorkflowList = new Vector<>();
		
		for (String workflowFilePath : loadedWorkflowList) {
			if (!savedUnsavedMap.get(workflowFilePath)) {
				// isNew is reached only when excludeNewWorkflow is true, and then the path needs
				// an entry set through setNewWorkflow.
				if (excludeNewWorkflow && isNew(workflowFilePath)) {
					continue;
				}
				unsavedWorkflowList.add(workflowFilePath);
			}
		}
		return unsavedWorkflowList;
	}
	
	/**
	 * Adding a path a second time is ignored, and the path keeps the saved flag from the first
	 * add.
	 */
	public static void addLoadedWorkflow(String workflowFilePath, boolean isSaved) {
		workflowFilePath = sanitizeFilePath(workflowFilePath);
		if (!loadedWorkflowList.contains(workflowFilePath)) {
			loadedWorkflowList.add(workflowFilePath);
			savedUnsavedMap.put(workflowFilePath, isSaved);
		}
	}
	
	public static void removeLoadedWorkflow(String workflowFilePath) {
		workflowFilePath = sanitizeFilePath(workflowFilePath);
		if (loadedWorkflowList.contains(workflowFilePath)) {
			loadedWorkflowList.remove(workflowFilePath);
			savedUnsavedMap.remove(workflowFilePath);
			workflowExecuteTabPanelMap.remove(workflowFilePath);
		}
	}
	
	public static void setSavedWorkflow(String workflowFilePath, boolean isSaved) {
		workflowFilePath = sanitizeFilePath(workflowFilePath);
		if (loadedWorkflowList.contains(workflowFilePath)) {
			savedUnsavedMap.put(workflowFilePath, isSaved);
		}
	}
	
	/**
	 * Works only for listed paths: for a missing entry, null is unboxed and a NullPointerException
	 * is thrown.
	 */
	public static boolean isSaved(String workflowFilePath) {
		workflowFilePath = sanitizeFilePath(workflowFilePath);
		return savedUnsavedMap.get(workflowFilePath);
	}
	
	public static void setNewWorkflow(String workflowFilePath, boolean isNew) {
		workflowFilePath = sanitizeFilePath(workflowFilePath);
		if (loadedWorkflowList.contains(workflowFilePath)) {
			newOldWorkflowMap.put(workflowFilePath, isNew);
		}
	}
	
	/**
	 * Needs an earlier setNewWorkflow call for this path; otherwise, null is unboxed and a
	 * NullPointerException is thrown.
	 */
	public static boolean isNew(String workflowFilePath) {
		workflowFilePath = sanitizeFilePath(workflowFilePath);
		return newOldWorkflowMap.get(workflowFilePath);
	}
	
	public static ExecuteTabPanel getExecuteTabPanel(String workflowFilePath) {
		workflowFilePath = sanitizeFilePath(workflowFilePath);
		return workflowExecuteTabPanelMap.get(workflowFilePath);
	}
	
	public static void setExecuteTabPanel(String workflowFilePath, ExecuteTabPanel executeTabPanel) {
		workflowFilePath = sanitizeFilePath(workflowFilePath);
		workflowExecuteTabPanelMap.put(workflowFilePath, executeTabPanel);
	}
	
	public static String getWorkflowName(String workflowPath) {
		workflowPath = workflowPath.trim();
		String workflowName = new File(workflowPath).getName();
		// Cuts at the last dot, so '/dir/a.b.xml' gives 'a.b'; a name with no dot makes
		// lastIndexOf return -1, and substring then throws.
		workflowName = workflowName.substring(0, workflowName.lastIndexOf("."));
		
		return workflowName;
	}
	
	// Removes "." segments and resolves ".." segments, e.g. 'dir/./workflow.xml' --> 'dir/workflow.xml'
	public static String sanitizeFilePath(String workflowFilePath) {
		workflowFilePath = workflowFilePath.trim();
		// Normalizing runs only when a dot is followed by the separator, so a path that ends in
		// '..', such as 'dir/..', is kept as typed.
		if (workflowFilePath.contains("." + File.separator)) {
			// e.g. "dir/sub/../flow.xml" becomes "dir/flow.xml"; the file name stays as it is.
			workflowFilePath = new File(workflowFilePath).toPath().normalize().toString();
		}
		
		return workflowFilePath;
	}
}
