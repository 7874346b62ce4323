package com.soltevo.nmsdk.common.xml;

/**
 * A classpath resource that does not exist.
 */
public class NoSuchResourceException extends Exception
{
    /**
     * This fixes the serialization version; the class adds no fields.
     */
    private static final long serialVersionUID = 1L;

    public NoSuchResourceException(String message)
    {
        super(message);
    }
}
