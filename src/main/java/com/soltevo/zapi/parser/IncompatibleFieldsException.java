package com.soltevo.zapi.parser;

/**
 * Two declarations of the same field that do not match.
 */
public class IncompatibleFieldsException extends Exception {
	/**
	 * This fixes the serialization version for the exception.
	 */
	private static final long serialVersionUID = 1L;

	public IncompatibleFieldsException(Field field1, Field field2, String message) {
		super(message);
	}
}
