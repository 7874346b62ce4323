/*
 * Carries the two clashing Type declarations along with the message, so a caller can report both
 * of them.
 */
package com.soltevo.zapi.parser;

/**
 * Two declarations of the same type name that do not match.
 */
public class IncompatibleTypesException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Final and set by both constructors, so the getters never change after construction.
	 */
	private final Type type1;
	private final Type type2;

	public IncompatibleTypesException(Type type1, Type type2, String message) {
		super(message);
		this.type1 = type1;
		this.type2 = type2;
	}

	public IncompatibleTypesException(Type type1, Type type2, String message, Throwable cause) {
		super(message, cause);
		this.type1 = type1;
		this.type2 = type2;
	}

	public Type getType1() {
		return type1;
	}

	public Type getType2() {
		return type2;
	}
}
