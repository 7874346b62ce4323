package netapp.manage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An XML element of an API request or response: a name, attributes, text
 * content and child elements in order.
 */
public class NaElement {

	private String _name;

	private String _content;

	private Map<String, String> _attrs;

	private List<NaElement> _children;

	/**
	 * Create an element with the given name and no content.
	 */
	public NaElement(String name) {
		_name = name;
		_content = null;
		// LinkedHashMap keeps attributes in the order added; adding a name again replaces its
		// value in place.
		_attrs = new LinkedHashMap<String, String>();
		_children = new ArrayList<NaElement>();
	}

	public String getName() {
		return _name;
	}

	/**
	 * @return the text content, or null if there is none
	 */
	public String getContent() {
		return _content;
	}

	public void setContent(String content) {
		_content = content;
	}

	/**
	 * @return the value of the attribute, or null if it is absent
	 */
	public String getAttr(String name) {
		return _attrs.get(name);
	}

	public void addAttr(String name, String value) {
		_attrs.put(name, value);
	}

	/**
	 * @return the child elements in order, never null
	 */
	public List<NaElement> getChildren() {
		// The live list, not a copy; changes to it change this element.
		return _children;
	}

	public boolean hasChildren() {
		return !_children.isEmpty();
	}

	public void addChildElem(NaElement child) {
		_children.add(child);
	}

	/**
	 * Add a child element holding the given text.
	 */
	public void addNewChild(String name, String content) {
		NaElement child = new NaElement(name);
		// A null content gives an empty element.
		child.setContent(content);
		addChildElem(child);
	}

	/**
	 * @return the first child with the given name, or null
	 */
	public NaElement getChildByName(String name) {
		for (NaElement child : _children) {
			if (child.getName().equals(name)) {
				return child;
			}
		}
		return null;
	}

	/**
	 * @return the text of the first child with the given name, or null
	 */
	public String getChildContent(String name) {
		NaElement child = getChildByName(name);
		return null == child ? null : child.getContent();
	}

	/**
	 * The element as compact XML, e.g. <code>&lt;a x="1"&gt;&lt;b&gt;t&lt;/b&gt;&lt;/a&gt;</code>.
	 */
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append(startTag());
		if (null != _content) {
			// Text is written before any child, so mixed content always prints text first.
			buf.append(escape(_content, false));
		}
		for (NaElement child : _children) {
			buf.append(child.toString());
		}
		// An empty element still gets an end tag, e.g. <a></a>.
		return buf.append("</").append(_name).append(">").toString();
	}

	/**
	 * The element as indented XML, one element per line, each line starting
	 * with <code>indent</code> and one tab more per level.
	 */
	public String toPrettyString(String indent) {
		StringBuilder buf = new StringBuilder(indent).append(startTag());
		if (null != _content) {
			buf.append(escape(_content, false));
		}
		if (hasChildren()) {
			// A leaf stays on one line; with indent "" an element a holding b gives
			// "<a>\n\t<b>t</b>\n</a>\n".
			buf.append("\n");
			for (NaElement child : _children) {
				buf.append(child.toPrettyString(indent + "\t"));
			}
			buf.append(indent);
		}
		return buf.append("</").append(_name).append(">\n").toString();
	}

	private String startTag() {
		StringBuilder buf = new StringBuilder("<").append(_name);
		for (Map.Entry<String, String> attr : _attrs.entrySet()) {
			buf.append(" ").append(attr.getKey()).append("=\"")
					.append(escape(attr.getValue(), true)).append("\"");
		}
		return buf.append(">").toString();
	}

	/**
	 * Only & < > are escaped, plus " inside attributes since values are written in double quotes:
	 * a"<b becomes a&quot;&lt;b there and a"&lt;b as text.
	 */
	private static String escape(String text, boolean attribute) {
		StringBuilder buf = new StringBuilder();
		for (char c : text.toCharArray()) {
			switch (c) {
			case '&':
				buf.append("&amp;");
				break;
			case '<':
				buf.append("&lt;");
				break;
			case '>':
				buf.append("&gt;");
				break;
			case '"':
				buf.append(attribute ? "&quot;" : "\"");
				break;
			default:
				buf.append(c);
			}
		}
		return buf.toString();
	}
}
