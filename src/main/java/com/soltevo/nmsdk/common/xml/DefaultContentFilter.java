/*
 * Filters attribute values and element text by stripping leading and trailing whitespace; a null
 * value fails.
 */
package com.soltevo.nmsdk.common.xml;

public class DefaultContentFilter
implements NodeContentFilter
{
    public String filterAttributeValue(String value)
    {
    	return value.trim();
    }

    public String filterElementContent(String value)
    {
    	return value.trim();
    }
}
