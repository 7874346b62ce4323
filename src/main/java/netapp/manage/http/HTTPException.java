package netapp.manage.http;

/**
 * Thrown when an HTTP message does not follow the protocol.
 */
public class HTTPException extends Exception {

	/**
	 * Message only. Parse errors put the offending text in it.
	 */
	public HTTPException(String message) {
		super(message);
	}
}
