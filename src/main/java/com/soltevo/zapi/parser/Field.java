package com.soltevo.zapi.parser;

import com.google.common.base.Function;
import com.soltevo.nmsdk.common.api.annotation.DocEnum;
import com.soltevo.nmsdk.common.logging.NALogger;
import com.soltevo.zapi.generator.GeneratorFactory;

import java.math.BigInteger;
import java.util.Collection;
import java.util.Collections;
import java.util.Queue;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.hamcrest.Matchers;
import org.hamcrest.StringDescription;

/**
 * Represents a field of a ZAPI type.
 */
@edu.umd.cs.findbugs.annotations.SuppressWarnings("EQ_COMPARETO_USE_OBJECT_EQUALS")
public class Field implements Comparable<Field> {
	private static final NALogger logger = NALogger.getLogger(Field.class);

	//CHECKSTYLE:OFF
	// Grouping on this is hard the first time when there are so many parentheses
	static final Pattern DESC_RANGE_PATTERN = Pattern.compile("Range\\s*:\\s*(\\[[^\\]]+\\])");
	/**
	 * Accepts a bound pair such as "[0..2^32-1]" or "-2^31-2^31-1"; each bound is a decimal
	 * literal or a power of two, optionally negated or minus one. Whitespace and parentheses must
	 * already be stripped.
	 */
	static final Pattern PARSE_RANGE_PATTERN = Pattern.compile("(?:^|\\[)(\\-?(?:\\d+|2\\^\\d+(?:-1)?))\\s*(?:-|\\.\\.)\\s*(\\-?(?:\\d+|2\\^\\d+(?:-1)?))(?:\\]|$)");
	/**
	 * Group 1 holds a plain literal; otherwise group 2 is the leading minus, group 3 the exponent
	 * and group 4 the "-1" suffix. The group constants below must follow this order.
	 */
	static final Pattern PARSE_RANGE_ARG = Pattern.compile("(-?\\d+)|(-)?2\\^(\\d+)(-1)?");
	//CHECKSTYLE:ON
	static final int PARSE_RANGE_LITERAL_GROUP   = 1;
	static final int PARSE_RANGE_EXP_NEGATE_GROUP = 2;
	static final int PARSE_RANGE_EXP_GROUP       = 3;
	static final int PARSE_RANGE_EXP_MIN_ONE_GROUP = 4;
	static final Pattern DESC_POSSIBLE_VALUES_PATTERN = Pattern.compile("possible values", Pattern.CASE_INSENSITIVE);
	static final Pattern SIGN_MODIFIER = Pattern.compile("((?:un)?signed)\\s+(\\S+)");

	public static final Function<Field, String> GET_NAME = new Function<Field, String>() {
		@Override
		public String apply(Field field) {
			return field.name;
		}
	};

	/* Instance Data */

	/** The name of the field. */
	String name;
	/** The description for the field. */
	String desc;
	/** The type of the field, pulled from schema. */
	String type;
	/** Indicates whether this field is a collection or not. */
	boolean collection;
	/** The range of the field. */
	Range range;
	/** Whether this <code>Field</code> is optional or not. */
	boolean optional;
	/** Whether this <code>Field</code> is encrypted or not. */
	boolean encrypted;
	/** Whether this <code>Field</code> is <code>cdata</code> or not. */
	boolean cdata;
	/** Whether this <code>Field</code> is sensitive or not. */
	boolean sensitive;
	/** The possible values the field can have if it is internable. */
	Collection<String> internableValues;
	/** The <code>DocEnum</code>. */
	DocEnum doc;
	/** The scope information for the field. */
	Set<String> scope = new TreeSet<String>();

	/** The type this field is a part of. */
	Type declaringType;

	/** Constructor. */
	public Field(Type declaringType, String name) {
		this.declaringType = declaringType;
		this.name = name;
		this.internableValues = this.declaringType.parser.getInternableValues(
				this.declaringType.getName(), this.name
		);
	}

	/** Returns the name. */
	public String getName() {
		return name;
	}

