package com.soltevo.zapi.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soltevo.nmsdk.common.api.annotation.DocEnum;
import com.soltevo.nmsdk.common.api.annotation.StatusEnum;
import com.soltevo.nmsdk.common.logging.LogListener;
import com.soltevo.nmsdk.common.logging.LogMessage;
import com.soltevo.nmsdk.common.logging.NALogger;
import com.soltevo.zapi.parser.filter.ApiCategoryFilter;
import com.soltevo.zapi.parser.filter.ApiFamilyFilter;
import com.soltevo.zapi.parser.filter.ApiStatusFilter;
import com.soltevo.zapi.parser.filter.FieldDocFilter;
import com.soltevo.zapi.parser.filter.FieldScopeFilter;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

class ZapidocParserTest {

	static String block(String... tags) {
		return "/**\n * " + String.join("\n * ", tags) + "\n */\n";
	}

	static File write(String doc) throws IOException {
		File f = File.createTempFile("zapidoc", ".txt");
		// The file is removed when the JVM exits; CliFacadeTest also uses write for its child JVM
		// runs.
		f.deleteOnExit();
		Files.writeString(f.toPath(), doc);
		return f;
	}

	static ZapidocParser parse(String doc, ZapidocFilter filter) throws IOException {
		return new ZapidocParser(Collections.singletonList(write(doc)), filter);
	}

	static Set<String> apiNames(ZapidocParser parser) {
		Set<String> names = new TreeSet<String>();
		for (Api api : parser.getNamespace("filer").getApis()) {
			names.add(api.getName());
		}
		return names;
	}

	static Set<String> fieldNames(Type type) {
		Set<String> names = new TreeSet<String>();
		for (Field f : type.getFields()) {
			names.add(f.getName());
		}
		return names;
	}

	@Test
	void documentProblemsAreLoggedNotThrown() throws IOException {
		// Three blocks: a category; an API with an unknown tag followed by a continuation line;
		// and errdefs where code 17001 is given twice.
		ZapidocParser p = parse(block("@category volume", "@synopsis Volume APIs.")
				+ block("@api volume-create", "@desc Creates a volume.", "@bogus unknown tag", "continued", "@status public",
						"@errno EEXISTS", "@errno EMISSING", "@input name", "@type string")
				+ block("@errdef EEXISTS 17001", "@desc Exists.", "@errdef EDUPLICATE 17001", "@errdef ENOTFOUND 17003"),
				new ZapidocFilter());

		Api api = (Api) p.getNamespace("filer").getType("volume-create");
		assertEquals("Creates a volume.", api.getDesc());
		assertEquals(StatusEnum.PUBLIC, api.getStatus());
		assertEquals("volume", api.getCategory().getName());
		List<String> errdefs = new ArrayList<String>();
		for (Errdef errdef : p.getErrdefs()) {
			errdefs.add(errdef.getCode() + " " + errdef.getName());
		}
		// The second name for code 17001 is dropped and the first kept.
		assertEquals(List.of("17001 EEXISTS", "17003 ENOTFOUND"), errdefs);
		// The duplicate code becomes a warning and the errno without an errdef becomes an error,
		// yet the API's other tags are still read.
		assertEquals(List.of("Errdef code 17001 is defined twice, as EEXISTS and as EDUPLICATE; the first one is kept."), p.getWarnings());
		assertEquals(List.of("Errno EMISSING of API volume-create has no @errdef."), p.getErrors());
	}

	@Test
	void lineGrammar() throws IOException {
		List<Block> blocks = Block.readBlocks(new BufferedReader(new StringReader(String.join("\n",
				"text outside", " * @api outside", "/**",
				" *   @api   a-b   x", " *  more   text", " * @desc d */", " *", " * @type", "   next line", " */",
				"/** not a start", "/*", " * @desc second", " */",
				"/* plain comment", " */", "/**", " * @desc third", " */"))));

		assertEquals(3, blocks.size());
		assertEquals("[@API a-b x more text, @DESC d */ next line]", blocks.get(0).getTags().toString());
		assertEquals("[@DESC second]", blocks.get(1).getTags().toString());
		assertEquals("[@DESC third]", blocks.get(2).getTags().toString());
	}

	@Test
	void categoriesMergeByNameAndOrderApis() throws IOException {
		// Category zeta is declared twice. The second declaration, which also holds b-api, must
		// merge into the same Category object and add its discussion to the synopsis from the
		// first.
		ZapidocParser p = parse(block("@category zeta", "@synopsis Z") + block("@api a-api")
				+ block("@category alpha") + block("@api z-api")
				+ block("@category zeta", "@discussion More", "@api b-api"), new ZapidocFilter());

		List<Api> apis = new ArrayList<Api>(p.getNamespace("filer").getApis());
		// The expected order puts z-api, in category alpha, before the two zeta APIs, so Api's
		// natural order is not by API name alone.
		Collections.sort(apis);
		assertEquals("[Api[z-api], Api[a-api], Api[b-api]]", apis.toString());
		Category zeta = apis.get(1).getCategory();
		assertSame(zeta, apis.get(2).getCategory());
		assertEquals("Z", zeta.getSynopsis());
		assertEquals("More", zeta.getDiscussion());
	}

