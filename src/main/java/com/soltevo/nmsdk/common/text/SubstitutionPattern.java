package com.soltevo.nmsdk.common.text;

import com.soltevo.nmsdk.common.MsgKey;
import com.soltevo.nmsdk.common.logging.MessageBundle;
import com.soltevo.nmsdk.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Represents a collection of pattern elements which can be used to build text.
 * <p/>
 * Each element is either text or a variable.  A variable can be thought of as a variable (for example ${outputDirectory}), to 
 * be substituted with a value from the context during output rendering.
 * <p/>
 * After the pattern is created, the rendering of the pattern is immutable.  The values for a given variable name can be changed.
 * <p/>
 * <b>Example text with variables:</b>
 * <pre>
 *   Output Directory: ${outputDirectory}
 *   Output Index Filename: ${outputDirectory}${indexFilenameVariableName}
 *   Snapshot Filename Template: ${dateTime}-${systemName}-snapshot-${snapshotName}.xml
 * </pre>
 * <p/>
 * <ul>
 *   <li> Example pattern is a pattern to generate the index filename.  This is represented in the pattern as follows: ${outputDirectory}${indexFilenameVariableName}
 *   <li> Context contains the values of the variables outputDirectory and indexFilenameVariableName.
 *   <li> Running render against this pattern gives the actual index filename value from the context.
 * </ul>
 * <p/>
 * <b>Example of simple pattern with context values:</b> CREATE A PATTERN THAT GENERATES NAME=VALUE PAIRS
 * <pre>
 *   Pattern: ${name}=${value}
 *   Context Values:
 *     name => sampleName
 *     value => 2
 *   
 *   Result: 
 *     sampleName=2
 * </pre>
 * <p/>
 * <b>Example of compiling a pattern with an unterminated variable:</b>
 * <pre>
 *   Pattern String: ${name}=${value
 * 
 *   Result: The variable name followed by the literal text =${value
 * </pre>
 * <p/>
 * <b>Example of compiling a pattern with missing variables:</b>
 * <pre>
 *   Pattern String: ${name}=${valueBad}
 *   Valid Variables for Context: name, value
 * 
 *   Result: Throws SubstitutionPatternSyntaxException
 * </pre>
 * <p/>
 * <b>Example of evaluating a pattern with missing or invalid variable values:</b>
 * <pre>
 *   Compiled Pattern: ${name}=${valueBad}
 *   Context Values:
 *     name => sampleName
 * 
 *   Result: Depends on context, may throw a SubstitutionPatternSyntaxException during render or 
 *           may just render the variable name. For example: name=valueBad
 * </pre>
 * <p/>
 * <b>Example of compiling a pattern with invalid variables:</b>
 * <pre>
 *   Pattern String: ${name}=${valueBad}
 *   Valid Variables for Context: name, value
 * 
 *   Result: Throws SubstitutionPatternSyntaxException
 * </pre>
 * <p/>
 * <b>Example of creating a pattern with required variables:</b>
 * <pre>
 *   Required Variables: name, value
 *   Pattern String: ${name}=${valueBad}
 * 
 *   Result: Throws SubstitutionPatternSyntaxException
 * </pre>
 * <p/>
 * Note that this class is immutable.  Except for using the context to supply variable values.
 * <p/>
 * This class is thread safe.  Except for how a subclass of SubstitutionPatternContext manages access to the variable values provided to a client of this class.
 * 
 * @see MapSubstitutionPatternContext
 *
 */
public class SubstitutionPattern {
	
	/**
	 * A substitution pattern element consists of an optional variable name and an optional value
	 */
	public interface SubstitutionPatternElement {
		/**
		 * Gets the value for this element of the substitution pattern.
		 * 
		 * @param context - the context to render the pattern element at
		 * @return the actual value of the pattern element in the context
		 */
		public String getValue(SubstitutionPatternContext context);
	}
	
	/**
	 * Represents a text element that does not contain a variable name
	 */
	public static final class TextElement implements SubstitutionPatternElement {
		
		/** Actual text of this element - immutable*/
		private String text;
		
		/** 
		 * Set the text for this pattern element.
		 * 
		 * @param text - the literal text for this pattern element
		 */
		public TextElement(String text) {
			this.text = text;
		}
		
		/**
		 * Return the actual value for this context.  Note, a text element is constant
		 * across contexts.
		 * 
		 * @return the value given at construction
		 */
		@Override
		public String getValue(SubstitutionPatternContext context) {
			return text;
		}

		/**
		 * Return the textual representation of the pattern element
		 */
		@Override
		public String toString() {
			return text;
		}
		
		/**
		 * A text element is equal to another when all the field values are the same.
		 */
		@Override
		public boolean equals(Object obj) {
			return EqualsBuilder.reflectionEquals(this, obj);
		}
		
		/**
		 * Generate a hash code based on all the field values
		 */
		@Override
		public int hashCode() {
			return HashCodeBuilder.reflectionHashCode(this);
		}
	}
	
	/**
	 * Represents a variable element that does contain a variable name that must be evaluated
	 */
	public static final class VariableElement implements SubstitutionPatternElement {
		
		/** variable name - immutable*/
		private String name;
		
		/** The token identifying the start of a variable */
		private final String variableStartToken;
		
		/** The token identifying the end of a variable */
		private final String variableEndToken;
		
		/** Set the variable name for this element */
		public VariableElement(String name) {
			// The default tokens are read from the message bundle on each call, so they follow the
			// localized token strings.
			this(name, getDefaultVariableStartToken(), getDefaultVariableEndToken());
		}
		
		/** Set the variable name for this element */
		public VariableElement(String name, String variableStartToken, String variableEndToken) {
			this.name = name;
			this.variableStartToken = variableStartToken;
			this.variableEndToken = variableEndToken;
		}
		
		/** 
		 * Gets the name of the variable referenced by this pattern element
		 * 
		 * @return the variable name
		 */
		public String getName() {
			return name;
		}
		
		/**
		 * Return the value of this variable in the given context.
		 * 
		 * @return the value supplied by the context for this variable name
		 */
		@Override
		public String getValue(SubstitutionPatternContext context) {
			return context.getValue(name);
		}

		/**
		 * Return the textual representation of the pattern element
		 */
		@Override
		public String toString() {
			return variableStartToken + name + variableEndToken;
		}
		
		/**
		 * A variable element is equal to another when all the field values are the same.
		 */
		@Override
		public boolean equals(Object obj) {
			return EqualsBuilder.reflectionEquals(this, obj);
		}
		
		/**
		 * Generate a hash code based on all the field values
		 */
		@Override
		public int hashCode() {
			return HashCodeBuilder.reflectionHashCode(this);
		}
	}

	/** Collection of elements that compose this substitution pattern */
	private final List<SubstitutionPatternElement> elements;
	
	/**
	 * Private constructor
	 * 
	 * @param elements - elements that up this substitution pattern
	 */
	private SubstitutionPattern(List<SubstitutionPatternElement> elements) {
		// The caller's list is wrapped, not copied, so a caller that keeps the list can still
		// change the pattern's elements.
		this.elements = Collections.unmodifiableList(elements);
	}
	
	/**
	 * Builds a string for this substitution pattern based on input values from the variable values map
	 * contained in the parameters.
	 * 
	 * @param context - the map of values to use when substituting in the rendering of this pattern
	 * @return built string for this substitution pattern when substituted with the input values
	 */
	public String render(SubstitutionPatternContext context) {
		StringBuilder builder = new StringBuilder();
		for(SubstitutionPatternElement element : elements) {
			// A null value from the context is appended as the text "null".
			builder.append(element.getValue(context));
		}
		return builder.toString();
	}
	
	/**
	 * Gets the original pattern string representation for this substitution pattern
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		for(SubstitutionPatternElement element : elements) {
			// Gives the pattern text back, with variables written using the tokens they were
			// parsed with.
			builder.append(element.toString());
		}
		return builder.toString();
	}

	/**
	 * Gets a list representing the elements of this substitution pattern.  The list returned here is unmodifiable.
	 */
	public List<SubstitutionPatternElement> getElements() {
		return elements;
	}
	
	/**
	 * Get the set of variable names configured for this pattern
	 * 
	 * @return the set of variable names
	 */
	public Set<String> getVariableNames() {
		Set<String> variableNames = new HashSet<String>();
		for(SubstitutionPatternElement element : elements) {
			if(element instanceof VariableElement) {
				variableNames.add(((VariableElement)element).getName());
			}
		}
		return variableNames;
	}
	
	/**
	 * Compiles the given pattern string into a substitution pattern.  This method parses the input pattern string in an attempt to extract
	 * the variable names.  An unterminated variable is kept as literal text.  Also, the set of valid variable names may
	 * also be specified.  If the pattern string references any variables that does not exist in the variables set a
	 * SubstitutionPatternSyntaxException is thrown.
	 * <p/>
	 * The default variable start and end tokens (see getDefaultVariableStartToken and getDefaultVariableEndToken) are used to
	 * identify pattern variables.
	 * 
	 * @param patternString - the pattern string to parse
	 * @param validVariableNames - the full collection of valid variable names that can be rendered in this pattern.  If no contraint is desired,
	 * 		set this parameter to null.
	 * @param requiredVaribleNames - a collection of variable names which must be found in the pattern string.  If a value
	 * 		of null is specified, then no constraints are made.
	 * @return an instance of the substitution pattern.
	 * @throws SubstitutionPatternSyntaxException - if required variable names are not found in the pattern string, or if the pattern string
	 * 		contains variables that do not exist in the validVariableNames set.
	 * 
	 */
	public static SubstitutionPattern compile(String patternString, Set<String> validVariableNames, Set<String> requiredVaribleNames) {
		return compile(patternString, validVariableNames, requiredVaribleNames, getDefaultVariableStartToken(), getDefaultVariableEndToken());
	}
	
	/**
	 * Compiles the given pattern string into a substitution pattern.  This method parses the input pattern string in an attempt to extract
	 * the variable names.  An unterminated variable is kept as literal text.  Also, the set of valid variable names may
	 * also be specified.  If the pattern string references any variables that does not exist in the variables set a
	 * SubstitutionPatternSyntaxException is thrown.
	 * <p/>
	 * For example if:
	 * <ul>
	 *   <li>variableStartToken - '${'
	 *   <li>variableEndToken - '}'
	 *   <li>pattern variable name - name
	 * </ul>
	 * the following is valid:
	 * <pre>Your name is ${name}</pre>
	 * </p>
	 * If the variableStartToken is:
	 * <ul>
	 *   <li>variableStartToken - '&lt;var&gt;'
	 *   <li>variableEndToken - '&lt;/var&gt;'
	 *   <li>pattern variable name - name
	 * </ul>
	 * the following is valid:
	 * <pre>Your name is &lt;var&gt;name&lt;/var&gt;</pre>
	 * </p>
	 * 
	 * @param patternString - the pattern string to parse
	 * @param validVariableNames - the full collection of valid variable names that can be rendered in this pattern.  If no contraint is desired,
	 * 		set this parameter to null.
	 * @param requiredVaribleNames - a collection of variable names which must be found in the pattern string.  If a value
	 * 		of null is specified, then no constraints are made.
	 * @param variableStartToken - the start token for variables in the pattern
	 * @param variableEndToken - the end token for variables in the pattern
	 * @return an instance of the substitution pattern.
	 * @throws SubstitutionPatternSyntaxException - if required variable names are not found in the pattern string, or if the pattern string
	 * 		contains variables that do not exist in the validVariableNames set.
	 * 
	 */
	public static SubstitutionPattern compile(String patternString, Set<String> validVariableNames, Set<String> requiredVaribleNames, String variableStartToken, String variableEndToken) {
		
		List<SubstitutionPatternElement> elements = new ArrayList<SubstitutionPatternElement>();

		int start = 0;
		int variableStartIndex = 0;
		// indexOf looks from start onward, so text already consumed is never searched again.
		while( (start < patternString.length()) && ( (variableStartIndex = patternString.indexOf(variableStartToken, start)) != -1) ) {
			// The search for the end token begins after the start token, so tokens that overlap, for
			// example identical ones, are not found inside each other.
			int variableEndIndex = patternString.indexOf(variableEndToken, variableStartIndex + variableStartToken.length());
			if(variableEndIndex != -1) {
			
				// If there are any text characters before the start of the variable, then add to the collection
				if(variableStartIndex != start) {
					// Example: "a${x}b" gives Text "a", Variable "x" and Text "b".
					elements.add(new TextElement(patternString.substring(start, variableStartIndex)));
				}
				// Add the variable to the collection
				String variableName = patternString.substring(variableStartIndex + variableStartToken.length(), variableEndIndex);
				elements.add(new VariableElement(variableName, variableStartToken, variableEndToken));

				// Continue searching the pattern after the end token
				start = variableEndIndex + variableEndToken.length();
			}
			else {
				// Consume the entire rest of the pattern string as literal text
				elements.add(new TextElement(patternString.substring(start)));
				// An unterminated start token ends parsing; "${name}=${value" gives Variable
				// "name" and Text "=${value".
				start = patternString.length();
			}
		}
		
		// If it is necessary, add any remaining text to the text used to render the value
		if(start < patternString.length()) {
			// Covers text after the last variable, or the whole string when it has no start token.
			elements.add(new TextElement(patternString.substring(start)));
		} 
		
		return compile(elements, validVariableNames, requiredVaribleNames);
		
	}
	
	/**
	 * Compile the elements into a valid substitution pattern.
	 * 
	 * @param elements - list of elements to
	 * @param validVariableNames - the full collection of valid variable names that can be rendered in this pattern.  If no contraint is desired,
	 * 		set this parameter to null.
	 * @param requiredVaribleNames - a collection of variable names which must be found in the pattern string.  If a value
	 * 		of null is specified, then no constraints are made.
	 * @return an instance of the substitution pattern.
	 * @throws SubstitutionPatternSyntaxException - if required variable names are not found in the elements, or if the elements
	 * 		contain variables that do not exist in the validVariableNames set.
	 */
	public static SubstitutionPattern compile(List<SubstitutionPatternElement> elements, Set<String> validVariableNames, Set<String> requiredVaribleNames) {
		// Get our own copy of the required variable names to avoid modifying the passed in value as a side effect
		Set<String> requiredVaribleNamesRemaining = requiredVaribleNames == null ? new HashSet<String>() : new HashSet<String>(requiredVaribleNames);
		Set<String> invalidVaribleNames = new HashSet<String>();
		
		StringBuilder patternString = new StringBuilder();
		for(SubstitutionPatternElement element : elements) {
			
			if(element instanceof VariableElement) {
				VariableElement variableElement = (VariableElement)element;

				// If a set of valid variable names is supplied and the variable name is not in the set, record it
				if((validVariableNames != null) && (!validVariableNames.contains(variableElement.getName()))) {
					// Collects every invalid name before reporting, so the message lists all of
					// them instead of only the first.
					invalidVaribleNames.add(variableElement.getName());
				}
				
				// Remove the variable name from the set of required names left
				requiredVaribleNamesRemaining.remove(variableElement.getName());
			}
			
			patternString.append(element.toString());
		}
		
		// If there are still required variable names left, then throw an exception
		if(!requiredVaribleNamesRemaining.isEmpty()) {
			// Missing required names are checked before invalid names, so when both apply only the
			// missing-variables error is thrown.
			throw new SubstitutionPatternSyntaxException(MessageBundle.localizeMessage(MsgKey.SUBSTITUTION_PATTERN_REQUIRED_VARIABLES_NOT_FOUND, 
					CollectionUtils.collectionToString(requiredVaribleNamesRemaining, ", ", "{", "}"),
					CollectionUtils.collectionToString(requiredVaribleNamesRemaining, "_", "{", "}"),
					patternString), true, false);
		}
		
		// If variable names were found, that were not valid, then throw an exception
		if(!invalidVaribleNames.isEmpty()) {
			throw new SubstitutionPatternSyntaxException(MessageBundle.localizeMessage(
					MsgKey.SUBSTITUTION_PATTERN_INVALID_VARIABLES, 
					CollectionUtils.collectionToString(invalidVaribleNames, ", "), patternString), false, true);
		}

		// Validation runs for lists built by the caller too, so both compile paths enforce the
		// same rules.
		return new SubstitutionPattern(elements);
	}
	
	/**
	 * Get the default variable start token for this internationalized library
	 * 
	 * @return the default variable start token
	 */
	public static String getDefaultVariableStartToken() {
		return MessageBundle.localizeMessage(MsgKey.SUBSTITUTION_PATTERN_VARIABLE_START_TOKEN);
	}
	
	/**
	 * Get the default variable end token for this internationalized library
	 * 
	 * @return the default variable end token
	 */
	public static String getDefaultVariableEndToken() {
		return MessageBundle.localizeMessage(MsgKey.SUBSTITUTION_PATTERN_VARIABLE_END_TOKEN);
	}
}