	/** Sets the description, extracting a range from it and marking the field internable if it lists possible values. */
	protected void setDesc(String desc) {
		this.desc = desc;

		// Only the first "Range:" bracket in the description is used; later ones are ignored.
		Matcher rangeMatcher = DESC_RANGE_PATTERN.matcher(desc);
		if (rangeMatcher.find()) {
			setRange(rangeMatcher.group(1));
		}

		// A field already listed in the internable properties keeps its values; a description
		// mentioning possible values only marks it internable with an empty value list.
		if (internableValues == null && DESC_POSSIBLE_VALUES_PATTERN.matcher(desc).find()) {
			internableValues = Collections.emptyList();
		}
	}

	/** Returns the description, if set. */
	public String getDesc() {
		return desc;
	}

	/** Returns the range of the field. */
	public Range getRange() {
		return range;
	}

	/** Returns the doc enum of the field. */
	public DocEnum getDoc() {
		return doc;
	}

	public Set<String> getScope() {
		return scope;
	}

	/** Parses the given string for a range. */
	private void setRange(String range) {
		// Strips parentheses and whitespace so "( 0 .. 2^8 - 1 )" becomes "0..2^8-1" before
		// matching.
		range = range.replaceAll("[\\(\\)\\s]", "");
		Matcher m = PARSE_RANGE_PATTERN.matcher(range);
		if (m.find()) {
			this.range = new Range(m.group(1), m.group(2));
		} else {
			// An unparseable range leaves any earlier range unchanged and only warns.
			declaringType.parser.appendWarning(MsgKey.ZAPI_PARSER_INVALID_RANGE, range, name);
		}
	}

	/** Sets the type and determines whether this field is a collection. */
	private void setType(String type) {
		// Types are compared lower-cased, so "Integer" and "integer" are the same type.
		type = type.trim().toLowerCase();
		Matcher signMatcher = SIGN_MODIFIER.matcher(type);
		// A "signed"/"unsigned" prefix is dropped with a warning, keeping only the word after it.
		if (signMatcher.matches()) {
			declaringType.parser.appendWarning(MsgKey.ZAPI_PARSER_FIELD_MODIFIER_INVALID, signMatcher.group(1), name);
			type = signMatcher.group(2);
		}

		boolean newCollection = false;
		if (type.endsWith("[]")) {
			newCollection = true;
			type = type.substring(0, type.length() - 2);
		}

		// The first TYPE tag wins; a later differing type or collection flag only warns and is not
		// applied.
		if (this.type == null) {
			this.type = type;
			this.collection = newCollection;
		} else if (!(this.type.equals(type) && collection == newCollection)) {
			declaringType.parser.appendWarning(MsgKey.ZAPI_PARSER_FIELD_TYPE_REDEFINED, declaringType, name, this.type, type);
		}
	}

	private void setDoc(DocEnum doc) {
		this.doc = doc;
	}

	private void addScope(String scope) {
		// The "cluster" scope is stored as "ontap-cluster".
		if ("cluster".equals(scope)) {
			this.scope.add("ontap-cluster");
		} else {
			this.scope.add(scope);
		}
	}

	/** Returns the type this field is a part of. */
	public Type getDeclaringType() {
		return declaringType;
	}

	/** Returns the name of the type of this field. */
	public String getType() {
		return type;
	}

	/** Return the typedef that corresponds to this field, if any. */
	public Type getTypedefType() {
		return declaringType.getNamespace().getType(type);
	}

	/** Returns whether the field is a collection or not. */
	public boolean isCollection() {
		return collection;
	}

