/*
 * Resolves system identifiers to class-path resources that were registered in advance, and for
 * schema lookups also namespace URIs. It serves SAX entity resolution, DOM Load and Save resource
 * resolution, and plain stream or Source lookups. addMapping checks that the resource exists and
 * stores it, with its class loader, in a shared map. Every resolve call looks the key up there and
 * opens a fresh stream from that loader. An unmapped key yields null, or for getSource a Source
 * pointing at the identifier itself, which leaves the caller's default resolution in charge.
 */
package com.soltevo.nmsdk.common.xml;

import com.soltevo.nmsdk.common.MsgKey;
import com.soltevo.nmsdk.common.logging.MessageBundle;
import com.soltevo.nmsdk.common.logging.NALogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSResourceResolver;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class MapEntityResolver
implements EntityResolver, LSResourceResolver
{
	private static final NALogger logger =
	    NALogger.getLogger(MapEntityResolver.class);
	
    private Map<String, Entry> map =
        new HashMap<String, Entry>();

    public MapEntityResolver()
    {
    }
    
    /**
     * Uses the current thread's context class loader, which must not be null.
     */
    public void addMapping(String systemId, String resource)
        throws NoSuchResourceException
    {
        ClassLoader classLoader =
            Thread.currentThread().getContextClassLoader();
        addMapping(systemId, resource, classLoader);
    }
    
    public void addMapping(String systemId, String resource,
                           ClassLoader classLoader)
        throws NoSuchResourceException
    {
        // Existence is checked here so that a bad mapping fails at registration rather than during
        // parsing. A later mapping for the same systemId replaces the earlier one.
        if (classLoader.getResource(resource) == null)
        {
            throw new NoSuchResourceException(
                MessageBundle.localizeMessage(
                    MsgKey.XML_RESOLVER_NO_SUCH_RESOURCE,
                    resource, systemId));
        }
        
        map.put(systemId, new Entry(resource, classLoader));
    }

    public InputStream getInputStream(String systemId)
    {
    	Entry entry = map.get(systemId);
    	// Each call opens a new stream, which the caller must close; returns null when the id is
    	// unmapped.
    	return (entry != null) ? entry.getInputStream() : null;
    }
    
    public Source getSource(String systemId)
    {
    	Entry entry = map.get(systemId);
    	if (entry != null)
    	{
    		logger.internal("getSource(%s) -> %s", systemId, entry.resource);
    		
            return new StreamSource(
            	entry.getInputStream(), systemId);
    	}
    	else
    	{
    		// An unmapped id is handed back as the Source's system id, so the consumer resolves it
    		// itself.
    		return new StreamSource(systemId);
    	}
    }
    
    public InputSource resolveEntity(String publicId, String systemId)
    throws SAXException, IOException
    {
        Entry entry = map.get(systemId);
        
        if (entry != null)
        {
        	logger.internal("resolveEntity(%s, %s) => %s",
        	                publicId, systemId, entry);
        	
            return new InputSource(entry.getInputStream());
        }
        else
        {
        	logger.internal("resolveEntity(%s, %s) UNKNOWN",
        	                publicId, systemId);
            // Null tells the SAX parser to fall back to its own resolution of the entity.
            return null;
        }
    }

    private static class Entry
    {
        private String resource;
        private ClassLoader classLoader;
        
        protected Entry(String resource, ClassLoader classLoader)
        {
            this.resource = resource;
            this.classLoader = classLoader;
        }
        
        protected InputStream getInputStream()
        {
            return classLoader.getResourceAsStream(resource);
        }
        
        protected URL getLocalURL()
        {
            return classLoader.getResource(resource);
        }
        
        public String toString()
        {
        	return resource;
        }
    }

	public LSInput resolveResource(String type, String namespaceURI,
	                               String publicId, String systemId, String baseURI)
	{
		logger.internal("resolveResource(%s, %s, %s, %s, %s)",
		                type, namespaceURI, publicId, systemId, baseURI);
		
		// Keys are tried in this order: namespace URI, system id, base URI, and the first hit
		// wins. This lets a schema imported by namespace alone still be found.
		Entry entry = map.get(namespaceURI);
		if (entry == null)
		{
			entry = map.get(systemId);
		}
		
		if (entry == null)
		{
			entry = map.get(baseURI);
		}
		
		if (entry != null)
		{
			// Only the byte stream and the identifiers are filled in; the parser detects the
			// encoding from the bytes.
			LSInput input = new LSInputImpl();
			input.setBaseURI(baseURI);
			input.setPublicId(publicId);
			input.setSystemId(systemId);
			input.setByteStream(entry.getInputStream());
			return input;
		}
		
		return null;
	}   // end resolveResource()
	
	
	/**
	 * A minimal LSInput that holds the identifiers and a byte stream. The setters for character
	 * stream, encoding, string data and certified text discard their value, and the matching
	 * getters always return null or false.
	 */
	private static class LSInputImpl
	implements LSInput
	{
		private String publicId;
		
		private String systemId;
		
		private String baseURI;
		
		private InputStream inputStream;
		
		LSInputImpl()
		{
		}
		
		public String getBaseURI()
		{
			return baseURI;
		}
		
		public InputStream getByteStream()
		{
			return inputStream;
		}
		
		public boolean getCertifiedText()
		{
			return false;
		}
		
		public Reader getCharacterStream()
		{
			return null;
		}
		
		public String getEncoding()
		{
			return null;
		}
		
		public String getPublicId()
		{
			return publicId;
		}
		
		public String getStringData()
		{
			return null;
		}
		
		public String getSystemId()
		{
			return systemId;
		}
		
		public void setBaseURI(String value)
		{
			baseURI = value;
		}
		
		public void setByteStream(InputStream value)
		{
			inputStream = value;
		}
		
		public void setCertifiedText(boolean value)
		{
			
		}
		
		public void setCharacterStream(Reader value)
		{
			
		}
		
		public void setEncoding(String value)
		{
			
		}
		
		public void setPublicId(String value)
		{
			publicId = value;
		}
		
		public void setStringData(String value)
		{
			
		}
		
		public void setSystemId(String value)
		{
			systemId = value;
		}
	}   // end LSInputImpl
}
