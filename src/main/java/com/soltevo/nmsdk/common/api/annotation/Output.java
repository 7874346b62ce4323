/*
 * Marks a method as generated output and keeps the marker at runtime, so reflection can read it.
 */
package com.soltevo.nmsdk.common.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 
 * Specifies generated output.
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Documented
public @interface Output {

    /**
     * Optional, and empty when the annotation carries no argument.
     */
    String value() default "";
}
