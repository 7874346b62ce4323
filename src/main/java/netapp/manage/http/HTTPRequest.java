package netapp.manage.http;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 *  An HTTP request.
 */
public class HTTPRequest extends HTTPMessage {

	private int _method;

	private String _uri;

	/**
	 * Create a request with the given method, URI and version.
	 */
	public HTTPRequest(int method, String uri, int version) {
		super(version);
		_method = method;
		_uri = uri;
	}

	/**
	 * Set the basic authorization header. A null login removes it, a null
	 * password is sent as empty.
	 */
	public void setBasicAuthorization(String login, String password) {
		if (null == login) {
			removeHeader("Authorization");
			return;
		}
		// The credentials are login and password joined by a colon, as UTF-8 bytes in Base64. For
		// example, login "a" and a null password give "a:", which encodes to "YTo=".
		String credentials = login + ":" + (null == password ? "" : password);
		setHeader("Authorization", "Basic " + Base64.getEncoder().encodeToString(
				credentials.getBytes(StandardCharsets.UTF_8)));
	}

	protected String firstLine() {
		// Request line with single spaces between the parts, ended by CRLF as HTTP requires.
		return methodToString(_method) + " " + _uri + " "
				+ versionToString(_version) + "\r\n";
	}
}
