package com.soltevo.nmsdk.common.logging;

import java.util.regex.Pattern;

import javax.xml.bind.annotation.XmlType;

/**
 * MessageKey represents the generic interface for associating localized
 * messages with a logging message key.
 * 
 */
@XmlType
public interface MessageKey {

    /**
     * Code is word characters, a dash and digits, then a colon; DOTALL lets the message span
     * lines.
     */
    public static final Pattern CODE_PATTERN = Pattern.compile("^(\\w+-\\d+):.*", Pattern.DOTALL);

    /**
     * Gets the string used as a key property for resource bundles when the
     * logging logic goes to localize a particular message.
     * 
     * @return	String with the property name for the message in the resource bundle
     */
    String getPropertyName();

    /**
     * Gets the name of the message key
     * 
     * @return    String with the name of the message key
     */
    String name();

    /**
     * Localizes the message of this key with the given parameters.
     *
     * @param params message parameters
     * @return localize message string
     */
    String localize(Object... params);
}
