package com.soltevo.nmsdk.common.api.annotation;

import java.util.Locale;

/**
 * Class to provide common enumerators used with the API.
 * 
 */
public enum DocEnum {

    HIDDEN("hidden");

    private final String value;

    DocEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Trims and upper-cases before lookup, so " hidden " parses to HIDDEN; unknown names throw
     * IllegalArgumentException and null throws NullPointerException.
     */
    public static DocEnum parse(String doc) {
        doc = doc.trim().toUpperCase(Locale.ROOT);
        return DocEnum.valueOf(doc);
    }
}
