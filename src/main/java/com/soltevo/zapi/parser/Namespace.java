package com.soltevo.zapi.parser;

import com.soltevo.nmsdk.common.logging.NALogger;
import com.soltevo.zapi.generator.GeneratorFactory;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A <code>Namespace</code> is a group of types.
 * The most common example is the set of the zapi types.
 */
public class Namespace {
	private static final NALogger logger = NALogger.getLogger(Namespace.class);

	/** The name of the namespace. */
	private String name;

	/** A list of the types contained in this namespace. */
	private Map<String, Type> types;

	/** Constructor to set name. */
	Namespace(String name) {
		// A TreeMap keeps types sorted by name, so iteration order is deterministic.
		this.types = new TreeMap<String, Type>();
		this.name = name;
	}

	/** Returns the name. */
	public String getName() {
		return name;
	}

	/** Adds a type to the namespace. */
	public void addType(Type type) {
		// A duplicate type name keeps the first definition; the new one is only checked for
		// equivalence.
		Type existingType = this.types.get(type.getName());
		if (existingType != null) {
			try {
				existingType.assertEquivalentTo(type);
			} catch (IncompatibleTypesException e) {
				// Incompatible duplicates are logged when log printing is enabled and never stop
				// parsing.
				if (existingType.parser.isPrintLogEnabled()) {
					logger.error(MsgKey.ZAPI_PARSER_INCOMPATIBLE_DUPLICATE_TYPES,
							e.getType1().getQualifiedName(), e.getType2().getQualifiedName(), e.getLocalizedMessage());
				}
			}
		} else {
			this.types.put(type.getName(), type);
		}
	}

	/** Returns all the types contained in this namespace. */
	public Collection<Type> getTypes() {
		return types.values();
	}

	/** Returns the type with the given name. */
	public Type getType(String name) {
		Type type = this.types.get(name);
		if (type == null) {
			// Falls back to primitive types, so namespace types override primitives of the same
			// name.
			type = PrimitiveType.PRIMITIVE_TYPES.get(name);
		}
		return type;
	}

	/** Returns all of the Api types in this namespace. */
	public Collection<Api> getApis() {
		List<Api> apis = new LinkedList<Api>();
		for (Type type: types.values()) {
			if (type instanceof Api) {
				apis.add((Api) type);
			}
		}
		return apis;
	}

	public void addWordReplacements(GeneratorFactory<?, ?, ?, ?> generatorFactory) {
		for (Type type: this.getTypes()) {
			type.addWordReplacements(generatorFactory);
		}
	}

	@Override
	public String toString() {
		return this.getName();
	}

	public Map<String, Type> getTypeMap() {
		// Returns the live map; changes made through it affect this namespace.
		return types;
	}
}
