package com.soltevo.nmsdk.common.logging;

import com.soltevo.nmsdk.common.util.ListenerProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Provides a simplified API for logging, promotes message externalization, and enforces consistent use of logging throughout this library.
 * Methods on this API should be employed in lieu of other logging APIs (such as slf4j directly, commons logging, etc) anywhere in this library.
 * <p/>
 * This API is structured to:
 * <ul>
 * <li>simplify logging</li>
 * <li>allow for easy utilization of several different logging APIs throughout this library, by mapping all of those through this API</li>
 * <li>prevent direct dependency on a single logging API (such as log4j, slf4j, or commons logging) - by hiding that API behind this facade</li>
 * <li>promote externalized message strings - prevents the need to litter code withs ring constants, and helps users to make sense of messages by
 * clearly organizing and naming them</li>
 * <li>promote consistent logging practice throughout this library</li>
 * <li>help users to easily understand the logs by ensuring that all logging is performed by using messages, naming conventions, and patterns 
 * that have undergone proper review</li>
 * </ul>
 * 
 */
@edu.umd.cs.findbugs.annotations.SuppressWarnings("LI")
public class NALogger {
	
	/**
	 * Holds a collection of listeners
	 */
	private static class ListenersHolder {
		//implicitly lazy loaded - basically a singleton
		private static final ListenerProxy<LogListener> LISTENERS = new ListenerProxy<LogListener>(LogListener.class);
	}
	
	/** Cache of loggers */
	private static final Map<String, NALogger> loggers = new ConcurrentHashMap<String, NALogger>();
	
	/** the factory used to instantiate our wrapped variety of logger */
	private static LogAdapterFactory factory;
	static {
		// Any Throwable is caught, including the linkage errors raised when the SLF4J classes
		// cannot be loaded, so a missing SLF4J leaves factory null instead of failing class
		// initialization.
		try{
			factory = new SLF4JAdapterFactory();
		}
		catch(Throwable t){
			//ignore
		}
		// Falls back to the JDK logging adapter whenever the SLF4J factory could not be built, so
		// factory is never null after this block.
		if(factory == null) {
			factory = new JdkLoggerAdapterFactory();
		}
	}
	
	/** Name of this logger which is typically a Class name */
	private String name;
	
	/** Adapter manages logging duties for this logger. Typically a facade from NALogger to a target logger like SLF4J */
	private LogAdapter adapter;
	
	/**
	 * Instantiates a new logger with the given name.
	 * 
	 * @param name - the name of the logger to create
	 */
	private NALogger(String name) {
		this.name = name;
		// The adapter is fixed at construction, so the factory chosen in the static block applies
		// to every logger for the life of the class.
		adapter = factory.createLogAdapter(name);
	}
	
	/**
	 * Retrieves the logger that was registered to the given Class, of if none has been registered, a new logger is created for the Class and 
	 * registered/cached.
	 * 
	 * @param clazz - the Class to lookup or create a logger for
	 * @return - the logger associated with the given Class
	 */
	public static NALogger getLogger(Class<?> clazz) {
		return getLogger(clazz.getName());
	}
		
	/**
	 * Retrieves the logger that was registered to the given name, or if none has been registered, a new logger is created for the name and 
	 * registered/cached.
	 * 
	 * @param name - the name of the logger to lookup.
	 * @return - the logger associated with the given name
	 */
	public static NALogger getLogger(String name) {
		
		// The get and the later put are not atomic; two threads asking for a new name at once can
		// each build a logger, and the last put wins. Both are usable, so callers may briefly hold
		// different instances for one name.
		NALogger logger = loggers.get(name);
		
		if(logger == null){
			logger = new NALogger(name);
			// ConcurrentHashMap rejects null keys, so a null name fails here with a
			// NullPointerException once the adapter has been created.
			loggers.put(name, logger);
		}
		
		return logger;
	}
	
