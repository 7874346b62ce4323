package com.soltevo.nmsdk.common.xml;

public interface NodeContentFilter
{
	/**
	 * Filters the value of an attribute.
	 * @param attributeValue The attribute value.
	 * @return The filtered value.
	 */
	String filterAttributeValue(String attributeValue);
	
	/**
	 * Filters the text content of an element and returns the filtered value.
	 */
	String filterElementContent(String nodeValue);
}
