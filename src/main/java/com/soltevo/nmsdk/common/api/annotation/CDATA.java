package com.soltevo.nmsdk.common.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Specifies that the return value for this method should be wrapped
 * {@link javax.xml.bind.annotation.XmlMixed} during marshalling and {@link javax.xml.bind.annotation.XmlElement}
 * during unmarshalling.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Documented
public @interface CDATA {
}
