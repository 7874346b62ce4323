package com.soltevo.nmsdk.common.util;

import com.google.common.base.Predicate;
import com.soltevo.nmsdk.common.logging.NALogger;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Utility class for managing a set of changes to a single resource.<br/><br/>
 *
 * Implements in memory management of changes to a stream of <code>T</code> objects.
 * A client of ChangeTracker supplies a change (a new <code>T</code> object) to the tracker,
 * which subsequently tracks the change as an entry.<br/><br/>
 *
 * Note that the client of ChangeTracker is responsible for ensuring that <code>T</code>
 * objects are immutable, otherwise execution will not be as expected.<br/><br/>
 *
 * A ChangeTracker entry consists of a change number, the actual <code>T</code> object,
 * and the time that the entry was created.  Clients retrieve the changes after a given
 * change number via {@link #getChanges(long)}.<br/><br/>
 *
 * A scavenger task runs every <code>maxLifetime</code> milliseconds and drops all entries
 * older than the head remembered on its previous run, so old changes are eventually discarded.
 *
 * @param <T> The resource with changes to be tracked.
 */
@edu.umd.cs.findbugs.annotations.SuppressWarnings("IS")
public class ChangeTracker<T> {
	private static final NALogger logger = NALogger.getLogger(ChangeTracker.class);
	private static final Timer SCAVENGER_TIMER = new Timer("ChangeTrackerScavenger", true);

	private long nextChangeNumber = 1;
	private Generation head;
	private TimerTask scavengerTask;

	/**
	 * Create a new ChangeTracker.  The client of ChangeTracker must ensure that <code>T</code> is immutable.
	 */
	public ChangeTracker() {
		// 10 * 60 * 1000 = 600000 ms, or ten minutes.
		this(10 * 60 * 1000);
	}

	public ChangeTracker(long maxLifetime) {
		scavengerTask = new ScavengerTask();
		// The first run happens after one maxLifetime, then again every maxLifetime. The timer
		// holds the task only weakly, so a tracker no longer referenced can be collected.
		SCAVENGER_TIMER.schedule(new WeakTask(scavengerTask), maxLifetime, maxLifetime);
	}

	/**
	 * Adds an instance of the tracked resource.  <code>change</code> will not
	 * be altered by ChangeTracker.  The client is responsible for ensuring that <code>change</code>
	 * is immutable.
	 *
	 * @param change	A new instance of the underlying resource
	 */
	public synchronized void addChange(T change) {
		// The new generation links to the previous head. Ids start at 1 and rise by one per call,
		// under this lock.
		Generation g = new Generation(change, head);
		head = g;
		logger.internal("Created change %s", g.getId());
	}

	/**
	 * Obtain all changes after the desired generation.  The returned resource
	 * list is in order of the most recent change as the last element of the list.
	 *
	 * @param since 			The last tracked generation.  Implementation will return the list of changes
	 *               			after <code>since</code>.
	 * @return					A change set of <code>T</code> objects with changes since <code>since</code>.
	 */
	public ChangeSet<T> getChanges(long since) {
		return getChanges(since, null);
	}

	/**
	 * Obtain all changes after the desired generation.  The returned resource
	 * list is in order of the most recent change as the last element of the list.
	 *
	 * @param since 			The last tracked generation.  Implementation will return the list of changes
	 *               			after <code>since</code>.
	 * @param predicate			A predicate to apply to the list of changes before
	 *                          returning the change set.
	 * @return					A change set of <code>T</code> objects with changes since <code>since</code>.
	 */
	public synchronized ChangeSet<T> getChanges(long since, Predicate<T> predicate) {
		LinkedList<T> results = new LinkedList<T>();
		Generation c = this.head;
		// The tag comes from the head even when the predicate filters that change out, so the
		// caller still resumes after it.
		long tag = c != null ? c.getId() : 0L;
		// Walks from newest to oldest. addFirst restores chronological order. The walk stops at
		// since or where the scavenger cut the chain.
		while (c != null && c.getId() > since) {
			if (predicate == null || predicate.apply(c.getValue())) {
				results.addFirst(c.getValue());
			}

			c = c.getPrev();
		}
		return new ChangeSet<T>(tag, results);
	}

	/**
	 * Release resources. Cancels the scavenger task.
	 */
	@Override
	protected void finalize() throws Throwable {
		if (scavengerTask != null) {
			scavengerTask.cancel();
		}
		super.finalize();
	}

	/**
	 * A single tracked change, linked to the previous one.
	 */
	private class Generation {
		private final long id;
		private final long time;
		private final T value;

		private Generation prev;

		Generation(T value, Generation prev) {
			// Only called from addChange, so the increment happens under the tracker's lock.
			this.id = nextChangeNumber++;
			this.time = System.currentTimeMillis();
			this.value = value;
			this.prev = prev;
		}

		public long getId() {
			return this.id;
		}

		public long getTime() {
			return time;
		}

		public T getValue() {
			return value;
		}

		public Generation getPrev() {
			return prev;
		}

		public long truncate() {
			this.prev = null;
			return time;
		}
	}

	/**
	 * Runs a task while it is referenced elsewhere, and cancels itself once the task is collected.
	 */
	private static class WeakTask extends TimerTask {
		private final WeakReference<TimerTask> task;

		WeakTask(TimerTask task) {
			this.task = new WeakReference<TimerTask>(task);
		}

		@Override
		public void run() {
			TimerTask t = task.get();
			if (t == null) {
				cancel();
			} else {
				t.run();
			}
		}
	}

	private class ScavengerTask extends TimerTask {
		private Generation last;

		@Override
		public void run() {
			if (last != null) {
				last.truncate();
			}
			// Each run cuts the history older than the head remembered on the previous run and
			// keeps that head itself. A change therefore stays reachable for between one and two
			// scavenger periods.
			last = head;
		}
	}
}
