package com.soltevo.nmsdk.common.logging;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Logging annotation used to associate an Enum implementing {@link MessageKey}
 * with a resource bundle containing formatted messages for each Enum value.
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Bundle {

    /**
     * Resource bundle base name, read by MessageBundle; without this annotation it uses
     * "messages".
     */
    String value();
}
