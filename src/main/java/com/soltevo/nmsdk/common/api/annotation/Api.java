package com.soltevo.nmsdk.common.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to declare an interface, class, or method as an API.
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
@Documented
public @interface Api {

    /**
     * Default empty string type, which translates to the package of the API interface
     * where this annotation is declared.
     */
    String value() default "";
}
