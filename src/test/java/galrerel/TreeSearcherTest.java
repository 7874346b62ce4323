package galrerel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.regex.Pattern;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

class TreeSearcherTest {

	private final DefaultMutableTreeNode root = new DefaultMutableTreeNode("results");
	private final DefaultMutableTreeNode volume1 = new DefaultMutableTreeNode("volume-info");
	private final DefaultMutableTreeNode name1 = new DefaultMutableTreeNode("name = vol1");
	private final DefaultMutableTreeNode volume2 = new DefaultMutableTreeNode("volume-info");
	private final DefaultMutableTreeNode name2 = new DefaultMutableTreeNode("name = vol2");
	private final DefaultMutableTreeNode records = new DefaultMutableTreeNode("records = 2");
	private final TreeSearcher searcher;

	TreeSearcherTest() {
		root.add(volume1);
		volume1.add(name1);
		root.add(volume2);
		volume2.add(name2);
		root.add(records);
		searcher = new TreeSearcher(new DefaultTreeModel(root));
	}

	private static TreePath path(DefaultMutableTreeNode node) {
		return new TreePath(node.getPath());
	}

	@Test
	void nextSearchesDepthFirstAfterThePathAndEndsWithNull() {
		Pattern name = Pattern.compile("name");
		assertEquals(path(name1), searcher.findNextPath(null, name));
		assertEquals(path(name2), searcher.findNextPath(path(name1), name));
		assertEquals(path(name2), searcher.findNextPath(path(volume2), name));
		assertNull(searcher.findNextPath(path(name2), name));
		assertEquals(path(records), searcher.findNextPath(null, Pattern.compile("^rec")));
		assertNull(searcher.findNextPath(null, Pattern.compile("results")));
	}

	@Test
	void lastSearchesBackwardsBeforeThePathAndEndsWithNull() {
		Pattern vol = Pattern.compile("vol\\d");
		assertEquals(path(name2), searcher.findLastPath(null, vol));
		assertEquals(path(name1), searcher.findLastPath(path(name2), vol));
		assertEquals(path(name1), searcher.findLastPath(path(volume2), vol));
		assertNull(searcher.findLastPath(path(name1), vol));
		assertEquals(path(volume2), searcher.findLastPath(path(records), Pattern.compile("info")));
	}
}
