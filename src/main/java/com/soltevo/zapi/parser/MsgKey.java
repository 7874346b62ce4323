package com.soltevo.zapi.parser;

import com.soltevo.nmsdk.common.logging.Bundle;
import com.soltevo.nmsdk.common.logging.MessageBundle;
import com.soltevo.nmsdk.common.logging.MessageKey;

/**
 * This file specifies a list of keys to be used for various log messages in this package.
 * These keys allow the associated messages to be internationalized or configured separately.
 */
@Bundle("com/soltevo/zapi/parser/zapidoc-parser-messages")
public enum MsgKey implements MessageKey {
	/** A type has been redefined, only the last is used. */
	ZAPI_PARSER_REDEFINE_TYPE("zapi.parser.redefineType"),
	/** An <code>ApiField</code> was defined twice; the first entry is kept. */
	ZAPI_PARSER_API_FIELD_DEFINED_TWICE("zapi.parser.apiFieldDefinedTwice"),
	/** No namespace specified, using a default one instead. */
	ZAPI_PARSER_API_DEFAULT_NAMESPACE("zapi.parser.apiDefaultNamespace"),
	/** The type of the field was redefined. */
	ZAPI_PARSER_FIELD_TYPE_REDEFINED("zapi.parser.fieldTypeRedefined"),
	/** The field modifier is not valid and will be removed. */
	ZAPI_PARSER_FIELD_MODIFIER_INVALID("zapi.parser.fieldModifierInvalid"),
	/** Invalid typedef alias. */
	ZAPI_PARSER_INVALID_TYPEDEF_ALIAS("zapi.parser.invalidTypedefAlias"),
	/** Duplicate definition of errdef. */
	ZAPI_PARSER_DUPLICATE_ERRDEF("zapi.parser.duplicateErrdef"),
	/** The typedef attribute is not known and is ignored. */
	ZAPI_PARSER_UNHANDLED_TYPEDEF_ATTRIBUTE("zapi.parser.unhandledTypedefAttribute"),
	/** The variable is not a field or valid alias. */
	ZAPI_PARSER_INVALID_TYPEDEF_ALIAS_TYPE("zapi.parser.invalidTypedefAliasType"),
	/** The range is not of a valid form. */
	ZAPI_PARSER_INVALID_RANGE("zapi.parser.invalidRange"),
	/** The given tag was not known and it was ignored. */
	ZAPI_PARSER_UNKNOWN_TAG("zapi.parser.unknownTag"),
	/**
	 * A namespace has been redefined to the same value, does not affect the output but something may be
	 * wrong with the zapi schema.
	 */
	ZAPI_PARSER_REDEFINE_NAMESPACE_SAME("zapi.parser.redefineNamespaceSame"),
	/** Alias not allowed to be specified by default on anything but typedefs. */
	ZAPI_PARSER_TYPEDEF_ALIAS_MODIFER("zapi.parser.typedefAliasModifer"),
	/** Unknown doc type encountered on a <code>Field</code>. */
	ZAPI_PARSER_FIELD_DOC_TYPE_UNKNOWN("zapi.parser.fieldDocTypeUnknown"),
	/** A component in a range was invalid. */
	ZAPI_PARSER_INVALID_RANGE_COMPONENT("zapi.parser.invalidRangeComponent"),
	/** Duplicate types found in the schema do not have the same metadata. */
	ZAPI_PARSER_INCOMPATIBLE_DUPLICATE_TYPES("zapi.parser.incompatibleDuplicateTypes"),
	/** Unknown Errno header. */
	ZAPI_PARSER_UNKNOWN_ERRNO("zapi.parser.unknownErrno"),
	/** Unknown status type found on an API element. */
	ZAPI_PARSER_API_STATUS_TYPE_UNKNOWN("zapi.parser.apiStatusTypeUnknown"),
	/** Writing type. */
	ZAPI_PARSER_WRITING_TYPE("zapi.parser.writingType"),
	/** A namespace has been redefined, the first definition is kept. */
	ZAPI_PARSER_REDEFINE_NAMESPACE("zapi.parser.redefineNamespace");

	private final String propertyName;

	/**
	 * Constructor.
	 * @param propertyName the property name from the message bundle properties file
	 */
	private MsgKey(String propertyName) {
		this.propertyName = propertyName;
	}

	@Override
	public String getPropertyName() {
		return propertyName;
	}

	@Override
	public String localize(Object...params) {
		return MessageBundle.localizeMessage(this, params);
	}

	/**
	 * Parses the enum property name for the given property name, if available.
	 * @param propertyName the property name to parse
	 * @return the enum property name, if available
	 * @throws IllegalArgumentException if no enum was found for the property name
	 */
	public static MsgKey parseKey(String propertyName) {
		for (MsgKey testKey : values()) {
			// Linear search over all keys; unknown property names throw rather than return null.
			if (testKey.propertyName.equals(propertyName)) {
				return testKey;
			}
		}
		throw new IllegalArgumentException("No enum found in " + MsgKey.class.getName()
				+ " for property name " + propertyName);
	}
}
