package netapp.manage.http;

import java.io.IOException;
import java.io.InputStream;

/**
 *  An HTTP response.
 */
public class HTTPResponse extends HTTPMessage {

	private int _statusCode;

	private String _reasonPhrase;

	/**
	 * Create a response with the given version, status code and reason.
	 */
	public HTTPResponse(int version, int statusCode, String reasonPhrase) {
		super(version);
		_statusCode = statusCode;
		_reasonPhrase = reasonPhrase;
	}

	/**
	 * Read a response (status line, headers and contents) from the stream.
	 */
	public static HTTPResponse read(InputStream stream) throws IOException,
			HTTPException {
		String line = readLine(stream);
		// A limit of 3 keeps the spaces inside the reason phrase. "HTTP/1.1 404 Not Found" splits
		// into the version, "404" and "Not Found".
		String[] parts = line.split(" ", 3);
		int version = versionFromString(parts[0]);
		// A line without any space has no status code.
		if (2 > parts.length) {
			throw new HTTPException("Invalid status line: " + line);
		}
		int statusCode;
		try {
			statusCode = Integer.parseInt(parts[1]);
		} catch (NumberFormatException e) {
			throw new HTTPException("Invalid status code: " + parts[1]);
		}
		HTTPResponse response = new HTTPResponse(version, statusCode,
				3 == parts.length ? parts[2] : "");
		// Headers run up to the first empty line, which separates them from the contents.
		while (0 < (line = readLine(stream)).length()) {
			response.processHeaderLine(line);
		}
		response.readContents(stream);
		return response;
	}

	public int getStatusCode() {
		return _statusCode;
	}

	public String getReasonPhrase() {
		return _reasonPhrase;
	}

	/**
	 * Whether the connection may carry another request: the length of the
	 * contents was given, and HTTP/1.1 does not ask to close or HTTP/1.0 asks
	 * for keep-alive.
	 */
	public boolean canKeepAlive() {
		// The Connection value is matched ignoring case. An absent header counts as keep-alive for
		// HTTP/1.1 and as close for HTTP/1.0, since equalsIgnoreCase(null) is false.
		if (null == getHeader("Content-Length")) {
			return false;
		}
		String connection = getHeader("Connection");
		if (VERSION_1_1 == _version) {
			return !"close".equalsIgnoreCase(connection);
		}
		return "keep-alive".equalsIgnoreCase(connection);
	}

	protected String firstLine() {
		return versionToString(_version) + " " + _statusCode + " "
				+ _reasonPhrase + "\r\n";
	}
}
