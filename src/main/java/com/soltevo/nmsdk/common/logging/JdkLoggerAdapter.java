/*
 * Forwards LogAdapter calls to a java.util.logging Logger, turning each LogLevel into a JDK Level
 * through toJdkLevel so that logging and isLogLevelEnabled agree on one level. LogMessage calls
 * log the message's localized text at the message's own level.
 */
package com.soltevo.nmsdk.common.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implementation of the {@link LogAdapter} interface on top of JDK logging.
 * 
 */
public class JdkLoggerAdapter implements LogAdapter {

    private final Logger logger;

    public JdkLoggerAdapter(Logger logger) {
        this.logger = logger;
    }

    @Override
    public void log(LogMessage msg) {
        logger.log(toJdkLevel(msg.getLevel()), msg.localizedMessage());
    }

    @Override
    public void log(LogMessage msg, Throwable thrown) {
        logger.log(toJdkLevel(msg.getLevel()), msg.localizedMessage(), thrown);
    }

    @Override
    public void log(LogLevel level, String msg) {
        logger.log(toJdkLevel(level), msg);
    }

    @Override
    public void log(LogLevel level, String msg, Throwable thrown) {
        logger.log(toJdkLevel(level), msg, thrown);
    }

    @Override
    public boolean isLogLevelEnabled(LogLevel level) {
        // A level counts as enabled when the JDK logger would publish a record at the mapped
        // level, so asking for TRACE checks FINEST.
        return logger.isLoggable(toJdkLevel(level));
    }

    /**
     * FATAL shares SEVERE with ERROR, and PROGRESS is logged as INFO.
     */
    static Level toJdkLevel(LogLevel level) {
        // Any level not named in a case, INFO included, reaches the default branch.
        switch (level) {
        case TRACE:
            return Level.FINEST;
        case DEBUG:
            return Level.FINE;
        case WARN:
            return Level.WARNING;
        case ERROR:
        case FATAL:
            return Level.SEVERE;
        default:
            return Level.INFO;
        }
    }
}
