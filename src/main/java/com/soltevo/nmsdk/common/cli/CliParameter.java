package com.soltevo.nmsdk.common.cli;

import com.soltevo.nmsdk.common.cli.enumeration.CliEnumTransformer;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a one-argument public setter to the command-line option <code>-option</code>. The setter
 * takes a String, a String[], an enum or an enum array.
 * 
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface CliParameter {

    /**
     * Option name, without the leading dash.
     */
    String option();

    /**
     * Turns the option values into enum constants when the setter takes enums.
     */
    Class<? extends CliEnumTransformer> enumTransformer() default CliEnumTransformer.class;
}
