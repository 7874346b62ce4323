/*
 * Holds the common state of a parsed declaration: its name, owning parser, category, description,
 * namespace and a sorted set of fields. Subclasses fill this state in populate from a queue of
 * tags. The category is read from the parser when the object is built. The namespace can be set
 * only once, and setting it also records it as the parser's last namespace. Field types link
 * declarations together, and the reference methods walk those links while skipping primitives.
 * Ordering and hashing both use namespace, then category, then name.
 */
package com.soltevo.zapi.parser;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.soltevo.zapi.generator.GeneratorFactory;

import java.util.Collection;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.builder.CompareToBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public abstract class Type implements Comparable<Type> {

	protected String name;
	protected ZapidocParser parser;
	protected Category category;
	protected String desc;
	protected Namespace namespace;
	protected Set<Field> fields = new TreeSet<Field>();

	/**
	 * The category is captured at construction, so a type joins whichever category the parser most
	 * recently processed; with a null parser it stays null.
	 */
	protected Type(ZapidocParser parser, String name) {
		this.parser = parser;
		if (parser != null) {
			this.category = parser.getCurrentCategory();
		}
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Category getCategory() {
		return category;
	}

	protected void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		return desc;
	}
	
	void setNamespace(String namespaceName) {
		setNamespace(parser.getNamespace(namespaceName));
	}

	/**
	 * The first assignment wins: setting the same namespace again only warns, a different one logs
	 * an error and keeps the original, and only a first assignment updates the parser's last
	 * namespace.
	 */
	void setNamespace(Namespace namespace) {
		// Duplicate assignment is allowed in native ZAPIDOC.txt
		if(this.namespace != null && this.namespace == namespace) {
			parser.appendWarning(MsgKey.ZAPI_PARSER_REDEFINE_NAMESPACE_SAME, toString(), this.namespace);
			return;
		}
		if (this.namespace != null) {
			parser.appendError(MsgKey.ZAPI_PARSER_REDEFINE_NAMESPACE, toString(), this.namespace, namespace);
			return;
		}
		this.namespace = namespace;
		parser.setLastNamespace(namespace);
	}

	public Namespace getNamespace() {
		return namespace;
	}

	abstract void populate(Queue<Tag> tags);

	public Collection<Field> getFields() {
		return fields;
	}

	/**
	 * Only direct references from this type's own fields are returned, each non-primitive type
	 * once.
	 */
	public Collection<Type> getReferencedTypes() {
		Set<Type> references = new HashSet<>();
		for (Field f : fields) {
			Type destType = f.getTypedefType();
			if (destType != null && !destType.isPrimitive()) {
				references.add(destType);
			}
		}
		return references;
	}

	public Collection<Type> getAllReferencedTypes() {
		Set<Type> references = new HashSet<>();
		getAllReferencedTypes(references);
		return references;
	}

	/**
	 * The contains check stops cycles, for example A to B to A: starting at A, B is added, then A
	 * is added from B, then B is already present and recursion ends, giving {A, B}.
	 */
	protected void getAllReferencedTypes(Collection<Type> types) {
		for (Field f : fields) {
			Type destType = f.getTypedefType();
			if (destType != null && !destType.isPrimitive() && !types.contains(destType)) {
				types.add(destType);
				destType.getAllReferencedTypes(types);
			}
		}
	}

	public boolean isAlias() {
		return false;
	}

	public boolean isPrimitive() {
		return false;
	}

	public Type getRootType() {
		return this;
	}

	/**
	 * The description generator learns to replace this type's parsed name with its generated name,
	 * then each field registers its own replacements.
	 */
	protected void addWordReplacements(GeneratorFactory<?, ?, ?, ?> generatorFactory) {
		generatorFactory.getDescriptionGenerator().addWordReplacement(name, generatorFactory.getTypeGenerator(this).getNameGenerated());
		for (Field field : getFields()) {
			field.addWordReplacements(generatorFactory);
		}
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + getName() + "]";
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(namespace).append(category).append(name).toHashCode();
	}

	@Override
	public int compareTo(Type obj) {
		return new CompareToBuilder().append(namespace, obj.namespace).append(category, obj.category).append(name, obj.name).toComparison();
	}

	abstract void assertEquivalentTo(Type other) throws IncompatibleTypesException;

	/**
	 * Each field of this side must have a same-named, equivalent field on that side; extra fields
	 * on that side are not checked. Maps.uniqueIndex throws if that side has two fields of one
	 * name.
	 */
	void assertEquivalientTo(Type that, Collection<Field> thisFields, Collection<Field> thatFields) throws IncompatibleTypesException {
		ImmutableMap<String, Field> fieldsByName = Maps.uniqueIndex(thatFields, Field.GET_NAME);
		for (Field thisField : thisFields) {
			Field thatField = fieldsByName.get(thisField.getName());
			if (thatField == null) {
				throw new IncompatibleTypesException(this, that, String.format("Field %s.%s not found in %s declaration of same name: %s", getQualifiedName(),
						thisField.getName(), this.getClass().getSimpleName(), that.getQualifiedName()));
			}
			try {
				thisField.assertEquivalentTo(thatField);
			} catch (IncompatibleFieldsException e) {
				throw new IncompatibleTypesException(this, that, e.getLocalizedMessage(), e);
			}
		}

	}

	/**
	 * Produces category name, "::", then type name; it needs a non-null category.
	 */
	public String getQualifiedName() {
		return category.getName() + "::" + name;
	}

}
