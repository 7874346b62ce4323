/*
 * Collects every SAX warning, error and fatal error in one list instead of throwing, so this
 * handler itself never stops a parse. hasErrors then tells whether anything worse than a warning
 * arrived.
 */
package com.soltevo.nmsdk.common.xml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class DefaultErrorHandler
implements ErrorHandler
{
    private List<SAXParseException> errors =
        new ArrayList<SAXParseException>();

    boolean hasErrors;

    public void error(SAXParseException exception)
    throws SAXException
    {
    	errors.add(exception);
        hasErrors = true;
    }

    public void fatalError(SAXParseException exception)
    throws SAXException
    {
        errors.add(exception);
        hasErrors = true;
    }

    public void warning(SAXParseException exception)
    throws SAXException
    {
        // Warnings are kept in the list but leave hasErrors false.
        errors.add(exception);
    }

    public boolean hasErrors()
    {
        return hasErrors;
    }

    public List<SAXParseException> getErrors()
    {
        // Returns the live list, not a copy.
        return errors;
    }
}
