package com.soltevo.nmsdk.common.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is used to define the namespace and tag name of user defined types
 * that are nested within output elements.
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Documented
public @interface Element {

    /**
     * Namespace and tag name for a nested user-defined output type; empty keeps the default.
     */
    String value() default "";
}
