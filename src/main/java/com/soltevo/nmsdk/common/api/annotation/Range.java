package com.soltevo.nmsdk.common.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Specifies the minimum and maximum allowed values.
 * 
 */
@Target(ElementType.METHOD)
@Documented
public @interface Range {

    /**
     * Bounds are strings, so callers must parse them; no retention, so unreadable at runtime.
     */
    String min();

    String max();
}
