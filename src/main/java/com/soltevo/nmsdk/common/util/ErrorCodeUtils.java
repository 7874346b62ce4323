package com.soltevo.nmsdk.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parsing utils for the error codes we use internally. Working with exception formatting and
 * the like.
 */
public class ErrorCodeUtils {
    protected ErrorCodeUtils() {
    }

    /**
     * DOTALL lets the message text in group 5 span lines. With MULTILINE, ^ would also match at a
     * line start, but matches() still requires the whole input to fit.
     */
    static final Pattern CODE_PATTERN = Pattern.compile("^((\\w+)-(\\d+))(: (.*))?",
                                                        Pattern.MULTILINE | Pattern.DOTALL);

    /**
     * Extract an integer error code from a formatted exception string.
     * 
     * @param localizedMessage
     * @return the error code, or null if the message is not formatted with one
     */
    public static Integer extractIntegerCode(String localizedMessage) {
        Matcher m = CODE_PATTERN.matcher(localizedMessage);
        // A null message throws NullPointerException on the matcher call above.
        if (!m.matches())
            return null;

        String stringCode = m.group(3);
        // Group 3 is all digits but has no length limit. More digits than an int holds throw
        // NumberFormatException. Leading zeros are dropped: "GSE-01234" gives 1234.
        return Integer.valueOf(stringCode);
    }

    /**
     * Extract error message from a formatted error message. The message should start with an error code, followed by
     * ": ". E.g. GSE-01234: His brain exploded when he saw the one millionth iteration of the loop.
     * 
     * @param localizedMessage
     * @return the error message without its code, or the given message if it has no code
     */
    public static String extractMessage(String localizedMessage) {
        String message = localizedMessage;
        Matcher m = CODE_PATTERN.matcher(localizedMessage);

        // A code with no ": " suffix leaves group 5 null, so the whole input is returned.
        if (m.matches() && m.group(5) != null) {
            message = m.group(5);
        }

        return message;
    }
}
