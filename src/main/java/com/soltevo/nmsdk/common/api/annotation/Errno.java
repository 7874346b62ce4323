package com.soltevo.nmsdk.common.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Specifies a list of possible error codes that a given API may generate. This list is used
 * by the WSDL transformation process to associate and generate {@link soap.fault.ErrnoDetail}
 * entries with the WSDL that reference the errnoForm type that was generated from
 * the error enum.
 * <p/>
 * <b>Note:</b> When applied to a type, it indicates the errno response that should be
 * used between every method in the type, unless a method is specifically annotated with an
 * {@link Errno} annotation itself. Errno responses specified at the method level will be
 * appended to subsequent errno responses specified at the type level.
 *
 */
@Target({ElementType.TYPE, ElementType.METHOD})
@Documented
public @interface Errno {

    /**
     * List of possible names for this error enum.
     */
    String[] value();
}
