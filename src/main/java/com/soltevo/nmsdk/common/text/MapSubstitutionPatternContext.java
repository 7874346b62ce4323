package com.soltevo.nmsdk.common.text;

import java.util.Map;

/**
 * Implementation of SubstitutionPatternContext that fetches values for variables based on a Map.
 * <p/>
 * This class is thread safe.
 * 
 */
public class MapSubstitutionPatternContext implements SubstitutionPatternContext {
	
	/** Map of variable names to values */
	private final Map<String, String> variableValues;
	
	/** Default value to use when a variable does not exist in the map */
	private final String defaultValue;
	
	/**
	 * Construct an instance based on a map where a variable without an entry has a null value
	 * 
	 * @param variableValues - map of variable names to values
	 */
	public MapSubstitutionPatternContext(Map<String, String> variableValues) {
		// With a null default, a missing variable renders as "null", because StringBuilder.append
		// does that with a null value.
		this(variableValues, null);
	}
	
	/**
	 * Construct an instance based on a map and the given default value
	 * 
	 * @param variableValues - map of variable names to values
	 * @param defaultValue - a value to use when none is found for the given variable
	 */
	public MapSubstitutionPatternContext(Map<String, String> variableValues, String defaultValue) {
		this.variableValues = variableValues;
		this.defaultValue = defaultValue;
	}
	
	/**
	 * Gets the value for the given variableName from the variable values map.  If no entry exists, then the defaultValue 
	 * is returned.
	 * 
	 * @param variableName - variable to lookup
	 */
	@Override
	public String getValue(String variableName) {
		// A key that maps to null is handled the same as a missing key, and both return the
		// default value.
		String value = variableValues.get(variableName);
		if(value == null) {
			value = defaultValue;
		}
		return value;
	}
}
