/*
 * Checks that CustomDocument(8) keeps at most 8 characters. Inserting "XYZ" into "abcdef" keeps
 * only "XY", a full document takes nothing more, and after removing 2 characters only "12" of
 * "123" fits.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CustomDocumentTest {

	@Test
	void textPastTheMaximumLengthIsDropped() throws Exception {
		CustomDocument document = new CustomDocument(8);
		document.insertString(0, "abcdef", null);
		document.insertString(3, "XYZ", null);
		assertEquals("abcXYdef", document.getText(0, document.getLength()));
		document.insertString(0, "more", null);
		assertEquals("abcXYdef", document.getText(0, document.getLength()));
		document.remove(0, 2);
		document.insertString(6, "123", null);
		assertEquals("cXYdef12", document.getText(0, document.getLength()));
	}
}
