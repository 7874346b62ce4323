package com.soltevo.nmsdk.common.logging;

/**
 * Generic logging exception.
 * 
 */
public class LoggingException extends RuntimeException {

    /** Serial Version UID. */
    private static final long serialVersionUID = -4396933381694935107L;

    /**
     * Constructor.
     * 
     * @param msg
     *            Exception string.
     */
    public LoggingException(String msg) {
        super(msg);
    }

    /**
     * Constructor.
     * 
     * @param msg
     *            Exception string.
     * @param cause
     *            Cause of exception.
     */
    public LoggingException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
