package com.soltevo.nmsdk.common.util;

import java.text.NumberFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Static helpers only; the private constructor throws so reflection cannot create an instance
 * either.
 */
public class StringUtils {

	private StringUtils() {
		throw new RuntimeException("StringUtils may not be instantiated");
	}
	
	public static boolean isEmpty(String string) {
		return string == null || string.equals("");
	}
	
	/**
	 * Unlike isEmpty, whitespace-only input counts as blank: "  " gives true here and false there.
	 */
	public static boolean isBlank(String string) {
		return string == null || string.trim().equals("");
	}
	
	/**
	 * Throws on null; an empty string returns empty. Only the first char changes: "fOO" becomes
	 * "FOO".
	 */
	public static String initialUpperCase(String string) {
		StringBuffer b = new StringBuffer();
		if (string.length() > 0) {
			b.append(string.substring(0,1).toUpperCase());
		}
		if (string.length() > 1) {
			b.append(string.substring(1));
		}
		return b.toString();
	}

	public static String initialLowerCase(String string) {
		StringBuffer b = new StringBuffer();
		if (string.length() > 0) {
			b.append(string.substring(0,1).toLowerCase());
		}
		if (string.length() > 1) {
			b.append(string.substring(1));
		}
		return b.toString();
	}
	
	/**
	 * Stops at the first char that is not upper case, so "ABcD" gives 2 and a digit or space also
	 * stops the count.
	 */
	public static int countInitialUpperCaseChars(String string) {
		int i;
		for (i = 0; i < string.length(); i++) {
			char c = string.charAt(i);
			if (! Character.isUpperCase(c)) {
				break;
			}
		}
		return i;
	}
	
	/**
	 * Returns the first argument that is neither null nor empty, or null if none is; a
	 * whitespace-only string is kept.
	 */
	public static String coalesce(String... strings) {
		String output = null;
		for (String v : strings) {
			if (! isEmpty(v)) {
				output = v;
				break;
			}
		}
		
		return output;
	}
	
	/**
	 * Only the first match is used; the array holds groups 1..n, so group 0 (the whole match) is
	 * left out and an unmatched group is null.
	 */
	public static String []findRegExMatches(String patternStr, CharSequence input)
	{
		Pattern pattern = Pattern.compile(patternStr);
		Matcher matcher = pattern.matcher(input);
		
		// No match gives null, while a match in a pattern with no groups gives an empty array.
		if( matcher.find() ) {
			int groupCount = matcher.groupCount();
			String [] result = new String[groupCount];
			for(int i = 0; i < groupCount; ++i) {
				result[i] = matcher.group(i+1);
			}
			return result;
		}
		return null;
	}

