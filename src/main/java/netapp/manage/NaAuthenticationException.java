package netapp.manage;

/**
 * Thrown when the server refuses the credentials (HTTP 401).
 */
public class NaAuthenticationException extends NaException {

	/**
	 * Checked, and declared by NaInvokable.invoke.
	 */
	public NaAuthenticationException(String message) {
		super(message);
	}
}
