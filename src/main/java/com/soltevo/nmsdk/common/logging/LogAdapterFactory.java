package com.soltevo.nmsdk.common.logging;

/**
 * Factory interface used to create new instances of {@link LogAdapter} for use
 * by {@link NALogger}.
 * 
 */
public interface LogAdapterFactory {

    /**
     * The string is used as the logger name, typically a class name.
     */
    public LogAdapter createLogAdapter(String name);
}
