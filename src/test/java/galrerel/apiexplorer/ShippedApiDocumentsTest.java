package galrerel.apiexplorer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.Test;

import com.soltevo.zapi.parser.Api;
import com.soltevo.zapi.parser.Field;
import com.soltevo.zapi.parser.Type;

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

	private static List<String> names(Iterable<Field> fields) {
		List<String> names = new ArrayList<>();
		for (Field field : fields) {
			names.add(field.getName() + ":" + field.getType() + (field.isCollection() ? "[]" : "") + (field.isOptional() ? "?" : ""));
		}
		return names;
	}

	@Test
	void configNamesOneOntapDocumentForThreeFamiliesAndADfmDocument() {
		APIDocList list = new APIDocList();
		assertEquals(List.of("Ontapi 1.21 Cluster-Mode", "Ontapi 1.21 7-Mode", "Ontapi 1.21 Vserver"), list.getOntapDocList());
		assertEquals(List.of("DFM 5.1"), list.getDfmDocList());
		assertEquals("apidocs/ontapi-1.21.txt", list.getFileName("Ontapi 1.21 Vserver"));
		assertEquals("apidocs/ontapi-1.21.txt", list.getFileName("Ontapi 1.21 Cluster-Mode"));
		assertEquals("apidocs/dfm-5.1.txt", list.getFileName("DFM 5.1"));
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
	void ontapApisHaveTheirFieldsTypedefAndErrors() throws Exception {
		APIParser parser = parse("Ontapi 1.21 7-Mode");
		parser.setNamespace("filer");
		parser.getTreeModel();
		assertEquals(List.of("is-clustered:boolean", "version:string"), names(parser.getApi("system-get-version").getOutputFields()));
		assertEquals(List.of("major-version:integer", "minor-version:integer"), names(parser.getApi("system-get-ontapi-version").getOutputFields()));
		Api create = parser.getApi("volume-create");
		assertEquals(List.of("size:string?", "volume:string"), names(create.getInputFields()));
		assertEquals(List.of(), names(create.getOutputFields()));
		assertEquals(List.of("EAPIMISSINGARGUMENT", "EVOLEXISTS"), new ArrayList<>(create.getErrors()));
		assertEquals(List.of("name:string"), names(parser.getApi("volume-destroy").getInputFields()));
		assertEquals(List.of("volume:string?"), names(parser.getApi("volume-list-info").getInputFields()));
		assertEquals(List.of("volumes:volume-info[]"), names(parser.getApi("volume-list-info").getOutputFields()));

		assertTrue(parser.getApi("volume-list-info-iter-start").isIterStart());
		assertTrue(parser.getApi("volume-list-info-iter-next").isIterNext());
		assertTrue(parser.getApi("volume-list-info-iter-end").isIterEnd());
		assertEquals(List.of("maximum:integer", "tag:string"), names(parser.getApi("volume-list-info-iter-next").getInputFields()));

		Type volumeInfo = parser.getNamespace("filer").getType("volume-info");
		assertFalse(volumeInfo.isPrimitive());
		assertEquals(List.of("name:string", "size-total:integer", "state:string"), names(volumeInfo.getFields()));

		Map<String, Integer> codes = new LinkedHashMap<>();
		parser.getErrdefsMap().forEach((name, errdef) -> codes.put(name, errdef.getCode()));
		assertEquals(Map.of("EVOLUMEDOESNOTEXIST", 13040, "EVOLEXISTS", 17159, "EAPINOTFOUND", 13005, "EAPIMISSINGARGUMENT", 13006), codes);
	}

	@Test
	void dfmDocumentHoldsTheDfmNamespace() throws Exception {
		APIParser parser = parse("DFM 5.1");
		parser.setNamespace("dfm");
		TreeModel model = parser.getTreeModel();
		assertEquals(1, model.getChildCount(model.getRoot()));
		Object category = model.getChild(model.getRoot(), 0);
		assertEquals("dfm", category.toString());
		assertEquals("dfm-about", model.getChild(category, 0).toString());
		assertEquals(List.of("version:string"), names(parser.getApi("dfm-about").getOutputFields()));
		assertTrue(parser.getNamespace("filer").getApis().isEmpty());
	}
}
