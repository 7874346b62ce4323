package com.soltevo.nmsdk.common.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** 
 * Annotation to describe the status of a particular API.
 * 
 */
@Target({ElementType.TYPE, ElementType.METHOD})
@Documented
public @interface Status {

    /** 
     * Status of the API.
     */
    StatusEnum value();
}
