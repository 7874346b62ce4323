/*
 * Static helpers for reading DOM nodes: an attribute lookup and a namespace-aware element test.
 */
package com.soltevo.nmsdk.common.xml;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class DOMUtils
{
	private DOMUtils()
	{
	}
	
	/**
	 * Returns null for a node that is not an element, when the attribute map is null, or when the
	 * attribute is missing.
	 */
	public static String getAttribute(Node node, String attribute)
	{
		if (Node.ELEMENT_NODE != node.getNodeType())
			return null;
		
		NamedNodeMap attrs = node.getAttributes();
		if (attrs == null)
			return null;
		
		Node attr = attrs.getNamedItem(attribute);
		
		return (attr != null) ? attr.getNodeValue() : null;
	}
	
	public static boolean isElement(Node node, String namespace,
	                                String element)
	{
		// The namespace must be non-null. Nodes built without namespace support have a null
		// namespace and local name, so they never match.
		return (Node.ELEMENT_NODE == node.getNodeType() &&
		        namespace.equals(node.getNamespaceURI()) &&
		        element.equals(node.getLocalName()));
	}
}
