package com.soltevo.nmsdk.common.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation flags the annotated String property in an internable bean to be
 * interned by the bean's accessor/mutator.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Documented
public @interface Internable {

    /**
     * Optional list of values for the interned String property; defaults to an empty array.
     */
    String[] values() default {};
}
