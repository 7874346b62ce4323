/*
 * Converts XML text or streams into a Swing tree and writes such a tree back as XML, keeping XML
 * comments in a caller-supplied map from tree node to comment text. Both parse entry points share
 * one lazily built parser and the same walk: an element holding only text becomes a node labelled
 * "name = text", any other element a node labelled with its tag name, and attributes are not read.
 * The writer splits leaf labels at "=" to restore the text elements.
 */
package util;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class TreeUtil {
	/**
	 * Created by whichever parse method runs first and reused by all later calls; if creation
	 * fails it stays null and is tried again on the next call.
	 */
	private static DocumentBuilder parser = null;

	private static final String spaceIndent = "  ";

	public static DefaultTreeModel getTreeModelFromXML(String xml,
			Map<DefaultMutableTreeNode, String> treeNodeCommentMap) {
		// Null, empty and whitespace-only input give null rather than an empty model.
		if (xml == null || xml.trim().equals("")) {
			return null;
		}
		if (parser == null) {
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// no external entities or DTDs are resolved
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				parser = factory.newDocumentBuilder();
				parser.setErrorHandler(null);
			} catch (ParserConfigurationException ex) {
				return null;
			}
		}

		Document document = null;
		try {
			// Malformed XML or a read error yields null, so callers must null-check the result.
			document = parser.parse(new InputSource(new StringReader(xml)));
		} catch (SAXException ex) {
			return null;
		} catch (IOException ex) {
			return null;
		}

		DefaultMutableTreeNode treeRoot = getTreeRootFromXMLDocument(document,
				treeNodeCommentMap);

		return new DefaultTreeModel(treeRoot);
	}

	public static DefaultMutableTreeNode getTreeRootFromXMLStream(
			InputStream inputStream,
			Map<DefaultMutableTreeNode, String> treeNodeCommentMap) {
		if (inputStream == null) {
			return null;
		}
		if (parser == null) {
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// no external entities or DTDs are resolved
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				parser = factory.newDocumentBuilder();
				parser.setErrorHandler(null);
			} catch (ParserConfigurationException ex) {
				return null;
			}
		}

		Document document = null;
		try {
			document = parser.parse(inputStream);
		} catch (SAXException ex) {
			return null;
		} catch (IOException ex) {
			return null;
		}

		return getTreeRootFromXMLDocument(document,
				treeNodeCommentMap);
	}

	/**
	 * Only element children of the document element become tree nodes; text directly under the
	 * root element is not shown.
	 */
	private static DefaultMutableTreeNode getTreeRootFromXMLDocument(
			Document xmlDocument,
			Map<DefaultMutableTreeNode, String> treeNodeCommentMap) {
		Node rootNode = xmlDocument.getDocumentElement();
		if (rootNode == null) {
			return null;
		}
		DefaultMutableTreeNode treeRoot = new DefaultMutableTreeNode(
				rootNode.getNodeName());

		Node childNode = rootNode.getFirstChild();
		// A comment applies only to the next element sibling: it is reset after each element, and
		// with several comments in a row the last wins, so <!--a--><!--b--><x/> stores "b" for x.
		String comment = "";
		while (childNode != null) {
			if (childNode.getNodeType() == Node.COMMENT_NODE) {
				comment = childNode.getNodeValue();
			} else if (childNode.getNodeType() == Node.ELEMENT_NODE) {
				traverse(childNode, treeRoot, treeNodeCommentMap, comment);
				comment = "";
			}
			childNode = childNode.getNextSibling();
		}
		return treeRoot;
	}

	private static void traverse(Node xmlNode,
			DefaultMutableTreeNode parentTreeNode,
			Map<DefaultMutableTreeNode, String> treeNodeCommentMap,
			String comment) {
		DefaultMutableTreeNode childTreeNode = null;

		if (xmlNode.getNodeType() == Node.ELEMENT_NODE) {
			// An element with no children, as in <x/> or <x></x>, becomes a leaf labelled with its
			// name.
			if (!xmlNode.hasChildNodes()) {
				childTreeNode = new DefaultMutableTreeNode(xmlNode.getNodeName());
			} else if (xmlNode.getChildNodes().getLength() == 1
					&& xmlNode.getFirstChild().getNodeType() == Node.TEXT_NODE) {
				// A sole text child gives "name = text" with the text trimmed, so <id> 7 </id>
				// becomes "id = 7"; blank text gives just the name.
				Node textNode = xmlNode.getChildNodes().item(0);
				if (textNode.getNodeType() == Node.TEXT_NODE) {
					String text = textNode.getNodeValue().trim();
					if (text.equals("")) {
						childTreeNode = new DefaultMutableTreeNode(
								xmlNode.getNodeName());
					} else {
						childTreeNode = new DefaultMutableTreeNode(
								xmlNode.getNodeName() + " = " + text);
					}
				}
			} else {
				// Any other content, including a single comment or CDATA child, keeps only the
				// name, and element children are recursed with the same comment rule as the root
				// level.
				childTreeNode = new DefaultMutableTreeNode(xmlNode.getNodeName());
				String childTreeNodeComment = "";
				NodeList list = xmlNode.getChildNodes();
				for (int i = 0; i < list.getLength(); i++) {
					Node childNode = list.item(i);

					if (childNode.getNodeType() == Node.COMMENT_NODE) {
						childTreeNodeComment = childNode.getNodeValue();
					} else if (childNode.getNodeType() == Node.ELEMENT_NODE) {
						traverse(childNode, childTreeNode, treeNodeCommentMap,
								childTreeNodeComment);
						childTreeNodeComment = "";
					}
				}
			}

			parentTreeNode.add(childTreeNode);

			// A null map skips comment capture; keys compare by identity, since
			// DefaultMutableTreeNode does not override equals, and whitespace-only comments are
			// dropped.
			if (treeNodeCommentMap != null && !comment.trim().equals("")) {
				treeNodeCommentMap.put(childTreeNode, comment);
			}
		}
	}

	/**
	 * Appends an indented XML rendering of treeNode and its subtree to xmlStringBuf; a null indent
	 * counts as empty.
	 */
	public static void getXMLFromTreeNode(DefaultMutableTreeNode treeNode,
			String indent, StringBuffer xmlStringBuf,
			Map<DefaultMutableTreeNode, String> treeNodeCommentMap) {
		if (treeNode == null) {
			return;
		}
		if (indent == null) {
			indent = "";
		}
		String commentStr = "";
		if (treeNodeCommentMap != null) {
			commentStr = treeNodeCommentMap.get(treeNode);
			if (commentStr != null && !commentStr.isEmpty()) {
				commentStr = indent + "<!--" + commentStr + "-->\n";
			} else {
				commentStr = "";
			}
		}
		if (treeNode.isLeaf()) {
			String nodeStr = (String) treeNode.getUserObject();
			if (nodeStr.contains("=")) {
				// The key ends at the first "=", so "a = b=c" gives key "a" and value "b=c". The value
				// is written escaped, as the parser read it from "&amp;" and "&lt;".
				String[] strArr = nodeStr.split("=", 2);
				String key = strArr[0].trim();
				String value = strArr[1].trim().replace("&", "&amp;").replace("<", "&lt;");
				xmlStringBuf.append(commentStr + indent + "<" + key + ">"
						+ value + "</" + key + ">\n");
			} else {
				// An empty buffer means this leaf is the top of the output, so it is written
				// self-closing; nested empty leaves get an open and close pair, so a parsed <x/>
				// comes back as <x></x>.
				if (xmlStringBuf.toString().isEmpty()) {
					xmlStringBuf.append(commentStr + indent + "<" + nodeStr
							+ "/>\n");
				} else {
					xmlStringBuf.append(commentStr + indent + "<" + nodeStr
							+ "></" + nodeStr + ">\n");
				}
			}
		} else {
			// The comment and opening tag share the node's indent, and each child level adds two
			// spaces.
			xmlStringBuf.append(commentStr + indent + "<" + treeNode.getUserObject()
					+ ">\n");
			DefaultMutableTreeNode childNode = (DefaultMutableTreeNode) treeNode
					.getFirstChild();
			while (childNode != null) {
				getXMLFromTreeNode(childNode, indent + spaceIndent,
						xmlStringBuf, treeNodeCommentMap);
				childNode = childNode.getNextSibling();
			}
			xmlStringBuf.append(indent + "</" + treeNode.getUserObject() + ">\n");
		}
	}

	/**
	 * Returns a deep copy of the subtree; comment-map entries keyed by the source nodes do not
	 * match the clones.
	 */
	public static DefaultMutableTreeNode createClonedTreeNode(
			DefaultMutableTreeNode sourceTreeNode) {
		if (sourceTreeNode == null) {
			return null;
		}
		// clone keeps the user object reference but has no parent or children, so the loop below
		// re-adds recursively cloned children one by one.
		DefaultMutableTreeNode clonedTreeNode = (DefaultMutableTreeNode) sourceTreeNode
				.clone();

		if (sourceTreeNode.getChildCount() > 0) {
			DefaultMutableTreeNode childTreeNode = (DefaultMutableTreeNode) sourceTreeNode
					.getFirstChild();
			while (childTreeNode != null) {
				clonedTreeNode.add(createClonedTreeNode(childTreeNode));
				childTreeNode = childTreeNode
						.getNextSibling();
			}

		}
		return clonedTreeNode;
	}
}