	/**
	 * A call to create, lookup, and cache a logger. The logger will be associated with the Class name of the location from which
	 * the method was called.
	 * <p/>
	 * Derives the caller from the stack trace. Should only be called directly from the class that wants the logger; calls made
	 * further down the stack will produce unreliable results.
	 * 
	 * @return - the logger associated with the calling class
	 */
	public static NALogger getLogger() {
		// Index 0 of the stack trace is this method and index 1 is its direct caller. Calling
		// through a helper or wrapper shifts the frame, and the logger is then named after that
		// helper instead.
		Throwable t = new Throwable();
		String caller = t.getStackTrace()[1].getClassName();   
		return getLogger(caller);
	}
	
	/**
	 * Adds a listener that will listen to all logging calls for any logger
	 * 
	 * @param listener - the listener to register
	 */
	public static void addListener(LogListener listener){
		// Listeners are kept by the lazily created holder, so the proxy is built only on the first
		// add or notify.
		ListenersHolder.LISTENERS.addListener(listener);
	}
	
	/**
	 * Notifies all registered listeners of the given message. Listeners can be added by using the addListener method.
	 * 
	 * @see #addListener(com.soltevo.nmsdk.common.logging.LogListener) 
	 * @param message the LogMessage to send to all listeners
	 */
	protected static void notifyListeners(LogMessage message) {
		// Only log(LogMessage) reaches this; the debug, internal and internalTrace variants write
		// straight to the adapter and never notify listeners.
		ListenersHolder.LISTENERS.proxy().append(message);
	}

	/**
	 * Logs the given message at the DEBUG log level.
	 * 
	 * @param msg - the message to log
	 * @return - the given message
	 */
	public String debug(String msg) {
		// Plain string debug messages skip message keys and listeners; they are logged through the
		// same path as internal.
		return internal(msg);
	}

	/**
	 * Formats the given message pattern by populating it with the given parameter values, then logs and returns the formatted message.
	 * 
	 * @param msg - the message pattern to populate and then log
	 * @param params - the values to populate the pattern with
	 * @return - the formatted message that was logged
	 */
	public String debug(String msg, Object... params) {
		return internal(msg, params);
	}
	
	/**
	 * Formats the given message pattern by populating it with the given parameter values, then logs and returns the formatted message.
	 * 
	 * @param msg - the message pattern to populate and then log
	 * @param t - the Throwable that exposes the cause of the log
	 * @param params - the values to populate the pattern with
	 * @return - the formatted message that was logged
	 */
	public String debug(String msg, Throwable t, Object... params) {
		return internal(msg, t, params);
	}
	
	/**
	 * Performs logging for this API, primarily for use internal to implementations of this API itself
	 * The call to this method is model as internal to the logging APIs. Essentially this method logs a
	 * message and returns the message that was logged.
	 * 
	 * @param msg - message pattern to log
	 * @return - msg is returned
	 */
	public String internal(String msg) {
		adapter.log(LogLevel.DEBUG, msg);
		return msg;
	}
	
	/**
	 * Performs logging for this API, primarily for use internal to implementations of this API itself.
	 * The call to this method is model as internal to the logging APIs. Essentially this method logs a
	 * message and returns the message that was logged. 
	 * 
	 * @param msg - message pattern to log
	 * @param params - parameters to substitute into msg.
	 * @return - msg is returned
	 */
	public String internal(String msg, Object... params) {
		// String.format throws IllegalFormatException when the pattern and params do not match,
		// before anything is logged. Example: "%d" with params "x" fails, while "%s items" with 3
		// gives "3 items".
		String formattedMsg = String.format(msg, params);
		adapter.log(LogLevel.DEBUG, formattedMsg);
		return formattedMsg;
	}
	
	/**
	 * Performs logging for this API, primarily for use internal to implementations of this API itself.
	 * The call to this method is model as internal to the logging APIs. Essentially this method logs a
	 * message and returns the message that was logged. 
	 * 
	 * @param msg - message pattern to log
	 * @param t - the Exception/Throwable that caused this message
	 * @param params - parameters to substitute into msg.
	 * @return - msg is returned
	 */
	public String internal(String msg, Throwable t, Object... params) {
		// The message is formatted before logging, so a format error means the throwable is never
		// logged.
		String formattedMsg = String.format(msg, params);
		adapter.log(LogLevel.DEBUG, formattedMsg, t);
		return formattedMsg;
	}
	
