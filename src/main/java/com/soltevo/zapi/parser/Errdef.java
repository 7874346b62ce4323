package com.soltevo.zapi.parser;

import com.soltevo.nmsdk.common.logging.NALogger;

import java.util.Queue;

/**
 * One <code>@errdef NAME CODE</code> of a zapidoc.
 */
public class Errdef {
	private static final NALogger logger = NALogger.getLogger(Errdef.class);

	private String name;
	private int code;

	public Errdef(String name, int code) {
		this.name = name;
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Skips the description and remarks that follow the errdef tag; the first other tag stays in
	 * the queue, so the block can go on with the next errdef.
	 */
	void populate(Queue<Tag> q) {
		Tag tag;
		// Peek comes before poll, so the stopping tag stays queued. An empty queue ends the loop.
		while ((tag = q.peek()) != null) {
			switch (tag.getType()) {
			case DESC:
			// Descriptions and remarks are consumed and dropped; only the name and code are kept.
			case REMARK:
				break;
			default:
				logger.internal("Stopping Errdef on " + tag.getType());
				return;
			}
			q.poll();
		}
	}
}
