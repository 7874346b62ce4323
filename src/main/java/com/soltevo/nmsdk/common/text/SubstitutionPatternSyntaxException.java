package com.soltevo.nmsdk.common.text;

/**
 * An exception indicating that a substitution pattern is not valid
 * 
 */
public class SubstitutionPatternSyntaxException extends RuntimeException {

	/** Indicates that this exception is the result of missing variables */
	private boolean missingVariables;
	
	/** Indicates that this exception is the result of invalid variables */
	private boolean invalidVariables;
	
	/**
	 * The flags tell callers which check failed, so they need not parse the localized message.
	 */
	public SubstitutionPatternSyntaxException(String message, boolean missingVariables, boolean invalidVariables) {
		super(message);
		this.missingVariables = missingVariables;
		this.invalidVariables = invalidVariables;
	}

	/**
	 * Set the message to provide more details on what went wrong with the pattern
	 * 
	 * @param message - message describing the nature of the pattern exception
	 */
	public SubstitutionPatternSyntaxException(String message) {
		// With this constructor both flags are false.
		super(message);
	}
	
	/**
	 * Get whether or not this exception is the result of missing variables
	 * 
	 * @return true if missing variables caused this exception, false otherwise
	 */
	public boolean hasMissingVariables() {
		return this.missingVariables;
	}
	
	/**
	 * Get whether or not this exception is the result of invalid variables
	 * 
	 * @return true if invalid variables caused this exception, false otherwise
	 */
	public boolean hasInvalidVariables() {
		return this.invalidVariables;
	}
}
