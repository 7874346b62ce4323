package com.soltevo.nmsdk.common.util;

import com.soltevo.nmsdk.common.MsgKey;
import com.soltevo.nmsdk.common.logging.NALogger;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.Format;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class Utils {

    private static final NALogger logger = NALogger.getLogger(Utils.class);

    protected Utils() {}
    
    public static String nullSafeString(Object o) {
		return (o==null ? "" : o.toString());
	}
    
    public static String prettyString(Throwable t) {
    	return (t.getLocalizedMessage() != null ? t.getLocalizedMessage() : t.toString());
    }

	public static String reflectiveToString(Object o) {
		if (o == null) {
			return "null";
		}
		if (o instanceof String) {
			return "String[value=" + ((String) o) + "]";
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

				if (fieldValue instanceof String || fieldValue instanceof Number || fieldValue instanceof Boolean || fieldValue instanceof Character
						|| !visiting.add(fieldValue)) {
					super.append(buffer, fieldName, fieldValue, fullDetail);
				} else {
					// recurse into the object
					super.append(buffer, fieldName, reflectiveToString(fieldValue, this), fullDetail);
					visiting.remove(fieldValue);
				}
			}
		};

		// render the string
		return reflectiveToString(o, toStringStyle);
	}

	private static String reflectiveToString(Object object, ToStringStyle toStringStyle) {

		ReflectionToStringBuilder reflectionToStringBuilder = new ReflectionToStringBuilder(object, toStringStyle, null,
																							Object.class, false, false);

		// don't output the password
		reflectionToStringBuilder.setExcludeFieldNames(new String[] { "password" });

		return reflectionToStringBuilder.toString();
	}

    /**
     * Restores the interrupt flag so callers can still see the interruption; the sleep itself may
     * end early.
     */
    public static void sleep(long milliseconds) {
        try {
            Thread.sleep(milliseconds);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
    /**
     * Little-endian: the least significant byte comes first.
     * 
     * @param b
     *            Byte array.
     * @param offset
     *            Offset.
     * @return Unsigned int sized long.
     */
    public static long unsigned32LE(byte[] b, int offset) {
        // Each byte is masked to 0..255 before shifting; the top byte uses 0xffL so shifting by 24
        // cannot make a negative int. Bytes 01 00 00 80 give 0x80000001 = 2147483649.
        return  ((0xff & b[offset + 0]) << 0)
        | ((0xff & b[offset + 1]) << 8)
        | ((0xff & b[offset + 2]) << 16)
        | ((0xffL & b[offset + 3]) << 24);
    }
    /**
     * Little-endian: the least significant byte comes first.
     * 
     * @param b
     *            Byte array.
     * @param offset
     *            Offset.
     * @return Unsigned short sized int.
     */
    public static int unsigned16LE(byte[] b, int offset) {
        return  ((0xff & b[offset + 0]) << 0)
        | ((0xff & b[offset + 1]) << 8);
    }
    /**
     * Big-endian: the most significant byte comes first.
     * 
     * @param b
     *            Byte array.
     * @param offset
     *            Offset.
     * @return Unsigned int sized long.
     */
    public static long unsigned32BE(byte[] b, int offset) {
        // The top byte comes first here, so it is the one using 0xffL.
        return  ((0xffL & b[offset + 0]) << 24)
        | ((0xff & b[offset + 1]) << 16)
        | ((0xff & b[offset + 2]) << 8)
        | ((0xff & b[offset + 3]) << 0);
    }
    /**
     * Big-endian: the most significant byte comes first.
     * 
     * @param b
     *            Byte array.
     * @param offset
     *            Offset.
     * @return Unsigned short sized int.
     */
    public static int unsigned16BE(byte[] b, int offset) {
        // Both bytes are masked, so bytes FF FF give 65535 rather than -1.
        return  ((0xff & b[offset + 0]) << 8)
        |   ((0xff & b[offset + 1]) << 0);
    }
    /**
     * Get an unsigned byte value.
     * 
     * @param b
     *            Byte.
     * @return Unsigned byte sized short.
     */
    public static short unsigned8(byte b) {
        // guarantees byte valued extended to 32 bits does not preserve sign
        return (short) (0xff & b);
    }

    /**
     * Convert part of a byte array to a hex-string, without grouping.
     * Recognizes unsigned bytes.
     * 
     * @param byteArray
     *            The byte array to convert
     * @param offset The byte index to start the conversion at
     * @param length The number of bytes to convert
     * @return A hex string representing the bytes
     */
    public static String byteArrayToHexString(byte[] byteArray, int offset, int length) {    
        // Grouping is 0, so no spaces are added.
        return byteArrayToHexString(byteArray, 0, offset, length);
    }
    /**
     * Convert a byte array to a hex-string.  The entire buffer is converted,
     * without grouping.  Recognizes unsigned bytes.
     * 
     * @param byteArray
     *            The byte array to convert
     * @return A hex string representing the bytes
     */
    public static String byteArrayToHexString(byte[] byteArray) {    
        return byteArrayToHexString(byteArray, 0, 0, byteArray.length);
    }
    /**
     * Convert a byte array to a hex-string.  The entire length of the buffer is 
     * converted.  Recognizes unsigned bytes. Grouping begins at byte index 0.
     * 
     * @param byteArray
     *            The byte array to convert
     * @param grouping
     * 			  The number of bytes to pair with a space
     * 
     * @return A hex string representing the bytes
     */
    public static String byteArrayToHexString(byte[] byteArray, int grouping) {    
        return byteArrayToHexString(byteArray, grouping, 0, byteArray.length);
    }
    /**
     * Convert a byte array to a hex-string.  Recognizes unsigned bytes. If grouping
     * is > 0, a space is inserted before every byte whose index is a multiple of grouping.
     * 
     * <P> @param byteArray            The byte array to convert
     * <P> @param grouping The number of bytes to pair with a space
	 * <P> @param offset The byte index to start the conversion at
	 * <P> @param length The number of bytes to convert
     * 
     * @return A hex string representing the bytes
     */
    public static String byteArrayToHexString(byte[] byteArray, int grouping, int offset, int length) {    
        // Only the initial capacity; the buffer grows as needed.
        StringBuffer hexString = new StringBuffer(byteArray.length);
        for (int i=offset; i<offset + length; i++) {
            // The group test uses the absolute index i, not i - offset, so grouping ties to
            // positions in the full array, and index 0 never gets a leading space.
            if (grouping > 0 && i != 0 && i % grouping == 0) {
                hexString.append(" ");
            }
            // Adding 0x100 makes three hex digits, and dropping the first keeps two, so 0x0A
            // becomes "0a". The following length check never triggers.
            String hex = Integer.toHexString(0x0100 + (byteArray[i] & 0x00FF)).substring(1);
            hexString.append((hex.length() < 2 ? "0" : "") + hex);    
        }
        return hexString.toString();
    }
    public static String byteToHexString(byte b) {
        String hex = Integer.toHexString(0x0100 + (b & 0x00FF)).substring(1);
        return (hex.length() < 2 ? "0" : "") + hex;
    }     
	/**
     * This exists to format numbers without the grouping/commas, so that
     * a number like 123456789 is not converted to a String of 123,456,789.
     */
    private static final NumberFormat NUMBER_FORMAT = NumberFormat.getInstance();
    static {
    	NUMBER_FORMAT.setGroupingUsed(false);
    }
	public static String numberToStringNoCommas(Object number) {
		// The shared NumberFormat is not thread-safe.
		synchronized (NUMBER_FORMAT) {
			return NUMBER_FORMAT.format(number);
		}
	}

	/**
	 * Falls back to the literal "localhost" when the local name cannot be resolved.
	 */
	public static String getLocalHostName() {
	    try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            return "localhost";
        }
	}
	
	public static String getCanonicalLocalHostName() {
	    try {
	        return InetAddress.getLocalHost().getCanonicalHostName();
	    } catch (UnknownHostException e) {
	        return "localhost";
	    }
	}

	/**
	 * Get a list of all the IP addresses that can be used for this host
	 * 
	 */
    public static List<InetAddress> getLocalHostAddresses() throws SocketException {
    	List<InetAddress> list = new ArrayList<InetAddress>();
    	
  		// May return null when no interfaces exist, hence the check.
  		Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
	    if (interfaces != null) {
	    	while (interfaces.hasMoreElements()) {
	    	    NetworkInterface networkInterface = interfaces.nextElement();
		        Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
		        if (addresses != null) {
		        	while (addresses.hasMoreElements()) {
		        	    InetAddress address = addresses.nextElement();
		        	    list.add(address);
		        	}
		        }
	    	}
	    }
	    
	    return list;
    }

    /**
     * Each local address causes a name lookup of host, so this can be slow. A SocketException is
     * logged and counts as false.
     */
    public static boolean isLocalhost(String host) {
    	try {
    		for (InetAddress localHostAddress : getLocalHostAddresses()) {
    			if (hostEquals(localHostAddress, host)) {
    				return true;
    			}
    		}
    	} catch (SocketException e) {
    		logger.warn(MsgKey.UTIL_LOCAL_HOST_ADDRESSES, e);
    	}
    	return false;
    }
    
    public static boolean hostEquals(InetAddress addr1, String host2) {
    	try {
    		InetAddress addr2 = InetAddress.getByName(host2);
    		boolean areEquals = addr1.equals(addr2);
    		logger.internalTrace("Utils.hostEquals(" + addr1 + ", " + host2 + " [" + addr2.getHostAddress() + "]) = " + Boolean.toString(areEquals));
    		return areEquals;
    	} catch (UnknownHostException e) {
    		logger.warn(MsgKey.UTIL_UNKNOWN_HOST, e.getLocalizedMessage());
    		return false;
    	}
    }

    /**
     * Equal strings match without any lookup; otherwise both names are resolved and the first
     * resolved address of each is compared.
     */
    public static boolean hostEquals(String host1, String host2) {
    	// short-cut non-lookup path
    	if (host1.equals(host2)) {
    		return true;
    	}

    	try {
    		InetAddress addr1 = InetAddress.getByName(host1);
    		return hostEquals(addr1, host2);
    	} catch (UnknownHostException e) {
    		logger.warn(MsgKey.UTIL_UNKNOWN_HOST, e.getLocalizedMessage());
    		return false;
    	}
    }
    
    /**
     * This function can be used to check a string parameter to see if it is null
     * or blank.  This is a wrapper for StringUtils.isBlank.
     * @param s
     * @return
     */
    @Deprecated
	public static boolean isEmpty(String s) {
    	// Unlike StringUtils.isEmpty, whitespace-only strings count as empty here.
    	return StringUtils.isBlank(s);
    }
    
    
    /**
     * This function can be used to check a collection object to see if it is null, or empty.
     * This is a wrapper for CollectionUtils.isEmpty.
     * @param c
     * @return
     */
    public static boolean isEmpty(Collection<?> c){
    	return CollectionUtils.isEmpty(c);
    }
    
    /**
     * This method checks a map for null or if map.size() == 0.
     * This is a wrapper for CollectionUtils.isEmpty(m)
     * @param m
     * @return
     */
    public static boolean isEmpty(Map<?, ?> m){
    	return CollectionUtils.isEmpty(m);
    }
    
    /**
     * This method checks the array to see if it is null or has less than 1 element.
     * @param a
     * @return
     */
    public static boolean isEmpty(Object[] a){
    	return CollectionUtils.isEmpty(a);
    }

    /** Returns the capturing groups of the first match of the regular expression in the input,
     *  or null if there is no match.
     * @param patternStr
     * @param input
     * @return String[] or null.
     * @deprecated use StringUtils.findRegExMatches instead
     */
    @Deprecated
	public static String []findRegExMatches(String patternStr, CharSequence input) {
    	return StringUtils.findRegExMatches(patternStr, input);
    }

    /**
	 * Returns true if the given string contains any of the given strings.
	 *
	 * @param string
	 * @param substrings
	 *
	 * @deprecated use StringUtils.containsAny
	 */
	@Deprecated
	public static boolean containsAny(final String string, final String... substrings) {
		return StringUtils.containsAny(string, substrings);
	}
	
	public static String getCurrentDateUsingFormat(String format) {
		Format formatter = new SimpleDateFormat(format);
		return formatter.format(new Date());
	}
	
	/**
	 * Return everything after the last '/', '\', or file.separator.
	 * @param filePath
	 * @return substring of everything after the last "/", "\", or file.separator.
	 */
	public static String getFileName(String filePath) {
		if(filePath == null) {
			throw new IllegalArgumentException("File path cannot be null.");
		}
		String retVal = null;
		
		// see if the local system separator is in the string.
		retVal = getEndSubstring(filePath, System.getProperty("file.separator"));
		if(retVal != null) {
			return retVal;
		}
		
		// see if it is unix.
		retVal = getEndSubstring(filePath, "/");
		if(retVal != null) {
			return retVal;
		}
		
		// see if it is windows.
		retVal = getEndSubstring(filePath, "\\");
		if(retVal != null) {
			return retVal;
		}
		// otherwise just return whatever was passed.
		return filePath;
	}
	
	/**
	 * Returns the text after the last str2 and assumes a one-char separator because of the + 1;
	 * "a/b/c" with "/" gives "c", and a path ending in the separator gives "".
	 */
	private static String getEndSubstring(String str1, String str2) {
		int ndx = str1.lastIndexOf(str2);
		if(ndx >= 0) {
			return str1.substring(ndx + 1);
		}
		return null;
	}

	public static boolean integerInRange(int i, int lowval, int highval) {
		return (i >= lowval && i <= highval);
	}
	
	public static Calendar calendarFromDate(Date d) {
		if (d == null) {
			return null;
		}
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(d);
        return calendar;
	}

	/**
	 * Empty or null gives false. A numeric string that overflows int also gives false, but
	 * non-numeric text rethrows NumberFormatException.
	 */
	public static boolean integerInRange(String value, int lowval, int highval) {
		if(StringUtils.isEmpty(value)) {
			return false;
		}else {
			try {
				int i = Integer.parseInt(value);
				return integerInRange(i, lowval, highval);
			} catch (NumberFormatException nfe) {
				if (isNumeric(value)) {
					return false;
				}
				throw nfe;
			}
		}
	}
	
	public static boolean isDirectory(File file) {
		boolean isDirectory = false;
		if(file.exists() && file.isDirectory()) {
			isDirectory = true;
		}
		
		return isDirectory;
	}
    
	/**
	 * This returns false for either all false or more than 1 true.
	 * @param b
	 * @return
	 */
	public static boolean isExactlyOneTrue(boolean ... b) {
		// Fails fast on the second true; no arguments give false.
		boolean found = false;
		for(boolean testBoolean : b) {
			if(testBoolean) {
				if(found) {
					return false;
				}
				found = true;
			}
		}
		return found;
	}
	
	public static boolean equalAndRealValues(Object arg1, Object arg2) {
		// Two nulls count as not equal.
		if((arg1 == null) || (arg2 == null)) {
			return false;
		}else {
			return arg1.equals(arg2);
		}
		
	}

	/**
	 * Optional sign and digits only, with no size limit, so overflowing values still match.
	 */
	private static final Pattern NUMBER_PATTERN = Pattern.compile("[+-]?[0-9]+");
	
	public static boolean isNumeric(String value) {
		// A null value throws NullPointerException.
		Matcher myMatcher = NUMBER_PATTERN.matcher(value);
		return myMatcher.matches();
	}


	/**
	 * Generates a readable message out of a Throwable
	 * @param t The Throwable object
	 * @return The message generated
	 */
	public static String niceThrowableMessage(Throwable t) {
		return (t.getLocalizedMessage() != null ? t.getLocalizedMessage() : t.toString());
	}

	/**
	 * Generates a readable message out of a Throwable including a stacktrace
	 * @param t The Throwable object
	 * @return The message generated with a stack trace appended
	 */
	public static String niceThrowableMessageWithStacktrace(Throwable t) {
		String msg = niceThrowableMessage(t);
		StringWriter out = new StringWriter();
		t.printStackTrace(new PrintWriter(out));
		String newline = System.getProperty("line.separator");
		return msg + newline + out;
	}

}
