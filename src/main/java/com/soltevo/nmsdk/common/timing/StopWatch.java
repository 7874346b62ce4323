package com.soltevo.nmsdk.common.timing;

import com.soltevo.nmsdk.common.logging.LogLevel;
import com.soltevo.nmsdk.common.logging.NALogger;
import com.soltevo.nmsdk.common.util.UncheckedCallable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.concurrent.Callable;

import org.apache.commons.lang.time.DurationFormatUtils;

/**
 * Simple helper class for tracing information on events, including the event duration,
 * from start to completion.
 */
public class StopWatch implements Serializable {
	private static final String ROOT_LOGGER_NAME = "stopwatch";
	private static final NALogger ROOT_LOGGER = NALogger.getLogger(ROOT_LOGGER_NAME);

	/**
	 * Transient, so readObject rebuilds it from category after deserialization.
	 */
	private transient NALogger logger = ROOT_LOGGER;

	private String category;
	private String tagFormat;
	private Object[] tagArgs;

	/**
	 * -1 marks "not started" for startTime and "not stopped" for endTime; stop() and
	 * getElapsedTime() depend on this value.
	 */
	private long startTime = -1;
	private long endTime = -1;

	/**
	 * Set a tag that can be used to identify the event in log messages.  StopWatch
	 * instances can be re-used by calling {@link #start()}, {@link #stop()}, {@link #log()}, and then
	 * {@link #start()} again.
	 * @param tagFormat {@link java.util.Formatter} format string for the tag.
	 * @param tagArgs {@link java.util.Formatter} arguments for the tag.
	 */
	public StopWatch withTag(String tagFormat, Object ... tagArgs) {
		this.tagFormat = tagFormat;
		this.tagArgs = tagArgs;
		return this;
	}

	/**
	 * Set a category name.  All StopWatch logging will be done under
	 * the category of "stopwatch.[category]".
	 * @param category		Used as the {@link com.soltevo.nmsdk.common.logging.NALogger} name.
	 */
	public StopWatch withCategory(String category) {
		this.category = category;
		this.logger = NALogger.getLogger(ROOT_LOGGER_NAME + "." + category);
		return this;
	}

	/**
	 * Begin a new watch (can be called multiple times using the same instance).  Returns
	 * the instance so calls can be chained.
	 */
	public StopWatch start() {
		startTime = System.currentTimeMillis();
		// Clearing endTime lets a stopped watch be started again; otherwise the next stop() would
		// throw "Already stopped".
		endTime = -1;
		return this;
	}

	/**
	 * Complete the current watch.  Returns the instance so calls can be chained.
	 * @throws IllegalStateException	If the watch was not started or is already stopped.
	 */
	public StopWatch stop() {
		if (startTime == -1) {
			throw new IllegalStateException("Not started");
		}
		if (endTime != -1) {
			throw new IllegalStateException("Already stopped");
		}
		endTime = System.currentTimeMillis();
		return this;
	}

	/**
	 * Stop the current stop watch and then log its timing information.  Equivalent to calling both
	 * {@link #stop()} and {@link #log()}.
	 */
	public void stopAndLog() {
		stop();
		log();
	}

	/**
	 * Log the current start, end, and elapsed times.
	 */
	public void log() {
		// The message and the HMS text are only built when TRACE is enabled, which keeps an idle
		// watch cheap.
		if (isEnabled()) {
			String json = String.format("timing{\"tag\":\"%s\",\"start\":%d,\"end\":%d,\"elapsed\":%d,\"elapsedHMS\":\"%s\"}",
					getTag(),
					startTime,
					endTime,
					getElapsedTime(),
					getElapsedTimeHMS());
			logger.internalTrace(json);
		}
	}

	/* Returns the stop watch tag, formatted if applicable. */
	private String getTag() {
		// With no arguments, or no tag set, the tag is used verbatim, so a '%' in it is not treated
		// as a format directive.
		return tagArgs == null || tagArgs.length == 0 ? tagFormat : String.format(tagFormat, tagArgs);
	}

	/**
	 * Return the elapsed time in milliseconds.
	 */
	public long getElapsedTime() {
		if (startTime == -1) {
			return 0;
		}
		else if (endTime == -1) {
			// A running watch reports the time so far without stopping.
			return System.currentTimeMillis() - startTime;
		}
		return endTime - startTime;
	}

	/**
	 * Return the elapsed time as hours:minutes:seconds.milliseconds.
	 */
	public String getElapsedTimeHMS() {
		return DurationFormatUtils.formatDurationHMS(getElapsedTime());
	}

	/**
	 * Execute the given callable and trace its execution time.
	 * @param callable	Code to perform the work to trace.
	 * @return	 		The callable result.
	 */
	public <V> V trace(UncheckedCallable<V> callable) {
		// start() also clears endTime, so the stop() in the finally block cannot fail with
		// "Already stopped".
		start();
		try {
			return callable.call();
		}
		finally {
			// Runs in finally, so the timing is logged even when the callable throws.
			stopAndLog();
		}
	}

	/**
	 * Execute the given callable and trace its execution time.
	 * @param callable 		Code to perform the work to trace.
	 * @return 				The callable result.
	 * @throws Exception	If the callable throws an exception.
	 */
	public <V> V trace(Callable<V> callable) throws Exception {
		start();
		try {
			return callable.call();
		}
		finally {
			stopAndLog();
		}
	}

	/* Make sure the logger instance is initialized properly on deserialization. */
	private void readObject(ObjectInputStream inputStream) throws IOException, ClassNotFoundException {
		inputStream.defaultReadObject();
		// Uses the same logger name rule as withCategory: "stopwatch" when no category is set,
		// otherwise "stopwatch.<category>".
		logger = category == null ? ROOT_LOGGER : NALogger.getLogger(ROOT_LOGGER_NAME + "." + category);
	}

	/**
	 * Check if logging is enabled.
	 * When false the performance hit for instrumenting with StopWatch is negligible.
	 * @return True if logging is enabled. False if not.
	 */
	public boolean isEnabled() {
		return logger.isLogLevelEnabled(LogLevel.TRACE);
	}
}