	/** Adds supplementary information to the <code>Field</code>. */
	void populate(Queue<Tag> q) {
		logger.internal("Processing Field " + name);
		Tag tag;
		// Tags are peeked and only polled once handled, so the first tag not belonging to a field
		// stays on the queue for the caller.
		while ((tag = q.peek()) != null) {
			switch (tag.getType()) {
				case ATTRIBUTE:
				case REMARK:
					// we do not really care about known but ignored tags...just don't complain
					break;
				case DESC:
					setDesc(tag.getValue());
					break;
				case TYPE:
					// The first comma-separated word is the type; the rest are modifiers matched
					// case-insensitively, and unknown modifiers are ignored.
					String[] words = tag.getValue().split(",");
					setType(words[0]);
					this.type = this.type.trim();

					for (int i = 1; i < words.length; i++) {
						if (words[i].trim().equalsIgnoreCase("optional")) {
							optional = true;
						} else if (words[i].trim().equalsIgnoreCase("encrypted")) {
							encrypted = true;
						} else if (words[i].trim().equalsIgnoreCase("cdata")) {
							cdata = true;
						} else if (words[i].trim().equalsIgnoreCase("sensitive")) {
							sensitive = true;
						}
					}
					break;
				case RANGE:
					setRange(tag.getValue());
					break;
				case DOC:
					try {
						setDoc(DocEnum.parse(tag.getValue()));
					} catch (IllegalArgumentException e) {
						declaringType.parser.appendWarning(MsgKey.ZAPI_PARSER_FIELD_DOC_TYPE_UNKNOWN, tag.getValue(), name);
					}
					break;
				case SCOPE:
					words = tag.getValue().split(",");
					for (String word: words) {
						addScope(word.trim());
					}
					break;
				default:
					logger.internal("Stopping Field on " + tag.getType());
					return;
			}
			q.poll();
		}
	}

	/** Returns whether this <code>Field</code> is optional or not. */
	public boolean isOptional() {
		return optional;
	}

	/** Returns whether this <code>Field</code> is encrypted or not. */
	public boolean isEncrypted() {
		return encrypted;
	}

	public boolean isCDATA() {
		return cdata;
	}

	public boolean isSensitive() {
		return sensitive;
	}

	public boolean isInternable() {
		return internableValues != null;
	}

	public Collection<String> getInternableValues() {
		return isInternable() ?
			Collections.unmodifiableCollection(internableValues) : null;
	}

	/**
	 * Every field reports chainable.
	 */
	public boolean isChainable() {
		return true;
	}

	/**
	 * Maps the schema field name to its generated name so descriptions can refer to the generated
	 * form.
	 */
	public void addWordReplacements(GeneratorFactory<?, ?, ?, ?> generatorFactory) {
		generatorFactory.getDescriptionGenerator().addWordReplacement(
				name, generatorFactory.getFieldGenerator(this).getNameGenerated());
	}

	public class Range {

		private final String min;
		private final String max;
		private final BigInteger minInteger;
		private final BigInteger maxInteger;

		Range(String min, String max) {
			this.min = min;
			this.minInteger = expand(min);
			this.max = max;
			this.maxInteger = expand(max);
		}

		public String getMin() {
			return min;
		}

		public String getMax() {
			return max;
		}

		public BigInteger getMinInteger() {
			return minInteger;
		}

		public BigInteger getMaxInteger() {
			return maxInteger;
		}

		public int getBitCount() {
			// One extra bit for the sign: a range 0..255 gives max(0, 8) + 1 = 9.
			return Math.max(minInteger.bitLength(), maxInteger.bitLength()) + 1;
		}

		private BigInteger expand(String num) {
			Matcher m = PARSE_RANGE_ARG.matcher(num);
			BigInteger result;
			if (m.matches()) {
				if (m.group(PARSE_RANGE_LITERAL_GROUP) != null) {
					result = new BigInteger(m.group(PARSE_RANGE_LITERAL_GROUP));
				} else {
					int exponent = Integer.parseInt(m.group(PARSE_RANGE_EXP_GROUP));
					// Example: "-2^31" gives -2147483648 and "2^32-1" gives 4294967295; the sign
					// is applied before subtracting one.
					result = new BigInteger("2").pow(exponent);
					if (m.group(PARSE_RANGE_EXP_NEGATE_GROUP) != null) {
						result = result.negate();
					}
					if (m.group(PARSE_RANGE_EXP_MIN_ONE_GROUP) != null) {
						result = result.subtract(BigInteger.ONE);
					}
				}
			} else {
				Field.this.getDeclaringType().parser.appendError(MsgKey.ZAPI_PARSER_INVALID_RANGE_COMPONENT, num, Field.this.name);
				// An invalid bound records an error and is treated as zero so parsing can
				// continue.
				result = BigInteger.ZERO;
			}
			return result;
		}

