package com.soltevo.zapi.parser;

import com.soltevo.nmsdk.common.logging.NALogger;

import java.util.Queue;

/**
 * One <code>@category</code> of a zapidoc, with its synopsis and discussion. The parser keeps one
 * instance per name, and categories order by name.
 */
public class Category implements Comparable<Category> {
	private static final NALogger logger = NALogger.getLogger(Category.class);

	private String name;
	private String synopsis;
	private String discussion;

	public Category(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getSynopsis() {
		return synopsis;
	}

	public String getDiscussion() {
		return discussion;
	}

	/**
	 * Reads the tags that follow the category tag; the first tag that does not belong to a
	 * category stays in the queue.
	 */
	void populate(Queue<Tag> q) {
		Tag tag;
		// Peek comes before poll, so a tag that ends the category is left for the caller.
		while ((tag = q.peek()) != null) {
			switch (tag.getType()) {
			case SYNOPSIS:
				// A repeated synopsis or discussion tag replaces the earlier value.
				synopsis = tag.getValue();
				break;
			case DISCUSSION:
				discussion = tag.getValue();
				break;
			case REMARK:
				break;
			default:
				logger.internal("Stopping Category on " + tag.getType());
				return;
			}
			q.poll();
		}
	}

	@Override
	public int compareTo(Category other) {
		// Names are compared case-sensitively, so "Zeta" sorts before "alpha".
		return name.compareTo(other.name);
	}
}
