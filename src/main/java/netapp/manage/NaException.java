package netapp.manage;

/**
 * Base of the checked exceptions thrown when an API call fails.
 */
public class NaException extends Exception {

	public NaException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure as the cause.
	 */
	public NaException(String message, Throwable cause) {
		super(message, cause);
	}
}