	/**
	 * Performs logging for this API, primarily for use internal to implementations of this API itself 
	 * The call to this method is model as internal to the logging APIs. Essentially this method logs a
	 * message and returns the message that was logged.
	 * 
	 * @param msg - message pattern to log
	 * @return - msg is returned
	 */
	public String internalTrace(String msg) {
		adapter.log(LogLevel.TRACE, msg);
		return msg;
	}
	
	/**
	 * Performs logging for this API, primarily for use internal to implementations of this API itself
	 * The call to this method is model as internal to the logging APIs. Essentially this method logs a
	 * message and returns the message that was logged.
	 * 
	 * @param msg - message pattern to log
	 * @param params - parameters to substitute into msg.
	 * @return - msg is returned
	 */
	public String internalTrace(String msg, Object... params) {
		String formattedMsg = String.format(msg, params);
		adapter.log(LogLevel.TRACE, formattedMsg);
		return formattedMsg;
	}
	
	/**
	 * Performs logging for this API, primarily for use internal to implementations of this API itself.
	 * The call to this method is model as internal to the logging APIs. Essentially this method logs a
	 * message and returns the message that was logged. 
	 * 
	 * @param msg - message pattern to log
	 * @param t - the Exception/Throwable that caused this message
	 * @param params - parameters to substitute into msg.
	 * @return - msg is returned
	 */
	public String internalTrace(String msg, Throwable t, Object... params) {
		String formattedMsg = String.format(msg, params);
		adapter.log(LogLevel.TRACE, formattedMsg, t);
		return formattedMsg;
	}
	
	/**
	 * The primary log method. All logging calls should be delegated to this method which logs a message, notifies listeners, and returns
	 * the log message.
	 * 
	 * @param msg - the message to log. This message was pre-populated with provided values based on a message pattern 
	 * @return - the logged message
	 * @see LogMessage
	 */
	String log(LogMessage msg) {
		// The adapter is written to before listeners are notified, so an exception thrown by a
		// listener comes after the entry is already in the log.
		adapter.log(msg);
		notifyListeners(msg);
		return msg.localizedMessage();
	}
	
	/**
	 * The primary log method. All logging calls should be delegated to this method which logs a message, notifies listeners, and returns
	 * the log message.
	 * 
	 * @param msg - the message to log. This message was pre-populated with provided values based on a message pattern
	 * @param t - the Exception/Throwable that caused this message 
	 * @return - the logged message
	 * @see LogMessage
	 */
	String log(LogMessage msg, Throwable t) {
		adapter.log(msg, t);
		notifyListeners(msg);
		return msg.localizedMessage();
	}
	
	/**
	 * Creates a log message and delegates to internal log method.
	 * 
	 * @param level - log level to log at
	 * @param key - key associated with a message pattern that should be used for this log. Values will be populated into the message
	 * 			pattern to create a log message
	 * @return - the logged message
	 */
	public String log(LogLevel level, MessageKey key) {
		// The cast to Object[] passes a null parameter array rather than an array holding one null
		// element.
		LogMessage msg = new LogMessage(level, name, key, (Object[]) null);
		return log(msg);
	}
	
	/**
	 * Creates a log message and delegates to internal log method.
	 * 
	 * @param level - log level to log at
	 * @param key - key associated with a message pattern that should be used for this log. Values will be populated into the message
	 * 			pattern to create a log message
	 * @param t - the Exception/Throwable that caused this message
	 * @return - the logged message
	 */
	public String log(LogLevel level, MessageKey key, Throwable t) {
		LogMessage msg = new LogMessage(level, name, key, (Object[]) null);
		return log(msg, t);
	}
	
