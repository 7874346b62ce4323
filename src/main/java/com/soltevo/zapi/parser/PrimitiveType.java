package com.soltevo.zapi.parser;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.Queue;

/**
 * A built-in zapidoc type. Primitives have no parser, category, namespace or fields.
 */
public class PrimitiveType extends Type {

	/** The primitives by their lower-case zapidoc name. */
	public static final Map<String, PrimitiveType> PRIMITIVE_TYPES = ImmutableMap.of(
			"string", new PrimitiveType("string"),
			"integer", new PrimitiveType("integer"),
			"boolean", new PrimitiveType("boolean"));

	/**
	 * The constructor is private, so the three PRIMITIVE_TYPES instances are the only ones, and
	 * assertEquivalentTo can compare by identity.
	 */
	private PrimitiveType(String name) {
		super(null, name);
	}

	@Override
	public boolean isPrimitive() {
		return true;
	}

	@Override
	void populate(Queue<Tag> tags) {
		// primitives are not declared in zapidocs, so there are no tags to read
	}

	@Override
	void assertEquivalentTo(Type other) throws IncompatibleTypesException {
		// The check is by identity, not name, so another Type also named "string" is not
		// equivalent.
		if (other != this) {
			throw new IncompatibleTypesException(this, other, "Expected primitive type " + name + ", was " + other);
		}
	}
}
