package com.soltevo.nmsdk.common.util;

import com.soltevo.nmsdk.common.MsgKey;
import com.soltevo.nmsdk.common.logging.NALogger;

import java.lang.management.ManagementFactory;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * A simple lookup cache of instances of type <code>V</code> that are identifiable by instances of
 * type <code>K</code>.  Keys must correctly implement <code>hashCode</code> and <code>equals</code>.<br/><br/>
 *
 * The Cache is a soft referenced Map implementation.  Stored values referenced by the cache can be
 * garbage collected at any time, once memory becomes scarce.  Thus the functionality is similar to a
 * WeakHashMap, except for Cache, a Reference to the value of type <code>V</code> is stored, <b>not</b>
 * a Reference to the lookup key.<br/><br/>
 *
 * In order to protect the JVM against Cache bloat, a daemon thread named "CacheScavenger" periodically
 * (roughly once every 5 minutes) removes any entries whose values have been garbage collected.<br/><br/>
 *
 * A Cache created with a name is registered via JMX, using the name as its {@code ObjectName}, allowing
 * examination of Cache statistics and entries as well as clearing and scavenging the cache.
 *
 * @param <K> The type of Cache lookups
 * @param <V> The cached objects of the same {@code <V>} type.
 */
public class Cache<K, V> implements CacheMBean {
	private static final String[] STRING_CAST = new String [0];
	private static final NALogger logger = NALogger.getLogger(Cache.class);
	private static final int SCAVENGE_SECONDS = 300;
	/**
	 * One thread serves every Cache. It is a daemon, so it never keeps the JVM alive.
	 */
	private static final ScavengerThread SCAVENGER = new ScavengerThread();

	static {
		SCAVENGER.setDaemon(true);
		SCAVENGER.start();
	}

	private final String name;
	private final Map<K, Reference<V>> cache;
	private volatile Date lastScavengeTime;
	private volatile long hitCount;
	private volatile long missCount;
	private volatile long lifetimeCount;

	/**
	 * Create a stand-alone Cache with no JMX enablement.
	 */
	public Cache() {
		this(null);
	}

	/**
	 * Create a cache.  If instanceName is the String representation
	 * of a valid JMX ObjectName, then the Cache instance will be JMX enabled with instanceName as
	 * its {@link ObjectName}.
	 * @param instanceName	The name of the instance
	 */
	@edu.umd.cs.findbugs.annotations.SuppressWarnings("NN")
	public Cache(String instanceName) {
		this.name = instanceName;
		this.cache = new HashMap<K, Reference<V>>();
		// The new cache goes through the concurrent queue; only the scavenger thread touches
		// cacheList.
		SCAVENGER.add(this);
		synchronized (SCAVENGER) {
			// Wakes the scavenger so JMX registration happens right away instead of after up to
			// 300 seconds. notify() requires holding the monitor.
			SCAVENGER.notify();
		}
	}

	/**
	 * Add an object to the cache.  Since the value stored in the cache
	 * may be garbage collected, check its existence with {@link #get(Object)}.
	 * @param key	The item key
	 * @param value	The item value.
	 */
	public synchronized void put(K key, V value) {
		final Reference<V> ref = this.cache.get(key);
		/* Identity test is OK as the actual use of the cache is to provide a mutable,
		 * singleton for the value identified by the key.
		 */
		if (ref == null || ref.get() != value) {
			this.cache.put(key, new SoftReference<V>(value));
			lifetimeCount++;
		}
	}

	/**
	 * Retrieve an item from the cache.
	 * @param key	The item key
	 * @return The item or null, if item was never added or was added at one point in the past,
	 * but has since been garbage collected.
	 */
	public synchronized V get(Object key) {
		Reference<V> ref = cache.get(key);
		V value = null;
		if (ref != null) {
			value = ref.get();
		}

		// A key whose value has been collected counts as a miss, the same as an absent key.
		hitCount += value != null ? 1 : 0;
		missCount += value == null ? 1 : 0;
		return value;
	}

	/**
	 * Get an item from the cache, discarding it at the same time.
	 * Note that GC may have already collected the object referred by the stored
	 * soft reference, in which case null is returned.
	 * @param key	The item key
	 * @return 		The item, or null if it is not in the cache.
	 */
	public synchronized V remove(Object key) {
		// The entry is removed even when its value was already collected; null is then returned.
		Reference<V> ref = cache.remove(key);
		V value = null;
		if (ref != null) {
			value = ref.get();
		}

		return value;
	}

	/**
	 * The number of items logically in the cache (but not necessarily in memory at a given time!)
	 * @return See description
	 */
	public int size() {
		// Includes entries whose values were collected but not yet scavenged.
		return cache.size();
	}

