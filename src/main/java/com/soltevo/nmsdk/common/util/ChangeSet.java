package com.soltevo.nmsdk.common.util;

import java.util.List;

/**
 * Represents a set of changes to a resource, marked with the tag of the latest change.
 *
 * @param <T>	The type that represents a change
 */
public class ChangeSet<T> {
	/**
	 * The id of the newest change when the set was built, or 0 if there were none. Pass it as
	 * since to the next getChanges call.
	 */
	private long tag;
	private List<T> changes;

	public ChangeSet(long tag, List<T> changes) {
		this.tag = tag;
		this.changes = changes;
	}

	public long getTag() {
		return tag;
	}

	public List<T> getChanges() {
		return changes;
	}
}