	@Test
	void typesResolveToPrimitives() throws IOException {
		// vol-list uses an array type, a capitalized type name and a signed modifier.
		// volume-info's element uses size-t, a typedef aliasing integer with an optional modifier.
		ZapidocParser p = parse(block("@category c", "@api vol-list", "@output volumes", "@type volume-info[]", "@output count", "@type Integer", "@output level", "@type signed integer")
				+ block("@typedef volume-info", "@element size", "@type size-t")
				+ block("@typedef size-t", "@type integer, optional"), new ZapidocFilter());

		Namespace filer = p.getNamespace("filer");
		Api api = (Api) filer.getType("vol-list");
		// Integer and signed integer both resolve to the shared integer primitive instance,
		// checked by identity.
		assertSame(PrimitiveType.PRIMITIVE_TYPES.get("integer"), api.getField("count", false, true).getTypedefType());
		assertSame(PrimitiveType.PRIMITIVE_TYPES.get("integer"), api.getField("level", false, true).getTypedefType());
		Field volumes = api.getField("volumes", false, true);
		assertTrue(volumes.isCollection());
		// Following volumes to volume-info and then to its one field reaches size-t, an alias
		// whose root type is the integer primitive.
		Type size = volumes.getTypedefType().getFields().iterator().next().getTypedefType();
		assertTrue(size.isAlias());
		assertSame(PrimitiveType.PRIMITIVE_TYPES.get("integer"), size.getRootType());
		assertTrue(size.getRootType().isPrimitive());
		// The unsupported signed modifier and the alias's optional modifier are both reported as
		// warnings, in this order.
		assertEquals(List.of("Modifier signed of field level is not supported and is dropped.",
				"Typedef[size-t]: alias modifiers optional are dropped."), p.getWarnings());
	}

	@Test
	void incompatibleDuplicateTypeIsLoggedAndFirstKept() throws IOException {
		final List<String> logged = new CopyOnWriteArrayList<String>();
		LogListener listener = new LogListener() {
			@Override
			public void append(LogMessage msg) {
				logged.add(msg.localizedMessage());
			}
		};
		// The conflict between the two declarations is checked among the messages logged through
		// NALogger.
		NALogger.addListener(listener);
		ZapidocParser p = parse(block("@category c", "@typedef info", "@element name", "@type string")
				+ block("@typedef info", "@element name", "@type integer"), new ZapidocFilter());

		// The first declaration, where name is a string, is kept.
		assertEquals("string", p.getNamespace("filer").getType("info").getFields().iterator().next().getType());
		// The logged text names both declarations and the differing field attribute, expecting
		// integer but finding string.
		assertTrue(logged.contains("Duplicate declarations c::info and c::info differ: c::info.name:type <> c::info.name:type: "
				+ "Expected: \"integer\" but: was \"string\""), logged.toString());
	}

	/**
	 * Category c1 holds pub-api, with inputs differing by scope and doc. c2 holds internal-api,
	 * unsupported with two families, and nofamily-api, public with no family.
	 */
	static final String FILTER_DOC = block("@category c1") + block("@api pub-api", "@status public", "@family ontap-cluster",
			"@input a", "@type string", "@scope vserver", "@input b", "@type string", "@scope cluster",
			"@input h", "@type string", "@doc hidden", "@input plain", "@type string")
			+ block("@category c2") + block("@api internal-api", "@status unsupported", "@family ontap-vserver, ontap-c")
			+ block("@api nofamily-api", "@status public");

	@Test
	void filtersAllMustAccept() throws IOException {
		ZapidocFilter none = new ZapidocFilter();
		// With no filters, every API and every field is kept.
		ZapidocParser all = parse(FILTER_DOC, none);
		assertEquals("[internal-api, nofamily-api, pub-api]", apiNames(all).toString());
		assertEquals("[a, b, h, plain]", fieldNames(all.getNamespace("filer").getType("pub-api")).toString());

		ZapidocFilter statusAndFamily = new ZapidocFilter();
		// All filters must accept. pub-api passes both. internal-api fails on status even though
		// it has family ontap-c. nofamily-api fails on family.
		statusAndFamily.addApiFilter(new ApiStatusFilter(new StatusEnum[] { StatusEnum.PUBLIC }));
		statusAndFamily.addApiFilter(new ApiFamilyFilter(new String[] { "ontap-cluster", "ontap-c" }));
		assertEquals("[pub-api]", apiNames(parse(FILTER_DOC, statusAndFamily)).toString());

		ZapidocFilter category = new ZapidocFilter();
		// Only the APIs declared under category c2 are kept.
		category.addApiFilter(new ApiCategoryFilter(new String[] { "c2" }));
		assertEquals("[internal-api, nofamily-api]", apiNames(parse(FILTER_DOC, category)).toString());

		ZapidocFilter scopeNoHidden = new ZapidocFilter();
		// a, with scope vserver, is removed, while b, with scope cluster, and plain, with no
		// scope, stay. The doc filter with no allowed values drops the hidden field h.
		scopeNoHidden.addFieldFilter(new FieldScopeFilter(new String[] { "ontap-cluster" }));
		scopeNoHidden.addFieldFilter(new FieldDocFilter(new DocEnum[0]));
		assertEquals("[b, plain]", fieldNames(parse(FILTER_DOC, scopeNoHidden).getNamespace("filer").getType("pub-api")).toString());

		ZapidocFilter hidden = new ZapidocFilter();
		// Allowing HIDDEN keeps h again.
		hidden.addFieldFilter(new FieldDocFilter(new DocEnum[] { DocEnum.HIDDEN }));
		assertEquals("[a, b, h, plain]", fieldNames(parse(FILTER_DOC, hidden).getNamespace("filer").getType("pub-api")).toString());
	}
}