	public static boolean containsAny(String s, String ...substrings) {
		for (String substring: substrings) {
			if (s.contains(substring)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Strings without letters, such as "123", count as upper case because toUpperCase leaves them
	 * unchanged.
	 */
	public static boolean isUpperCase(String s) {
		return s.equals(s.toUpperCase());
	}
	
	public static boolean stringContainsChar(String s, Collection<Character> chars) {
		for (Character c : chars) {
			if (s.indexOf(c) >= 0) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * The pad literal holds 30 zeros, so a gap over 30 throws StringIndexOutOfBoundsException; "7"
	 * with 3 digits gives "007", and a longer number is never cut. A negative number gets zeros before
	 * its sign.
	 */
	public static String paddedToString(int i, int digits) {
		String s = i + "";
		if (s.length() < digits) {
			// zero pad
			s = "000000000000000000000000000000".substring(0, digits - s.length()) + s;
		}
		return s;
	}
	
	/**
	 * The pad literal holds 24 spaces, so a gap over 24 throws StringIndexOutOfBoundsException; a
	 * longer input is returned unchanged.
	 */
	public static String paddedToString(String s, int size) {
		if (s.length() < size) {
			// space pad
			s = s + "                        ".substring(0, size - s.length());
		}
		return s;
	}
	
	/**
	 * Same 24-space limit as paddedToString, but the spaces go in front.
	 */
	public static String leftPaddedToString(String s, int size) {
		if (s.length() < size) {
			// space pad
			s = "                        ".substring(0, size - s.length()) + s;
		}
		return s;
	}
	
	public static String reflectiveToString(Object o) {
		if(o == null) {
			return "null";
		}
		// Strings are wrapped by hand, since reflecting on a String would list its internal
		// fields.
		if(o instanceof String) {
			return "String[value=" + ((String)o) + "]";
		}

		ToStringStyle toStringStyle = new ToStringStyle() {
					// The objects being rendered, so a back-reference is not recursed into again.
					private final Set<Object> visiting = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
					{
						this.setUseShortClassName(true);
						this.setUseIdentityHashCode(false);
						visiting.add(o);
					}

			@Override
			public void append(StringBuffer buffer, String fieldName, Object fieldValue, Boolean fullDetail) {

				// Strings, numbers, booleans and characters print directly, as does an object already
				// being rendered (as its identity); any other value, including null or collections,
				// goes through another reflective pass.
				if (fieldValue instanceof String || fieldValue instanceof Number || fieldValue instanceof Boolean || fieldValue instanceof Character
						|| !visiting.add(fieldValue)) {
					super.append(buffer, fieldName, fieldValue, fullDetail);
				} else {
					// recurse into the object
					super.append(buffer, fieldName, reflectionToString(fieldValue, this), fullDetail);
					visiting.remove(fieldValue);
				}
			}
		};

		// render the string
		return reflectionToString(o, toStringStyle);
	}

	private static String reflectionToString(Object object, ToStringStyle toStringStyle) {

		// Object.class as the stop class walks every superclass field; the two false flags leave
		// transient and static fields out.
		ReflectionToStringBuilder reflectionToStringBuilder = new ReflectionToStringBuilder(object, toStringStyle, null,
				Object.class, false, false);

		// don't output the password
		reflectionToStringBuilder.setExcludeFieldNames(new String[] { "password" });

		return reflectionToStringBuilder.toString();
	}

	
	/**
	 * Null input gives null, not an empty set; a null element throws, and duplicates collapse.
	 */
	public static Set<String> toStringSet(Object []o) {
		if(o == null) {
			return null;
		}else {
			Set<String> stringSet = new HashSet<String>();
			for(int i = 0; i < o.length; ++i) {
				stringSet.add(o[i].toString());
			}
		return stringSet;
		}
	}
	
	/**
	 * The delimiter goes only between elements, so one element gives no delimiter and an empty
	 * collection gives "".
	 */
	public static String collectionToString(Collection<? extends Object> c, String delimiter) {
		StringBuilder stringBuilder = new StringBuilder();
		
		Iterator i = c.iterator();
		while (i.hasNext()) {
			Object o = i.next();
			stringBuilder.append(o.toString());
			if (i.hasNext()) {
				stringBuilder.append(delimiter);
			}
		}
		
		return stringBuilder.toString();
	}
	
    /**
     * A NumberFormat is not thread-safe, and this one instance is shared by every caller, so each
     * use synchronizes on it.
     */
    private static final NumberFormat NUMBER_FORMAT = NumberFormat.getInstance();
    static {
        NUMBER_FORMAT.setGroupingUsed(false);
    }
    /**
     * This exists to format numbers without the grouping/commas, so that
     * a number like 123456789 is not converted to a String of 123,456,789.
     * @param number
     * @return
     */
    public static String numberToStringNoCommas(Object number) {
    	synchronized (NUMBER_FORMAT) {
    		return NUMBER_FORMAT.format(number);
    	}
    }	
    
    public static boolean endsWithIgnoreCase(String s, String suffix) {
        if(s.length() < suffix.length()) {
            return false;
        }
        // Compares just the tail of the same length, so an empty suffix always matches.
        String suffixToCheck = s.substring(s.length() - suffix.length(), s.length());
        return suffixToCheck.equalsIgnoreCase(suffix);
    }

    /**
     * Check the string to see how many times it contains a particular character.
     * This looks for every instance of the character.  i.e "aaa" w/c "a" will return 3
     * @param str
     * @param c
     * @return
     */
    public static int countCharactersInString(String str, char c) {

    	if(str == null) {
    		return 0;
    	}
	
	    int counter = 0;

	    for(int i = 0; i < str.length(); i++) {
	        if(str.charAt(i) == c)
	            counter++;
	    }

	    return counter;
    }

    /**
     * Convert a provided String to camel case, where each word is delimited (by spaces).
     * E.g. hello world -> Hello World
     * @param value
     * @return
     */
    public static String getCamelCase(String value){
		String retVal = value;
		
		if(!isEmpty(value)){
			// Words are lowered first, so "hELLO wORLD" gives "Hello World"; runs of spaces give
			// empty pieces that are kept as extra spaces, and only the outer ones are trimmed.
			value = value.toLowerCase();
			String[] split = value.split(" ");
			StringBuilder master = new StringBuilder();
			for(String string : split){
				StringBuilder sb = new StringBuilder(string);
				if (sb.length() > 0) {
					String substring = sb.substring(0, 1).toUpperCase();
					sb.deleteCharAt(0).insert(0, substring);
				}
				master.append(sb.toString()).append(" ");
			}
			retVal = master.toString().trim();
		}
		return retVal;
    }
	
    /**
     * Return a String without the fear factor of a NPE.
     * Note: there may be times when the caller does not care about a NULL or empty string.
     * The developer must simply be aware of this when using this method.
     * @param s
     * @return
     */
	public static String nullSafe(String s) {
		return (s==null? "" : s);
	}
	
	
	public static String truncate(String input, int maxLength)
	{
		// Throws on null input; a negative maxLength makes substring throw.
		if(maxLength < input.length())
		{
			input = input.substring(0, maxLength);
		}
		
		return input;
	}
}
