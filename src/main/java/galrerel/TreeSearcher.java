package galrerel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Searches a tree model depth-first for nodes whose text matches a pattern. The root is not
 * searched, since the trees searched hide it.
 */
public class TreeSearcher {

	private TreeModel model;

	public TreeSearcher(TreeModel model) {
		this.model = model;
	}

	/**
	 * Returns the first matching path after the given one, or from the top when it is null;
	 * null when no later node matches.
	 */
	public TreePath findNextPath(TreePath from, Pattern pattern) {
		// The list is rebuilt on every call, so each search sees the model as it is now and walks
		// the whole tree.
		List<TreePath> paths = getPaths();
		// indexOf gives -1 for a null path or one no longer in the tree, so the scan then starts
		// at the first path.
		for (int i = paths.indexOf(from) + 1; i < paths.size(); i++) {
			// find() matches anywhere in the node text, not only the whole text.
			if (pattern.matcher(paths.get(i).getLastPathComponent().toString()).find()) {
				return paths.get(i);
			}
		}
		return null;
	}

	/**
	 * Returns the last matching path before the given one, or from the bottom when it is null;
	 * null when no earlier node matches.
	 */
	public TreePath findLastPath(TreePath from, Pattern pattern) {
		List<TreePath> paths = getPaths();
		int index = paths.indexOf(from);
		// A null or unknown path starts the scan after the last path.
		if (index < 0) {
			index = paths.size();
		}
		for (int i = index - 1; i >= 0; i--) {
			if (pattern.matcher(paths.get(i).getLastPathComponent().toString()).find()) {
				return paths.get(i);
			}
		}
		return null;
	}

	// All paths below the root, in depth-first order.
	private List<TreePath> getPaths() {
		List<TreePath> paths = new ArrayList<TreePath>();
		addPaths(new TreePath(model.getRoot()), paths);
		return paths;
	}

	/**
	 * Each child is added before its own children, which gives depth-first pre-order.
	 */
	private void addPaths(TreePath parentPath, List<TreePath> paths) {
		Object parent = parentPath.getLastPathComponent();
		for (int i = 0; i < model.getChildCount(parent); i++) {
			TreePath childPath = parentPath.pathByAddingChild(model.getChild(parent, i));
			paths.add(childPath);
			addPaths(childPath, paths);
		}
	}
}
