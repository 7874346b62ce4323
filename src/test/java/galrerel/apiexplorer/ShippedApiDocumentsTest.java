package galrerel.apiexplorer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.Test;

/**
 * The API documents shipped in config.ini, parsed as the API tree parses them.
 */
class ShippedApiDocumentsTest {

	private static APIParser parse(String docName) throws Exception {
		return new APIParser(ShippedApiDocumentsTest.class.getResourceAsStream("/" + new APIDocList().getFileName(docName)));
	}

	/** Category name to API names, as the tree shows them for a family. */
	private static Map<String, List<String>> tree(String family) throws Exception {
		APIParser parser = parse("Ontapi 1.21 7-Mode");
		parser.setNamespace("filer");
		parser.setFamily(family);
		TreeModel model = parser.getTreeModel();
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
}
