package com.soltevo.nmsdk.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A band of durations in milliseconds, from a minimum to a maximum.
 */
public class Interval {
	/**
	 * Spaces are allowed around the numbers and the dash, so " 10 - 20 " parses. A sign never
	 * matches.
	 */
	private static final Pattern INTERVAL_PATTERN = Pattern.compile("\\s*(\\d+)\\s*(?:-\\s*(\\d+)\\s*)?");

	private final long minMillis;
	private final long maxMillis;

	/**
	 * Reads "min-max", for example "1000-30000", or a single duration "5000" for a band of one
	 * value; other text throws IllegalArgumentException.
	 */
	public Interval(String interval) {
		Matcher m = INTERVAL_PATTERN.matcher(interval);
		if (!m.matches()) {
			throw new IllegalArgumentException("Invalid interval: " + interval);
		}
		// Digits too long for a long throw NumberFormatException, which is an
		// IllegalArgumentException.
		minMillis = Long.parseLong(m.group(1));
		maxMillis = m.group(2) == null ? minMillis : Long.parseLong(m.group(2));
		if (maxMillis < minMillis) {
			throw new IllegalArgumentException("Invalid interval, maximum below minimum: " + interval);
		}
	}
}
