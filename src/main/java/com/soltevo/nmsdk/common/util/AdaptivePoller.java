package com.soltevo.nmsdk.common.util;

import com.soltevo.nmsdk.common.logging.NALogger;

import org.apache.commons.lang.time.DurationFormatUtils;

/**
 * Implementation of an adaptive polling algorithm that can be used to implement the checking of the completion of
 * an asynchronous entity on a server.  The poll algorithm is based on an increasing polling delay by the factor
 * <i>backoffFactor</i> on every iteration.  The delay is bounded by the properties <i>minSleepTimeInMillis</i>
 * and <i>maxSleepTimeInMillis</i>.<br/><br/>
 * When polling, it is important that the Pollee instance bases the return of <code>isComplete()</code> on the
 * status of the polled resource, <b>not</b> on the result of a call to poll the resource.  I.e. if a pollee
 * calls into a remote resource to check status, the remote call should not throw an exception if the resource is
 * <b>not</b> ready.  Rather, the poll should continue.  So, calls into <code>isComplete()</code> should <b>never throw
 * exceptions</b>.
 */
public class AdaptivePoller {
	public static final ConfigProperty<Long> PROPERTY_MIN_SLEEP_TIME_IN_MILLIS = ConfigProperty.longProperty("poller.minSleepTimeInMillis", 1000L);
	public static final ConfigProperty<Long> PROPERTY_MAX_SLEEP_TIME_IN_MILLIS = ConfigProperty.longProperty("poller.maxSleepTimeInMillis", 30000L);
	/**
	 * The default factor of 1.03 grows the delay by about 3% per poll.
	 */
	public static final ConfigProperty<Double> PROPERTY_BACKOFF_FACTOR = new ConfigProperty<>(Double.class, "poller.backoffFactor", 1.03);

	private static final NALogger logger = NALogger.getLogger(AdaptivePoller.class);

	private final long minSleepTimeInMillis;
	private final long maxSleepTimeInMillis;
	private final double backoffFactor;

	/**
	 * Create the AdaptivePoller with the given config bundle.
	 * @param configBundle		Used to obtain overridden property values.
	 */
	public AdaptivePoller(ConfigBundle configBundle) {
		this(PROPERTY_MIN_SLEEP_TIME_IN_MILLIS.lookup(configBundle),
				PROPERTY_MAX_SLEEP_TIME_IN_MILLIS.lookup(configBundle),
				PROPERTY_BACKOFF_FACTOR.lookup(configBundle));
	}

	/**
	 * Create an AdaptivePoller with a constant sleep time of <code>sleepTimeInMillis</code>.
	 *
	 * @param sleepTimeInMillis		The sleep time between polls. Must be greater than 0.
	 */
	public AdaptivePoller(long sleepTimeInMillis) {
		// A factor of 1.0 keeps every sleep at sleepTimeInMillis.
		this(sleepTimeInMillis, sleepTimeInMillis, 1.0);
	}

	/**
	 * Create the AdaptivePoller.
	 * @param minSleepTimeInMillis 		The beginning sleep time between polls. Must be greater than 0.
	 * @param maxSleepTimeInMillis 		The maximum sleep time between polls. Must be greater than or equal to
	 *                                  <code>minSleepTimeInMillis</code>.
	 * @param backoffFactor 			The factor to increase the sleep time. Must be 1 or greater.
	 */
	public AdaptivePoller(long minSleepTimeInMillis, long maxSleepTimeInMillis, double backoffFactor) {
		if (minSleepTimeInMillis <= 0) {
			throw new IllegalArgumentException(String.format("minSleepTimeInMillis (%d) must be greater than 0", minSleepTimeInMillis));
		}
		if (maxSleepTimeInMillis < minSleepTimeInMillis) {
			throw new IllegalArgumentException(String.format("maxSleepTimeInMillis (%d) must be greater than minSleepTimeInMillis (%d)", maxSleepTimeInMillis, minSleepTimeInMillis));
		}
		// A factor below 1 would shrink the delay. Exactly 1 is allowed and gives constant
		// polling.
		if (backoffFactor < 1) {
			throw new IllegalArgumentException(String.format("backoffFactor (%f) must be greater than 1", backoffFactor));
		}
		this.minSleepTimeInMillis = minSleepTimeInMillis;
		this.maxSleepTimeInMillis = maxSleepTimeInMillis;
		this.backoffFactor = backoffFactor;
	}

	/**
	 * Adaptively poll the <code>pollee</code> until <code>pollee.isComplete()</code> returns true, or until
	 * the polling thread is interrupted, which returns at once with the interrupt flag set.
	 *
	 * @param pollee The entity to poll.  Note: <code>isComplete()</code> should always return the status of the
	 * entity (usually a remote entity) to poll and should never throw an exception.
	 */
	public void poll(Pollee pollee) {
		// The first isComplete() check happens immediately, with no initial sleep.
		long sleepTime = minSleepTimeInMillis;
		while (!pollee.isComplete()) {
			try {
				Thread.sleep(sleepTime);
			}
			catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
			// The cast truncates. With the defaults the sleeps go 1000, then 1030, then 1060 (from
			// 1060.9), and so on, until they are capped at 30000. With factor 1.03, sleeps below
			// 34 ms never grow: 33 * 1.03 = 33.99 truncates back to 33.
			sleepTime = Math.min(maxSleepTimeInMillis, (long) (sleepTime * backoffFactor));
			// This logs the interval to be used before the next check, not the one just slept.
			logger.internal("Polling status for job [%s] (adaptive poll interval at %s)...", pollee, DurationFormatUtils.formatDurationHMS(sleepTime));
		}
		logger.internal("Finished polling for job [%s]", pollee);
	}
}
