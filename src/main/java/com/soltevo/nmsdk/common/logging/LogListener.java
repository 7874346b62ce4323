package com.soltevo.nmsdk.common.logging;

/**
 * Interface used to register {@link LogMessage} listeners with {@link NALogger}.
 * 
 */
public interface LogListener {

    /**
     * Called with each message a listener is registered for.
     */
    void append(LogMessage msg);
}
