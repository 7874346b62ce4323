package netapp.manage;

/**
 * Thrown when the server response is unexpected or malformed.
 */
public class NaProtocolException extends NaException {

	/**
	 * Message only, with no cause.
	 */
	public NaProtocolException(String message) {
		super(message);
	}

	/**
	 * Keeps the failure behind the bad response as the cause.
	 */
	public NaProtocolException(String message, Throwable cause) {
		super(message, cause);
	}
}