		@Override
		public String toString() {
			return String.format("Range[%s - %s]", min, max);
		}

		@Override
		public int hashCode() {
			// Equality and hashing use the bound strings as written, so "256" and "2^8" differ.
			return new HashCodeBuilder()
				.append(min)
				.append(max)
				.toHashCode();
		}

		@Override
		public boolean equals(Object obj) {
			if (!(obj instanceof Range)) {
				return false;
			}
			Range that = (Range)obj;
			return new EqualsBuilder()
				.append(this.min, that.min)
				.append(this.max, that.max)
				.isEquals();
		}
	}

	@Override
	public int compareTo(Field obj) {
		// Orders fields by name only, which can disagree with equals.
		return this.name.compareTo(obj.name);
	}

	/**
	 * Returns a string representation of this object.
	 * @return String - a string representation of this object
	 */
	@Override
	public String toString() {
		return this.type + ' ' + this.name;
	}

	/**
	 * Checks if the given field is equivalent to this field. Mismatches in description,
	 * range and optionality are only logged.
	 */
	void assertEquivalentTo(Field that) throws IncompatibleFieldsException {
		// Mismatches in these attributes throw and make the duplicate types incompatible.
		assertThat(this.name, Matchers.equalTo(that.name), that, "name");
		assertThat(this.type, Matchers.equalTo(that.type), that, "type");
		assertThat(this.collection, Matchers.equalTo(that.collection), that, "collection?");
		assertThat(this.encrypted, Matchers.equalTo(that.encrypted), that, "encrypted");
		assertThat(this.cdata, Matchers.equalTo(that.cdata), that, "cdata");
		assertThat(this.sensitive, Matchers.equalTo(that.sensitive), that, "sensitive");
		assertThat(this.doc, Matchers.equalTo(that.doc), that, "doc");
		// These attributes only log a warning when they differ, never throw.
		checkThat(this.desc, Matchers.equalTo(that.desc), that, "desc");
		checkThat(this.range, Matchers.equalTo(that.range), that, "range");
		checkThat(this.optional, Matchers.equalTo(that.optional), that, "optional");
	}

	private <T> void checkThat(T actual, org.hamcrest.Matcher<? super T> matcher, Field that, String fieldAttribute) {
		try {
			assertThat(actual, matcher, that, fieldAttribute);
		} catch (IncompatibleFieldsException e) {
			// The warning is emitted only when the parser has log printing enabled; otherwise the
			// mismatch is dropped silently.
			if (this.declaringType.parser.isPrintLogEnabled()) {
				logger.warn(MsgKey.ZAPI_PARSER_INCOMPATIBLE_DUPLICATE_TYPES,
						this.getDeclaringType().getQualifiedName(), that.getDeclaringType().getQualifiedName(),
						e.getLocalizedMessage());
			}
		}
	}

	private <T> void assertThat(T actual, org.hamcrest.Matcher<? super T> matcher, Field that, String fieldAttribute) throws IncompatibleFieldsException {
		if (!matcher.matches(actual)) {
			StringDescription description = new StringDescription();
			// The message reads "A.f:attr <> B.f:attr: Expected: ... but: ...", with the Hamcrest
			// mismatch appended.
			description.appendText(String.format(
					"%s.%s:%s <> %s.%s:%s: Expected: ",
					this.declaringType.getQualifiedName(), this.name, fieldAttribute,
					that.declaringType.getQualifiedName(), that.name, fieldAttribute)
			)
			.appendDescriptionOf(matcher).appendText(" but: ");
			matcher.describeMismatch(actual, description);
			throw new IncompatibleFieldsException(this, that, description.toString());
		}
	}

	public boolean isApiField() {
		return (this instanceof Api.ApiField);
	}

	public Api.ApiField asApiField() {
		return (Api.ApiField) this;
	}

	public boolean isTypedefField() {
		return (this instanceof Typedef.TypedefField);
	}

	public Typedef.TypedefField asTypedefField() {
		return (Typedef.TypedefField) this;
	}
}