	/**
	 * Creates a log message and delegates to internal log method.
	 * 
	 * @param level - log level to log at
	 * @param key - key associated with a message pattern that should be used for this log. Values will be populated into the message
	 * 			pattern to create a log message
	 * @param params - values that will be populated into the message pattern associated with the given key
	 * @return - the logged message
	 */
	public String log(LogLevel level, MessageKey key, Object... params) {
		LogMessage msg = new LogMessage(level, name, key, params);
		return log(msg);
	}
	
	/**
	 * Creates a log message and delegates to internal log method.
	 * 
	 * @param level - log level to log at
	 * @param key - key associated with a message pattern that should be used for this log. Values will be populated into the message
	 * 			pattern to create a log message
	 * @param t - the Exception/Throwable that caused this message
	 * @param params - values that will be populated into the message pattern associated with the given key
	 * @return - the logged message
	 */
	public String log(LogLevel level, MessageKey key, Throwable t, Object... params) {
		LogMessage msg = new LogMessage(level, name, key, params);
		return log(msg, t);
	}
	
	//Log wrapper methods
	
	public String trace(MessageKey key) {
		return log(LogLevel.TRACE, key);
	}
	
	public String trace(MessageKey key, Throwable t) {
		return log(LogLevel.TRACE, key, t);
	}
	
	public String trace(MessageKey key, Throwable t, Object... params) {
		return log(LogLevel.TRACE, key, t, params);
	}
	
	public String trace(MessageKey key, Object... params) {
		return log(LogLevel.TRACE, key, params);
	}
	
	public String debug(MessageKey key) {
		return log(LogLevel.DEBUG, key);
	}
	
	public String debug(MessageKey key, Throwable t) {
		return log(LogLevel.DEBUG, key, t);
	}
	
	public String debug(MessageKey key, Throwable t, Object... params) {
		return log(LogLevel.DEBUG, key, t, params);
	}
	
	public String debug(MessageKey key, Object... params) {
		return log(LogLevel.DEBUG, key, params);
	}

	public String info(MessageKey key) {
		return log(LogLevel.INFO, key);
	}
	
	public String info(MessageKey key, Throwable t) {
		return log(LogLevel.INFO, key, t);
	}
	
	public String info(MessageKey key, Throwable t, Object... params) {
		return log(LogLevel.INFO, key, t, params);
	}
	
	public String info(MessageKey key, Object... params) {
		return log(LogLevel.INFO, key, params);
	}
	
	public String warn(MessageKey key) {
		return log(LogLevel.WARN, key);
	}
	
	public String warn(MessageKey key, Throwable t) {
		return log(LogLevel.WARN, key, t);
	}
	
	public String warn(MessageKey key, Throwable t, Object... params) {
		return log(LogLevel.WARN, key, t, params);
	}
	
	public String warn(MessageKey key, Object... params) {
		return log(LogLevel.WARN, key, params);
	}

	public String error(MessageKey key) {
		return log(LogLevel.ERROR, key);
	}
	
	public String error(MessageKey key, Throwable t) {
		return log(LogLevel.ERROR, key, t);
	}
	
	public String error(MessageKey key, Throwable t, Object... params) {
		return log(LogLevel.ERROR, key, t, params);
	}
	
	public String error(MessageKey key, Object... params) {
		return log(LogLevel.ERROR, key, params);
	}
	
	//Non strongly typed lookups
	
	public String log(String level, MessageKey key) {
		// Relies on LogLevel.parseLevel to turn the text into a level; what it does with unknown
		// text depends on that method.
		return log(LogLevel.parseLevel(level), key);
	}
	
	public String log(String level, MessageKey key, Throwable t) {
		return log(LogLevel.parseLevel(level), key, t);
	}
	
	public String log(String level, MessageKey key, Object... params) {
		return log(LogLevel.parseLevel(level), key, params);
	}
	
	public String log(String level, MessageKey key, Throwable t, Object... params) {
		return log(LogLevel.parseLevel(level), key, t, params);
	}

	/**
	 * Users should invoke this method if the building of the log message is expensive
	 */
	public boolean isLogLevelEnabled(LogLevel level) {
		// Lets callers skip building a costly message; the keyed log methods do not check this
		// themselves.
		return adapter.isLogLevelEnabled(level);
	}
}
