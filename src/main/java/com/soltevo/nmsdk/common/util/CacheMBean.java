package com.soltevo.nmsdk.common.util;

import java.util.Date;

/**
 * A "bean" interface for managing Cache instances via JMX.<br/><br/>
 *
 * Offers statistics about entries in a cache, as well as the ability to clear a cache and
 * clean up garbage collected cache items.
 */
public interface CacheMBean {
	/**
	 * The keys currently in the cache.
	 */
	String[] getKeys();

	/**
	 * The current number of cache items.
	 */
	int getCurrentCount();

	/**
	 * The number of items stored since the counters were last reset.
	 */
	long getLifetimeCount();

	/**
	 * The number of times a request for a cache item was satisfied.
	 */
	long getHitCount();

	/**
	 * The number of times a request for a cache item was not satisfied.
	 */
	long getMissCount();

	/**
	 * The date that last scavenge of the cache took place.
	 */
	Date getLastScavengeTime();

	/**
	 * Reset cache-related counters.
	 */
	void resetCounters();

	/**
	 * Removes entries whose values have been garbage collected.<br/><br/>
	 *
	 * This operation <em>DOES NOT</em> cause GC to collect anything, it only removes
	 * references that already refer to <code>null</code>.
	 */
	void scavenge();

	/**
	 * Completely erase all cache entries.
	 */
	void clear();
}
