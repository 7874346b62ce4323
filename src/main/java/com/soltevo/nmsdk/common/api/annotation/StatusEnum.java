package com.soltevo.nmsdk.common.api.annotation;

import java.util.Locale;

/**
 * Status of an API, as written after <code>@status</code> in the API documents.
 * 
 */
public enum StatusEnum {

    PUBLIC,
    UNSUPPORTED;

    /**
     * Trims and upper-cases before lookup, so " public " parses to PUBLIC; unknown names throw
     * IllegalArgumentException.
     */
    public static StatusEnum parse(String status) {
        // Locale.ROOT keeps the upper-casing the same under any default locale; a null status
        // throws NullPointerException.
        status = status.trim().toUpperCase(Locale.ROOT);
        return StatusEnum.valueOf(status);
    }
}
