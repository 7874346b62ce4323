package com.soltevo.nmsdk.common.util;

/**
 * An entity that {@link AdaptivePoller} polls until it is complete.
 */
public interface Pollee {
	/**
	 * Returns the status of the polled entity; never throws.
	 */
	boolean isComplete();
}
