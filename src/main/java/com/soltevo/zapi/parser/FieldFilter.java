package com.soltevo.zapi.parser;

import com.google.common.base.Predicate;

/**
 * Interface which can be used to filter <code>Field</code>s.
 */
public interface FieldFilter extends Predicate<Field> {
	/**
	 * Applies the filter to the given field and returns true if it should be included, or false otherwise.
	 * @param field the field to test
	 * @return true if it should be included, or false otherwise
	 */
	boolean apply(Field field);
}
