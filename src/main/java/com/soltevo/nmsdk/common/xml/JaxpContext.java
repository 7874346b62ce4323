package com.soltevo.nmsdk.common.xml;

import javax.xml.transform.TransformerFactory;

/**
 * Holds JAXP factories per thread, since the factories are not thread-safe.
 */
public class JaxpContext
{
    /**
     * There is one context per thread, created on that thread's first call to transform().
     */
    private static final ThreadLocal<JaxpContext> TRANSFORM = new ThreadLocal<JaxpContext>()
    {
        @Override
        protected JaxpContext initialValue()
        {
            return new JaxpContext();
        }
    };

    private TransformerFactory transformerFactory;

    private JaxpContext()
    {
    }

    /**
     * The context of the calling thread for XSL transformations.
     */
    public static JaxpContext transform()
    {
        return TRANSFORM.get();
    }

    /**
     * Created on first use; throws TransformerFactoryConfigurationError when no factory can be
     * created.
     */
    public TransformerFactory transformerFactory()
    {
        // No locking is needed, since the field is only reached through the calling thread's own
        // context.
        if (transformerFactory == null)
        {
            transformerFactory = TransformerFactory.newInstance();
        }
        return transformerFactory;
    }
}
