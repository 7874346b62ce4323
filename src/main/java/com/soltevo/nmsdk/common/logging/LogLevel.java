package com.soltevo.nmsdk.common.logging;

import java.util.Locale;

import javax.xml.bind.annotation.XmlType;

/**
 * Enumeration of internal logging levels used to associate log messages to varying severities and
 * map onto underlying logging levels.
 * 
 */
@XmlType(name = "logLevel", namespace = "http://www.soltevo.com/smai/Operation")
public enum LogLevel {

    TRACE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    FATAL,
    PROGRESS;

    /**
     * Case-insensitive; null or unknown names fall back to DEBUG rather than throwing, so "warn"
     * gives WARN and "bogus" gives DEBUG.
     */
    public static LogLevel parseLevel(String name) {
        LogLevel result = DEBUG;
        if (name != null) {
            try {
                result = LogLevel.valueOf(LogLevel.class, name.toUpperCase(Locale.ROOT));
            } catch (final IllegalArgumentException ex) {
                // Invalid value, it can be ignored.
            }
        }
        return result;
    }
}
