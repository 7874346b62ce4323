package com.soltevo.nmsdk.common.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is used to flag an API package (i.e. package-info.java) or
 * a complex element as being part of the list of family packages. The resulting
 * aggregated list of families is described within the WSDL and is associated
 * with a WSDL binding. This allows the client-side to generate individual root
 * bindings for each family that may be requested using a given request element.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PACKAGE, ElementType.TYPE, ElementType.METHOD})
@Documented
public @interface Family {

    /**
     * Family list.
     */
    public String[] value();
}
