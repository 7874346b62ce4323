package com.soltevo.nmsdk.common.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** 
 * Annotation used to describe categories that a particular API type falls under.
 * This annotation can only be declared on a root API type.
 * 
 */
@Target(ElementType.TYPE)
@Documented
public @interface Category {

    /**
     * No retention is declared, so this value is not visible through reflection at runtime.
     */
    String value();
}
