package com.soltevo.nmsdk.common.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 
 * Specifies that the annotated class type should be treated as a common typedef
 * declared within a package specific {@code typedef.xsd} file.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Documented
public @interface Typedef {

    /**
     * Name of the typedef in the package typedef.xsd; defaults to the empty string.
     */
    String value() default "";
}
