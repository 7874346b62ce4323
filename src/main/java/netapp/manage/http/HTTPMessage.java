package netapp.manage.http;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import netapp.manage.NaCertificateException;
import netapp.manage.NaSSLException;

/**
 *  A basic HTTP message.
 */
public abstract class HTTPMessage {

	public static final int VERSION_1_0 = 1;
	public static final int VERSION_1_1 = 2;

	/* Methods */
	public static final int METHOD_GET = 1;
	public static final int METHOD_POST = 2;

	/* Line separator */
	private static final byte[] CRLF = { '\r', '\n' };

	/**
	 * The version of this message
	 */
	protected int _version;

	/**
	 * Map for looking up the right casing for header names
	 */
	protected Map _headerLowerCase;

	/**
	 * The header names and values
	 */
	protected Map _header;

	/**
	 * Contents of the message, if any
	 */
	protected byte[] _contents;

	/**
	 * Create an empty HTTPMessage of the given version.
	 */
	protected HTTPMessage(int version) {
		_version = version;
		_headerLowerCase = new HashMap();
		_header = new HashMap();
		_contents = null;
	}

	/**
	 * Set the contents for this message.
	 */
	public void setContents(byte[] contents) {
		_contents = contents;
	}

	/**
	 * Get the contents for this message, if any.
	 */
	public byte[] getContents() {
		return _contents;
	}

	/**
	 * Returns the appropriate casing for the specified header (the casing in
	 * the object if found, otherwise a passed-in string).
	 */
	private String fixHeaderKey(String headerName) {
		// The first spelling seen for a name is kept for good. After getHeader("content-type"), a
		// later setHeader("Content-Type", v) stores under "content-type". A lookup alone also
		// registers its spelling.
		String result = (String) _headerLowerCase.get(headerName.toLowerCase());
		if (null == result) {
			_headerLowerCase.put(headerName.toLowerCase(), headerName);
			result = headerName;
		}
		return result;
	}

	/**
	 * Get the value of a particular header by its name
	 */
	public String getHeader(String name) {
		String headerName = fixHeaderKey(name);
		return (String) _header.get(headerName);
	}

	/**
	 * Set the value associated with the given header name. Setting the value to
	 * null is equivalent to removing the header.
	 */
	public void setHeader(String name, String value) {
		String headerName = fixHeaderKey(name);
		// A null value removes the header but leaves its spelling registered.
		if (null == value) {
			_header.remove(headerName);
		} else {
			_header.put(headerName, value);
		}
	}

	/**
	 * Remove a header with the given name.
	 */
	public String removeHeader(String name) {
		String headerName = fixHeaderKey(name);
		return (String)_header.remove(headerName);
	}

	/**
	 * Method for converting a string HTTP version to an integer value.
	 */
	protected static int versionFromString(String versionName)
			throws HTTPException {
		if (versionName.equalsIgnoreCase("HTTP/1.0")) {
			return VERSION_1_0;
		} else if (versionName.equalsIgnoreCase("HTTP/1.1")) {
			return VERSION_1_1;
		} else {
			throw new HTTPException("Invalid version: " + versionName);
		}
	}

	/**
	 * Method for converting an integer HTTP version to a string value.
	 */
	protected static String versionToString(int version) {
		switch (version) {
		case VERSION_1_0:
			return "HTTP/1.0";
		case VERSION_1_1:
			return "HTTP/1.1";
		default:
			// Unknown versions give an empty string rather than an error, so the first line would
			// lack a version.
			return "";
		}
	}

	/**
	 * Method for converting a string HTTP method to an integer value.
	 */
	protected static int methodFromString(String methodName)
			throws HTTPException {
		if (methodName.equalsIgnoreCase("GET")) {
			return METHOD_GET;
		} else if (methodName.equalsIgnoreCase("POST")) {
			return METHOD_POST;
		} else {
			throw new HTTPException("Unknown method: " + methodName);
		}
	}

	/**
	 * Method for converting an integer HTTP method to a string value.
	 */
	protected static String methodToString(int method) {
		switch (method) {
		case METHOD_GET:
			return "GET";
		case METHOD_POST:
			return "POST";
		default:
			return "UNKNOWN";
		}
	}

	/**
	 * Method for reading just one line of data (terminated by a newline with an
	 * optional preceding carriage return).
	 */
	protected static String readLine(InputStream stream) throws IOException {
		byte[] lineBytes = new byte[128];
		int index = 0;
		while (true) {
			int value = stream.read();

			// All done
			if (0 > value) {
				// EOF with nothing read is reported as end of stream. EOF after partial data
				// returns that data as a final unterminated line.
				if (0 == index) {
					throw new EOFException();
				} else {
					break;
				}
			}

			// End of line
			if ('\n' == value) {
				break;
			}

			// Check for proper carriage return
			else if ('\r' == value) {
				// A bare CR not followed by LF is rejected. The byte after the CR is consumed
				// either way.
				if ('\n' != stream.read()) {
					throw new IOException("Invalid line terminator");
				}
				break;
			}

			// Other data, must be within line
			else {
				lineBytes[index++] = (byte) value;
				// The buffer doubles once it is more than half full, so the next write always has
				// room. For example, at index 65 with length 128, it grows to 256.
				if (lineBytes.length < index * 2) {
					byte[] tmpBytes = new byte[lineBytes.length * 2];
					System.arraycopy(lineBytes, 0, tmpBytes, 0, index);
					lineBytes = tmpBytes;
				}
			}
		}
		// Trimming drops leading and trailing whitespace as well as any stray control bytes. Bytes
		// are decoded with the platform default charset.
		String lineStr = new String(lineBytes, 0, index).trim();
		if (0 < HTTPClient.snoop)
			System.err.println("Read Line === " + lineStr);
		return lineStr;
	}

