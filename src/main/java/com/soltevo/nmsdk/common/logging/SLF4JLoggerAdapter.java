/*
 * Forwards LogAdapter calls to an SLF4J Logger. Every log overload funnels into the three-argument
 * log, which picks the SLF4J method for the level, while isLogLevelEnabled picks the matching
 * isXxxEnabled check with the same grouping of levels.
 */
package com.soltevo.nmsdk.common.logging;

import org.slf4j.Logger;

/**
 * Implementation of the {@link LogAdapter} interface on top of SLF4J. FATAL is logged as an
 * error and PROGRESS as info.
 * 
 */
public class SLF4JLoggerAdapter implements LogAdapter {

    private final Logger logger;

    public SLF4JLoggerAdapter(Logger logger) {
        this.logger = logger;
    }

    @Override
    public void log(LogMessage msg) {
        // A null throwable makes SLF4J log the message alone, so one switch serves calls with and
        // without an exception.
        log(msg.getLevel(), msg.localizedMessage(), null);
    }

    @Override
    public void log(LogMessage msg, Throwable thrown) {
        log(msg.getLevel(), msg.localizedMessage(), thrown);
    }

    @Override
    public void log(LogLevel level, String msg) {
        log(level, msg, null);
    }

    @Override
    public void log(LogLevel level, String msg, Throwable thrown) {
        switch (level) {
        case TRACE:
            logger.trace(msg, thrown);
            break;
        case DEBUG:
            logger.debug(msg, thrown);
            break;
        case WARN:
            logger.warn(msg, thrown);
            break;
        case ERROR:
        case FATAL:
            logger.error(msg, thrown);
            break;
        default:
            logger.info(msg, thrown);
            break;
        }
    }

    @Override
    public boolean isLogLevelEnabled(LogLevel level) {
        // Kept in step with the switch in log, so the level reported as enabled is the one those
        // messages are written at; FATAL checks error.
        switch (level) {
        case TRACE:
            return logger.isTraceEnabled();
        case DEBUG:
            return logger.isDebugEnabled();
        case WARN:
            return logger.isWarnEnabled();
        case ERROR:
        case FATAL:
            return logger.isErrorEnabled();
        default:
            return logger.isInfoEnabled();
        }
    }
}
