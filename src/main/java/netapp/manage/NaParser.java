/*
 * Builds an element tree from XML text with a SAX parser: parseTree makes a parser and feeds the
 * reader to a TreeHandler, whose callbacks build the elements. The handler keeps two parallel
 * stacks, open elements and text buffers, which startElement pushes and endElement pops together.
 * The top buffer therefore collects the characters of the innermost open element only. The first
 * element started becomes the root, and each later one is attached to the element open around it,
 * so children keep document order.
 */
package netapp.manage;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses XML text into an {@link NaElement} tree. Namespaces are not
 * interpreted (<code>xmlns</code> stays a plain attribute), and comments and
 * whitespace-only text are dropped.
 */
public class NaParser {

	/**
	 * Parse the text and return its root element.
	 */
	public static NaElement parseTree(Reader input) throws IOException,
			SAXException {
		SAXParser parser;
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// With namespace processing off, SAX passes the prefixed name as qName, and localName
			// may be empty, so names are read through qName and getQName.
			factory.setNamespaceAware(false);
			parser = factory.newSAXParser();
		} catch (ParserConfigurationException e) {
			// Configuration failures are wrapped so that callers only handle the IOException and
			// SAXException the method declares.
			throw new SAXException(e);
		}
		TreeHandler handler = new TreeHandler();
		parser.parse(new InputSource(input), handler);
		return handler._root;
	}

	private static class TreeHandler extends DefaultHandler {

		private NaElement _root;

		private Deque<NaElement> _open = new ArrayDeque<NaElement>();

		/**
		 * One buffer per open element, kept aligned with _open. SAX may split a run of text over
		 * several characters calls, so pieces are appended here.
		 */
		private Deque<StringBuilder> _text = new ArrayDeque<StringBuilder>();

		public void startElement(String uri, String localName, String qName,
				Attributes attributes) {
			NaElement element = new NaElement(qName);
			for (int i = 0; i < attributes.getLength(); i++) {
				element.addAttr(attributes.getQName(i), attributes.getValue(i));
			}
			if (_open.isEmpty()) {
				_root = element;
			} else {
				_open.peek().addChildElem(element);
			}
			_open.push(element);
			_text.push(new StringBuilder());
		}

		public void characters(char[] ch, int start, int length) {
			_text.peek().append(ch, start, length);
		}

		public void endElement(String uri, String localName, String qName) {
			String text = _text.pop().toString();
			NaElement element = _open.pop();
			// Text is kept untrimmed once it has any non-blank character. For <a> x <b/>y</a>, the
			// content of a is " x y", because text inside b goes to b's buffer.
			if (0 < text.trim().length()) {
				element.setContent(text);
			}
		}
	}
}
