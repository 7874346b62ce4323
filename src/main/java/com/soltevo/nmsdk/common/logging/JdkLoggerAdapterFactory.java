package com.soltevo.nmsdk.common.logging;

import java.util.logging.Logger;

/**
 * Implementation of the {@link LogAdapterFactory} interface, which creates {@link JdkLoggerAdapter}s.
 * 
 */
public class JdkLoggerAdapterFactory implements LogAdapterFactory {

    @Override
    public LogAdapter createLogAdapter(String name) {
        // Each call asks the JDK for the logger with this name, which it reuses for repeated
        // names.
        return new JdkLoggerAdapter(Logger.getLogger(name));
    }
}
