package com.soltevo.nmsdk.common.logging;

import java.util.Arrays;
import java.util.Collections;
import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.WeakHashMap;
import java.util.regex.Matcher;

/**
 * MessageBundle represents the resource bundle with the properties for a particular message key
 * 
 *
 */
public class MessageBundle {

	/**
	 * Used when the key enum has no Bundle annotation.
	 */
	private static final String DEFAULT_BUNDLE_NAME = "messages";

	/**
	 * Weakly keyed by the key class so unloaded classes do not pin bundles; each get and put is
	 * synchronized.
	 */
	private static Map<Class<? extends MessageKey>, MessageBundle> instances = Collections.synchronizedMap(new WeakHashMap<Class<? extends MessageKey>, MessageBundle>());

	/**
	 * Logging here goes through internal() so bundle lookup for this logger does not recurse.
	 */
	private static NALogger logger = NALogger.getLogger(MessageBundle.class);

	private ResourceBundle bundle;

	/**
	 * Constructor
	 *
	 * @param clazz		The class of the logging enum that will be using this resource bundle
	 */
	private MessageBundle(Class<? extends MessageKey> clazz) {
		String bundleName = DEFAULT_BUNDLE_NAME;
		Bundle annotation = clazz.getAnnotation(Bundle.class);
		if (annotation != null) {
			bundleName = annotation.value();
		}
		if (logger.isLogLevelEnabled(LogLevel.DEBUG)) {
			logger.internal("Loading resource bundle from " + bundleName + " for " + clazz.getName());
		}
		try {
			// Loads via the key class loader so bundles packaged with the enum are found.
			bundle = ResourceBundle.getBundle(bundleName, Locale.getDefault(), clazz.getClassLoader());
		} catch (MissingResourceException mre) {
			// A missing bundle is a runtime LoggingException, not a checked error.
			throw new LoggingException("Error loading resource bundle " + bundleName + " for class " + clazz, mre);
		}
	}

	/**
	 * Gets the message bundle associated with a specific message key.
	 *
	 * @param key		message enumeration
	 * 
	 * @return		Message bundle for the class of the key.
	 */
	static MessageBundle getInstance(MessageKey key) {
		Class<? extends MessageKey> clazz = key.getClass();
		MessageBundle ret = instances.get(clazz);
		// Two threads may both build a bundle; the later put wins and both results are usable.
		if (ret == null) {
			ret = new MessageBundle(clazz);
			instances.put(clazz, ret);
		}
		return ret;
	}

	/**
	 * Localizes the message associated with a MessageKey
	 *
	 * @param key		message enumeration
	 * 
	 * @return		Localized message string.
	 */
	public static String localizeMessage(MessageKey key) {
		// A missing property throws MissingResourceException.
		return getInstance(key).bundle.getString(key.getPropertyName());
	}

	/**
	 * Formats the message associated with a MessageKey by filling in it's params
	 *
	 * @param key		message enumeration
	 * @param params	list of parameters to be filled into it's associated message
	 * 
	 * @return		Localized and formatted message string.
	 */
	public static String localizeMessage(MessageKey key, Object... params) {
		String unsubstitutedLocalizedMessage = localizeMessage(key);
		String substitutedLocalizedMessage = null;

		if (params == null || params.length == 0) {
			return unsubstitutedLocalizedMessage;
		}

		try {
			// Bundle texts use String.format syntax, e.g. "Disk %s at %d%%" with ("a", 90) gives
			// "Disk a at 90%".
			substitutedLocalizedMessage = String.format(unsubstitutedLocalizedMessage, params);
		} catch (IllegalFormatException ex) {
			String args = Arrays.deepToString(params);

			// On a bad pattern or argument mismatch, falls back to key name plus the argument list
			// instead of failing the log call.
			substitutedLocalizedMessage = key.toString() + " " + args;

			if (logger.isLogLevelEnabled(LogLevel.DEBUG)) {
				// Doubles % so the pattern text is logged literally.
				logger.internal("Exception while formatting " + key.toString() + " " + localizeMessage(key).replaceAll("%", "%%") + " " + args + " : "
						+ ex.getLocalizedMessage(), ex);
			}
		}
		return substitutedLocalizedMessage;
	}

	/**
	 * Extracts the message code from the localized message of a message key.
	 *
	 * @param key		message enumeration
	 * 
	 * @return		Message code
	 */
	public static String code(MessageKey key) {
		return code(localizeMessage(key));
	}

	/**
	 * Extracts the message code from an already localized message string.
	 *
	 * @param msg		Localized message string
	 * 
	 * @return		Message code
	 */
	public static String code(String msg) {
		Matcher m = MessageKey.CODE_PATTERN.matcher(msg);
		// Whole-string match: "ABC-12: text" gives "ABC-12"; text without that prefix gives null.
		if (m.matches()) {
			return m.group(1);
		}
		return null;
	}
}
