package com.soltevo.zapi.parser;

/**
 * The tags that the parser is prepared to handle.
 */
enum TagEnum {
	/**
	 * Constant names must be the upper-cased tag names, since Tag looks them up with valueOf.
	 */
	API,
	ATTRIBUTE,
	CATEGORY,
	DESC,
	DISCUSSION,
	DOC,
	DOMAIN,
	ELEMENT,
	ERRDEF,
	ERRNO,
	FAMILY,
	INPUT,
	JAVA,
	LICENSE,
	NAMESPACE,
	OUTPUT,
	RANGE,
	READONLY,
	REMARK,
	SCOPE,
	STATUS,
	STREAMING,
	SYNOPSIS,
	TEST,
	TYPE,
	TYPEDEF,
	VERSION,
	VFILER
}
