package com.soltevo.nmsdk.common.util;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * A generic (<code>major.minor.release.buildnumber...</code>) format
 * version class used for comparison.
 *   
 * 
 */
public class Version implements Comparable<Version>
{


    //=========================================================================
    // instance data
    //=========================================================================

    private String versionString;


	//=========================================================================
    // public methods
    //=========================================================================


    /**
     * Constructor.
     *
     * @param versionString The version string to use when checking version.
     */
    public Version(String versionString) 
    {
    	this.versionString = versionString;  
    }   


    /**
     * Tests version for equivalence.
     * 
     * @param theVersion The version to compare to.
     *
     * @return True if this version is equivalent to theVersion.
     */
    public boolean isEquivalentTo(Version theVersion)
    {
    	return (compareTo(theVersion) == 0);
    }
    

    /**
     * Tests version for being greater than.
     * 
     * @param theVersion The version to compare to.
     *
     * @return True if this version is newer than theVersion.
     */
    public boolean isGreaterThan(Version theVersion)
    {
    	return (compareTo(theVersion) > 0);
    }
    

    /**
     * Tests version for being greater than or equal to.
     * 
     * @param theVersion The version to compare to.
     *
     * @return True if this version is greater than or equivalent to
     *         theVersion.
     */
    public boolean isGreaterThanOrEqualTo(Version theVersion)
    {
    	return (compareTo(theVersion) >= 0);
    }
    

    /**
     * Tests version for being less than.
     * 
     * @param theVersion The version to compare to.
     *
     * @return True if this version is older than theVersion.
     */
    public boolean isLessThan(Version theVersion)
    {
    	return (compareTo(theVersion) < 0);
    }    
    

    /**
     * Tests version for being less than or equal to.
     * 
     * @param theVersion The version to compare to.
     *
     * @return True if this version is less than or equivalent to
     *         theVersion.
     */
    public boolean isLessThanOrEqualTo(Version theVersion)
    {
    	return (compareTo(theVersion) <= 0);
    }
    

    // =========================================================================
	// Interface implementation
    // =========================================================================
    

    /**
     * Compares this version against another version.
     * 
     * @param other The other version to compare against.
     *
     * @return Zero if equivalent; less than zero if this version is older, or
     *         greater than zero if this version is newer.
     */
    public int compareTo(Version other)
    {
    	return compareTo(other, 0);
    }


    /**
     * Compares this version against another version, up to a specific
     * significance. That is, 1.0.0 compared against 1.1.0 would be
     * considered equivalent when significance is 1.
     * 
     * @param other      The other version to compare against.
     * @param significance The number of segments to compare.
     *
     * @return Zero if equivalent; less than zero if this version is older, or
     *         greater than zero if this version is newer.
     */
    public int compareTo(Version other, int significance)
    {
    	// string equals - quick check
    	if (versionString.equalsIgnoreCase(other.versionString))
    		return 0;
    	
    	// Each call re-tokenizes both strings, so the lists are fresh and the zero padding below
    	// never touches stored state.
    	List<String> myVersionParts = split();
    	List<String> otherVersionParts = other.split();
    	
    	
    	// ensure lists are equivalent lengths
    	int longerLength = Math.max(myVersionParts.size(), otherVersionParts.size());
    	// Only the shorter list is padded with "0", so "1.2" compares as "1.2.0" against "1.2.0".
    	if (myVersionParts.size() != otherVersionParts.size())
    	{
    		List<String> shorterList = (myVersionParts.size() < otherVersionParts.size()) ? myVersionParts : otherVersionParts;
    		
    		do
    		{
    			shorterList.add("0");
    		}
    		while (shorterList.size() < longerLength);
    	}
    	
    	// use minimum significance
    	if (significance > 0  &&  significance < longerLength)
    		longerLength = significance;
    	
    	// compare each segment
    	for (int i = 0;  i < longerLength;  ++i)
    	{
    		// Segments of digits alone compare as numbers, so "10" sorts after "9"; any other
    		// segment compares as a string, so "1a" sorts after "10".
    		String mine = myVersionParts.get(i);
    		String theirs = otherVersionParts.get(i);
    		int compare = mine.matches("\\d+") && theirs.matches("\\d+")
    				? new BigInteger(mine).compareTo(new BigInteger(theirs)) : mine.compareTo(theirs);
    		if (compare != 0)
    			return compare;
    	}
    	
    	// consider equivalent
    	return 0;
    }
    
    
    /**
     * StringTokenizer drops empty tokens, so "1..2" splits to [1, 2] and an empty string to an
     * empty list.
     */
    private List<String> split()
    {
    	List<String> myVersionParts = new ArrayList<String>();
    	StringTokenizer st = new StringTokenizer(versionString, ".");
    	
    	while (st.hasMoreTokens())
    		myVersionParts.add(st.nextToken());
    	
    	return myVersionParts;
    }
    
    
    //=========================================================================
	// overrides
	//=========================================================================

    
    /** @return The version string. */
    public String toString()
    {
    	return versionString;
    }
    
    
	// =========================================================================
    // override common methods
    // =========================================================================

	public boolean equals(Object obj)
    {
		// Unlike compareTo, this is case-sensitive and does no zero padding, so "1.0" and "1.0.0"
		// are equivalent yet not equal.
		if (! (obj instanceof Version)) 
			return false;
        
        Version other = (Version)obj;
        return versionString.equals(other.versionString);
    }
    
    
    public int hashCode()
    {
    	return versionString.hashCode();
    }
    

}  // end Version
