package com.soltevo.nmsdk.common.cli.enumeration;

import java.util.Locale;

/**
 * Reads enum constants in any case from the command line: <code>public</code> for PUBLIC.
 * 
 */
public class LowerCaseCliEnumTransformer extends CliEnumTransformer {

    @Override
    public <E extends Enum<E>> E toEnum(Class<E> enumType, String text) {
        // A fixed Locale.ENGLISH keeps "i" mapping to "I" under a Turkish default locale.
        return super.toEnum(enumType, text.toUpperCase(Locale.ENGLISH));
    }
}
