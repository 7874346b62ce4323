/*
 * Static helpers that turn names with dashes, spaces or underscores into camel case or strip their
 * dashes, and that parse -Pname="value" arguments into Properties; each name helper returns null
 * for null input.
 */
package com.soltevo.zapi.generator;

import com.soltevo.nmsdk.common.util.StringUtils;

import java.util.List;
import java.util.Properties;

import org.apache.commons.lang.WordUtils;

public class GeneratorUtils
{
    private GeneratorUtils()
    {
        // no-op
    }

    public static String zapiToUpperCamelCase(String name)
    {
        if (name == null)
            return null;
        // capitalizeFully lowercases each word and uppercases its first letter, treating dash,
        // space and underscore as word breaks, which are then removed, so "volume-get_iter"
        // becomes "VolumeGetIter".
        return WordUtils.capitalizeFully(name, new char[] { '-', ' ', '_' }).replaceAll("[_ -]", "");
    }

    public static String zapiToLowerCamelCase(String name)
    {
        if (name == null)
            return null;
        return StringUtils.initialLowerCase(zapiToUpperCamelCase(name));
    }

    public static String removeDashes(String name)
    {
        if (name == null)
            return null;
        return name.replaceAll("-", "");
    }

    /**
     * Accepts properties of the following format: -Pname1="value1" -Pname2="value2" and produces a {@link Properties}
     * from the arguments given.
     */
    public static Properties parsePropertyArgs(List<String> propertyArgs)
    {
        Properties generationProperties = new Properties();
        for (String property : propertyArgs)
        {
            // Keeps everything after the first 'P', so -Pname="value" gives name="value"; with no
            // 'P', indexOf returns -1 and the whole argument is kept.
            String pairString = property.substring(property.indexOf('P') + 1, property.length());
            // A missing '=' or a value that holds another '=' gives other than two parts and is
            // rejected.
            String[] pairSplit = pairString.split("=");
            if (pairSplit.length != 2)
            {
                throw new IllegalArgumentException(property);
            }
            // Quotes are stripped before the empty check, so name="" counts as a missing value.
            String value = pairSplit[1].replaceAll("\"", "");
            if (value.trim().isEmpty())
            {
                throw new IllegalArgumentException("Property value is missing: " + property);
            }
            generationProperties.put(pairSplit[0], value);
        }
        return generationProperties;
    }
}
