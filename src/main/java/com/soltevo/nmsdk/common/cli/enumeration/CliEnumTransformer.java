package com.soltevo.nmsdk.common.cli.enumeration;

/**
 * Maps command-line text to enum constants; this one takes the constant names as they are.
 * 
 */
public class CliEnumTransformer {

    /**
     * Throws IllegalArgumentException for text that names no constant.
     */
    public <E extends Enum<E>> E toEnum(Class<E> enumType, String text) {
        // This is an exact, case-sensitive match on constant names; null text throws
        // NullPointerException.
        return Enum.valueOf(enumType, text);
    }
}
