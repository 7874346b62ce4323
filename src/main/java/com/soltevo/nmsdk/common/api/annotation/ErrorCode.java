package com.soltevo.nmsdk.common.api.annotation;

/**
 * Interface used to associate a given error enumerated value with an {@link Errno}
 * entry as well as an inline {@link soap.fault.ErrnoDetail} entries.
 * 
 */
public interface ErrorCode {
    
    /**
     * Return's the integer code associated with this error enumeration.
     * @return Integer code.
     */
    int getCode();
    
    /**
     * Helper method used to verify that a given integer matches the code
     * associated with this error.
     * 
     * @param toMatch   Code to match against.
     * 
     * @return True if the codes match.
     */
    boolean isCode(int toMatch);
    
    /** Returns name of the Code 
     * @return Name*/

    String getName();
    

}
