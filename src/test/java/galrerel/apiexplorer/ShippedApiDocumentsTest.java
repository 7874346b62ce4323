/*
 * Checks the Swing tree that APIParser builds from an API document. parse() opens the document
 * resource by the file name that APIDocList gives for a document name. tree() reads the root's
 * categories and their APIs into a map. The first test compares three families of the shipped
 * document. The second parses an inline document and expands nodes one level at a time with
 * expandTree.
 */
package galrerel.apiexplorer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.Test;

/**
 * The API documents shipped in config.ini, parsed as the API tree parses them, and the expansion of
 * a document's types.
 */
class ShippedApiDocumentsTest {

	/**
	 * The leading slash makes getResourceAsStream resolve the file name from the classpath root
	 * rather than from this class's package.
	 */
	private static APIParser parse(String docName) throws Exception {
		return new APIParser(ShippedApiDocumentsTest.class.getResourceAsStream("/" + new APIDocList().getFileName(docName)));
	}

	/** Category name to API names, as the tree shows them for a family. */
	private static Map<String, List<String>> tree(String family) throws Exception {
		APIParser parser = parse("Ontapi 1.21 7-Mode");
		parser.setNamespace("filer");
		parser.setFamily(family);
		TreeModel model = parser.getTreeModel();
		// LinkedHashMap keeps categories in tree order, though the Map.of it is compared against
		// ignores order; the order inside each list still counts.
		Map<String, List<String>> tree = new LinkedHashMap<>();
		for (int i = 0; i < model.getChildCount(model.getRoot()); i++) {
			Object category = model.getChild(model.getRoot(), i);
			List<String> apis = new ArrayList<>();
			for (int j = 0; j < model.getChildCount(category); j++) {
				apis.add(model.getChild(category, j).toString());
			}
			tree.put(category.toString(), apis);
		}
		return tree;
	}

	@Test
	void familiesSeparateSevenModeClusterModeAndVserverApis() throws Exception {
		List<String> system = List.of("system-get-ontapi-version", "system-get-version");
		assertEquals(Map.of("system", system, "volume", List.of("volume-create", "volume-destroy", "volume-list-info",
				"volume-list-info-iter-end", "volume-list-info-iter-next", "volume-list-info-iter-start")), tree("ontap-c"));
		assertEquals(Map.of("system", system, "volume", List.of("volume-create", "volume-destroy",
				"volume-list-info-iter-end", "volume-list-info-iter-next", "volume-list-info-iter-start")), tree("ontap-cluster"));
		assertEquals(Map.of("system", system, "volume", List.of("volume-create", "volume-destroy")), tree("ontap-vserver"));
	}

	@Test
	void expandingATypeShowsItsOwnVisibleFields() throws Exception {
		String doc = """
				/**
				 * @category c
				 */
				/**
				 * @api c-get
				 * @status public
				 * @output first
				 * @type first-info
				 * @output second
				 * @type second-info
				 */
				/**
				 * @typedef first-info
				 * @element item
				 * @type item-info
				 */
				/**
				 * @typedef second-info
				 * @element item
				 * @type string
				 */
				/**
				 * @typedef item-info
				 * @element shown
				 * @type string
				 * @element secret
				 * @type string
				 * @doc hidden
				 */
				""";
		APIParser parser = new APIParser(new ByteArrayInputStream(doc.getBytes()));
		parser.setNamespace("filer");
		TreeModel model = parser.getTreeModel();
		DefaultMutableTreeNode category = (DefaultMutableTreeNode) model.getChild(model.getRoot(), 0);
		// Each node is passed to expandTree before its children are read.
		parser.expandTree(category);
		DefaultMutableTreeNode api = (DefaultMutableTreeNode) category.getFirstChild();
		parser.expandTree(api);
		// Under the api, child 0 is the output first and child 1 the output second; first's child
		// 0 is then read as the first-info node.
		parser.expandTree((DefaultMutableTreeNode) api.getChildAt(0));
		parser.expandTree((DefaultMutableTreeNode) api.getChildAt(1));
		DefaultMutableTreeNode firstInfo = (DefaultMutableTreeNode) api.getChildAt(0).getChildAt(0);
		parser.expandTree(firstInfo);
		DefaultMutableTreeNode item = (DefaultMutableTreeNode) firstInfo.getFirstChild();
		// The item element under first-info shows type item-info, even though second-info also has
		// an element named item, of type string.
		assertEquals("[item-info]", Collections.list(item.children()).toString());
		// secret is left out because its entry carries @doc hidden.
		assertEquals("[shown]", Collections.list(item.getFirstChild().children()).toString());
	}
}
