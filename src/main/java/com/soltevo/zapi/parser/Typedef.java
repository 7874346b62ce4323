package com.soltevo.zapi.parser;

import com.soltevo.nmsdk.common.logging.NALogger;

import java.util.Queue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A typedef is either an alias to one other type (type is set) or a structure with element fields,
 * never both.
 */
public class Typedef extends Type {

	private static final NALogger logger = NALogger.getLogger(Typedef.class);

	// This is used to extract modifiers from an alias type.
	private static final Pattern TYPE_MODIFIER_PATTERN = Pattern.compile("(\\S+)\\s*,\\s*(.*)");

	private String type;

	Typedef(ZapidocParser parser, String name) {
		super(parser, name);
	}

	public String getType() {
		return type;
	}

	protected TypedefField getField(String fieldName) {
		TypedefField field = null;
		for (Field f : fields) {
			if (fieldName.equals(f.getName())) {
				field = (TypedefField) f;
				break;
			}
		}
		return field;
	}

	@Override
	public void populate(Queue<Tag> q) {
		logger.internal("Processing Field " + name);

		// Tags are peeked first, and a tag is only consumed once it has been handled, so the first
		// tag that does not belong to this typedef stays in the queue for the caller.
		Tag tag = q.peek();
		loop:
		while (tag != null) {
			TypedefField field = null;
			boolean keepField = true;

			switch (tag.getType()) {
			case DESC:
				setDesc(tag.getValue());
				break;
			case TYPE:
				// alias to another type that will populate this field
				if (fields.isEmpty()) {
					String destinationType = tag.getValue().toLowerCase();

					// handle the modifiers that can be present in aliases
					Matcher matcher = TYPE_MODIFIER_PATTERN.matcher(destinationType);
					if (matcher.matches()) {
						parser.appendWarning(MsgKey.ZAPI_PARSER_TYPEDEF_ALIAS_MODIFER, this, matcher.group(2));
						destinationType = matcher.group(1);
					}

					if (PrimitiveType.PRIMITIVE_TYPES.containsKey(destinationType)) {
						this.type = destinationType;
					} else {
						parser.appendWarning(MsgKey.ZAPI_PARSER_INVALID_TYPEDEF_ALIAS_TYPE, destinationType, this);
						// The destination is not a primitive. We keep this anyway - we can handle
						// this later
						this.type = destinationType;
					}
				} else {
					// Fields are already defined, so this can't be an alias
					parser.appendError(MsgKey.ZAPI_PARSER_INVALID_TYPEDEF_ALIAS, this);
				}
				break;
			case ELEMENT:
				if (type == null) {
					field = new TypedefField(tag.getFirstWord());
					// A duplicate element is still populated so its sub-tags get consumed, but it
					// is not added to the fields.
					if (getField(tag.getFirstWord()) != null) {
						parser.appendError(MsgKey.ZAPI_PARSER_API_FIELD_DEFINED_TWICE, this, field.name);
						keepField = false;
					}
				} else {
					// Can't have fields on an alias
					parser.appendError(MsgKey.ZAPI_PARSER_INVALID_TYPEDEF_ALIAS, this);
				}
				break;

			case NAMESPACE:
				setNamespace(tag.getFirstWord());
				break;

			case ATTRIBUTE:
				if (parser.isPrintLogEnabled()) {
					logger.info(MsgKey.ZAPI_PARSER_UNHANDLED_TYPEDEF_ATTRIBUTE, tag.getFirstWord(), this);
				}
				break;

			case SCOPE:
			case REMARK:
				break;
			default:
				logger.internal("Stopping Typedef on " + tag.getType());
				// we have come to the end of the processing of this typedef
				// so we will break
				break loop;
			}

			q.poll();
			if (field != null) {
				field.populate(q);
				// The filter can drop a field after it has been parsed, so the queue advances the
				// same way whether or not the field is kept.
				if (keepField && parser.getFilter().includeField(field)) {
					fields.add(field);
				}
			}

			tag = q.peek();
		}

		// Without a namespace tag, the typedef goes into the most recently used namespace, or
		// "filer" if none has been used yet.
		if (namespace == null) {
			setNamespace(parser.getLastNamespace());
		}
		namespace.addType(this);
	}

	@Override
	public boolean isAlias() {
		return type != null;
	}

	@Override
	public Type getRootType() {
		// Follows the alias chain through the namespace. An alias whose target is missing from the
		// namespace ends in a NullPointerException.
		if (type == null) {
			return this;
		}
		return namespace.getType(type).getRootType();
	}

	public class TypedefField extends Field {

		public TypedefField(String name) {
			super(Typedef.this, name);
		}
	}

	@Override
	public void assertEquivalentTo(Type that) throws IncompatibleTypesException {
		assertEquivalientTo(that, fields, that.fields);
	}

}
