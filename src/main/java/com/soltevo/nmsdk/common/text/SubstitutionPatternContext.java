package com.soltevo.nmsdk.common.text;

/**
 * Interface used at render time to determine the value of pattern variable names
 * <p/>
 * Implementations must be thread safe
 * 
 */
public interface SubstitutionPatternContext {
	
	/**
	 * Gets the value for the given variable name
	 * 
	 * @param variableName - name of the variable for which the value is to be obtained
	 * @return the value of the variable in this context
	 */
	public String getValue(String variableName);
}