	/**
	 * Examine the cache and discard all entries that have been garbage collected.
	 */
	@Override
	public synchronized void scavenge() {
		int removed = 0;
		// Removing through the iterator avoids a ConcurrentModificationException while walking the
		// map.
		Iterator<Reference<V>> iter = cache.values().iterator();

		while (iter.hasNext()) {
			Reference<V> ref = iter.next();
			if (ref.get() == null) {
				iter.remove();
				removed++;
			}
		}

		if (removed > 0) {
			logger.debug(MsgKey.UTIL_CACHE_SCAVENGE_COUNT, removed, this);
		}

		// Updated even when nothing was removed.
		lastScavengeTime = new Date();
	}

	@Override
	public int getCurrentCount() {
		return cache.size();
	}

	@Override
	public long getLifetimeCount() {
		return lifetimeCount;
	}

	@Override
	public long getHitCount() {
		return hitCount;
	}

	@Override
	public long getMissCount() {
		return missCount;
	}

	/**
	 * Returns the time when the cache was last scavenged.
	 */
	@Override
	@edu.umd.cs.findbugs.annotations.SuppressWarnings ("EI")
	public Date getLastScavengeTime() {
		return lastScavengeTime;
	}

	@Override
	public synchronized void clear() {
		cache.clear();
	}

	@Override
	public void resetCounters() {
		lifetimeCount = 0;
		hitCount = 0;
		missCount = 0;
	}

	/**
	 * Retrieve keys to items in the cache.
	 * @return The string forms of the keys whose values have not been garbage collected.
	 */
	@Override
	public synchronized String[] getKeys() {
		Set<String> set = new HashSet<String>();
		for (Map.Entry<K, Reference<V>> entry : cache.entrySet()) {
			if (entry.getValue().get() != null) {
				set.add(entry.getKey().toString());
			}
		}
		return set.toArray(STRING_CAST);
	}

	private void jmxRegister() {
		// Unnamed caches are never registered.
		if (name == null) {
			return;
		}
		try {
			logger.debug(MsgKey.UTIL_CACHE_JMX_STARTING, this);
			MBeanServer mbeanServer = ManagementFactory.getPlatformMBeanServer();
			ObjectName beanName = new ObjectName(name);
			mbeanServer.registerMBean(this, beanName);
		}
		catch (Exception e) {
			// A failed registration, such as a malformed or already registered name, is only
			// logged; the cache still works without JMX.
			logger.debug(MsgKey.UTIL_CACHE_JMX_START_EXCEPTION, e, name, e.getLocalizedMessage());
		}
	}

	@Override
	public String toString() {
		return name != null ? name : "Unknown";
	}

	protected static class ScavengerThread extends Thread {
		private final Queue<Cache<?,?>> cacheQueue = new ConcurrentLinkedQueue<Cache<?,?>>();
		private final List<Reference<Cache<?,?>>> cacheList = new LinkedList<Reference<Cache<?,?>>>();

		private ScavengerThread() {
			super("CacheScavenger");
		}

		private void add(Cache<?,?> cache) {
			cacheQueue.add(cache);
		}

		@Override
		public void run() {
			for (;;) {
				doRun();
				synchronized (this) {
					// Waits 300 * 1000 = 300000 ms, unless the constructor's notify() wakes it
					// earlier.
					try  {wait(SCAVENGE_SECONDS * 1000);} catch (InterruptedException e) {}
				}
			}
		}

		private void doRun() {
			logger.debug(MsgKey.UTIL_CACHE_BEGIN_SCAVENGE);
			long time = System.currentTimeMillis();
			int scavengeCount = 0;
			Cache<?,?> cache;
			// Drains the caches created since the last run; JMX registration happens on this
			// thread.
			for (cache = cacheQueue.poll(); cache != null; cache = cacheQueue.poll()) {
				if (cache.name != null) {
					cache.jmxRegister();
				}
				// A weak reference, so the scavenger does not keep an unused Cache alive.
				// Collected caches are dropped in the loop below.
				cacheList.add(new WeakReference(cache));
			}
			Iterator<Reference<Cache<?,?>>> iter = cacheList.iterator();
			while (iter.hasNext()) {
				Reference<Cache<?,?>> ref = iter.next();
				cache = ref.get();
				if (cache == null) {
					iter.remove();
					continue;
				}
				cache.scavenge();
				scavengeCount++;
			}
			time = System.currentTimeMillis() - time;
			logger.debug(MsgKey.UTIL_CACHE_END_SCAVENGE, scavengeCount, time);
		}
	}
}
