package netapp.manage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.StringReader;

import org.junit.jupiter.api.Test;

/** NaElement's XML and NaParser's reading of it. */
class NaElementTest {

	@Test
	void xmlRoundTrip() throws Exception {
		NaElement api = new NaElement("volume-create");
		api.addAttr("note", "a\"b<c");
		api.addNewChild("volume", "v<&>\"1");
		NaElement netapp = new NaElement("netapp");
		netapp.addChildElem(api);
		netapp.addChildElem(new NaElement("system-get-version"));

		String xml = netapp.toString();
		assertEquals("<netapp><volume-create note=\"a&quot;b&lt;c\"><volume>v&lt;&amp;&gt;\"1</volume>"
				+ "</volume-create><system-get-version></system-get-version></netapp>", xml);

		NaElement parsed = NaParser.parseTree(new StringReader(xml));
		assertEquals(xml, parsed.toString());
		assertEquals("a\"b<c", parsed.getChildByName("volume-create").getAttr("note"));
		assertEquals("v<&>\"1", parsed.getChildByName("volume-create").getChildContent("volume"));
	}

	@Test
	void parserKeepsXmlnsAndDropsCommentsWhitespaceAndExternalDtd() throws Exception {
		NaElement parsed = NaParser.parseTree(new StringReader("<?xml version='1.0'?>\n"
				+ "<!DOCTYPE netapp SYSTEM 'file:/nonexistent/netapp_filer.dtd'>\n"
				+ "<netapp version='1.21' xmlns='http://www.soltevo.com/filer/admin'>\n"
				+ "  <!-- first -->\n  <a>\n    <b> x y </b>\n  </a>\n  <c/>\n</netapp>"));

		assertEquals("http://www.soltevo.com/filer/admin", parsed.getAttr("xmlns"));
		assertEquals(2, parsed.getChildren().size());
		assertNull(parsed.getChildByName("a").getContent());
		assertEquals(" x y ", parsed.getChildByName("a").getChildContent("b"));
		assertEquals("<c></c>", parsed.getChildByName("c").toString());
	}
}
