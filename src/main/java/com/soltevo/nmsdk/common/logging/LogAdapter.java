package com.soltevo.nmsdk.common.logging;

/**
 * Interface used to adapt SMAI logging requests onto an arbitrary logging implementation.
 * 
 */
public interface LogAdapter {

    /**
     * Logs a structured message, carrying its own level and key.
     */
    void log(LogMessage msg);

    void log(LogMessage msg, Throwable thrown);

    void log(LogLevel level, String msg);

    void log(LogLevel level, String msg, Throwable thrown);

    /**
     * Lets callers skip building costly message strings when the level is off.
     */
    boolean isLogLevelEnabled(LogLevel level);
}