	/**
	 * Read all of the contents available from the stream.
	 */
	protected void readContents(InputStream stream) throws IOException {
		// Get the content length, if known
		String contentLength = getHeader("Content-Length");

		// Unknown content length, read till we reach the end
		if (null == contentLength) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int size;
			while (true) {
				size = stream.read(buffer);

				// All done
				if (0 > size) {
					break;
				}

				// The next chunk
				baos.write(buffer, 0, size);
			}
			setContents(baos.toByteArray());
		}

		// Known size
		else {
			// A non-numeric value throws NumberFormatException rather than IOException. A zero
			// length reads nothing and leaves empty contents.
			int size = Integer.parseInt(contentLength);
			if (0 > size) {
				throw new IOException("Invalid Content-Length: " + contentLength);
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];

			int read = 0;
			while (read < size) {
				// Each read is capped at the bytes still owed, so no bytes past the body are taken
				// from a stream that may carry more data.
				int readMore = stream.read(buffer, 0,
						Math.min(buffer.length, size - read));
				// Short reads are retried until the declared size arrives. Only a true end of
				// stream before that point fails.
				if (0 > readMore)
					throw new EOFException("Encountered EOF at " + read + "/"
							+ size + " bytes");
				baos.write(buffer, 0, readMore);
				read += readMore;
			}
			setContents(baos.toByteArray());
		}
	}

	/**
	 * Write the message (first line, headers, blank line and contents) to the
	 * given stream.
	 */
	public void write(OutputStream stream) throws IOException {
		// Header text is encoded with the platform default charset.
		byte[] msgHeaderBytes = toString().getBytes();
		// toString() ends with the last header's CRLF, so this extra CRLF forms the blank line
		// that separates headers from the body.
		int totalSize = msgHeaderBytes.length + CRLF.length;
		if (null != _contents) {
			totalSize += _contents.length;
		}
		// Header, separator and body go out in one write. An empty message body still sends the
		// blank line.
		byte[] bytes = new byte[totalSize];
		System.arraycopy(msgHeaderBytes, 0, bytes, 0, msgHeaderBytes.length);
		System.arraycopy(CRLF, 0, bytes, msgHeaderBytes.length, CRLF.length);
		if (null != _contents) {
			System.arraycopy(_contents, 0, bytes, msgHeaderBytes.length
								+ CRLF.length, _contents.length);
		}
		try {
			stream.write(bytes);
		} catch (IOException e) {
			// A certificate failure wrapped in an IOException is rethrown as NaSSLException so
			// callers keep the certificate chain. Any other failure propagates unchanged.
			if (e.getCause() instanceof NaCertificateException) {
				NaCertificateException nce = (NaCertificateException) e.getCause();
				throw new NaSSLException(nce.getCertificateChain(), nce.getMessage());
			}
			throw e;
		}
		
		stream.flush();

		if (0 < HTTPClient.snoop) {
			String contentsStr;
			if (null == _contents) {
				contentsStr = "";
			} else {
				try {
					contentsStr = new String(_contents, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					contentsStr = new String(_contents);
				}
			}
			System.err.println("SENDING ======\n" + toString() + "\n"
					+ contentsStr);
		}
	}

	/**
	 * Method for processing one line's worth of data from the header.
	 */
	protected void processHeaderLine(String line) throws HTTPException {
		int index = line.indexOf(':');
		if (0 > index) {
			throw new HTTPException("Invalid header line: " + line);
		} else {
			// The received spelling is registered through fixHeaderKey, so getHeader("Content-Length")
			// also finds a received "content-length".
			_header.put(fixHeaderKey(line.substring(0, index)), line.substring(index + 1)
						.trim());
		}
	}

	/**
	 * Get the first line of this header (abstract because it's different for
	 * Requests and Responses).
	 */
	protected abstract String firstLine();

	/**
	 * String representation of the headers
	 */
	protected String headersString() {
		StringBuffer buffer = new StringBuffer();
		// HashMap order is unspecified, so header order on the wire is not stable.
		for (Object name : _header.keySet()) {
			buffer.append(name + ": " + _header.get(name) + "\r\n");
		}
		return buffer.toString();
	}

	/**
	 * Build up a String representation of the request sequence.
	 */
	public String toString() {
		return firstLine() + headersString();
	}
}
