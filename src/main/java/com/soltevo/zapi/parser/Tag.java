package com.soltevo.zapi.parser;

import java.util.Locale;

/**
 * A tag with a head and a value.  The head must be one of the well defined
 * in <code>TagEnum</code>.
 */
class Tag {
	private TagEnum type;
	private StringBuilder value;

	Tag(String type, String contents) {
		// Tag names are upper-cased to match TagEnum; an unknown name throws
		// IllegalArgumentException.
		this.type = TagEnum.valueOf(type.toUpperCase(Locale.ROOT));
		this.value = new StringBuilder(contents.trim());
	}

	void append(String contents) {
		// Continuation lines are joined with one space after trimming.
		this.value.append(" ").append(contents.trim());
	}

	TagEnum getType() {
		return type;
	}

	String getValue() {
		return value.toString();
	}

	String getFirstWord() {
		// Returns the text before the first whitespace, or the whole value if there is none.
		return getValue().replaceAll("^(\\S+)\\s.*$", "$1");
	}

	boolean is(TagEnum type) {
		return this.type.equals(type);
	}

	@Override
	public String toString() {
		return "@" + this.type + ' ' + this.value;
	}
}
