/*
 * A namespace context backed by a two-way map, so prefix-to-URI and URI-to-prefix lookups share
 * one table. Unbound lookups return null.
 */
package com.soltevo.nmsdk.common.xml;

import java.util.Iterator;

import javax.xml.namespace.NamespaceContext;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;

public class SimpleNamespaceContext
implements NamespaceContext
{
    private BidiMap namespaceMap;

    public SimpleNamespaceContext()
    {
        namespaceMap = new DualHashBidiMap();
    }

    public void bind(String prefix, String namespaceURI)
    {
        // The map keeps pairs one-to-one. Rebinding a prefix replaces its URI, and binding a
        // second prefix to a URI that is already bound drops the first prefix.
        namespaceMap.put(prefix, namespaceURI);
    }

    public SimpleNamespaceContext withBinding(String prefix, String namespaceURI)
    {
        bind(prefix, namespaceURI);
        // Returns this so that bindings can be chained.
        return this;
    }

    public String getNamespaceURI(String prefix)
    {
        return (String) namespaceMap.get(prefix);
    }

    public String getPrefix(String namespaceURI)
    {
        return (String) namespaceMap.getKey(namespaceURI);
    }

    public Iterator<String> getPrefixes(String namespaceURI)
    {
    	throw new UnsupportedOperationException();
    }
}
