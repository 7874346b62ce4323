package netapp.manage;

/**
 * Unchecked failure inside the client itself (encoding, XML parser I/O, RPC
 * library not loadable).
 */
public class NaError extends Error {

	/**
	 * An Error, so callers need not catch it; it is not an NaException.
	 */
	public NaError(String message, Throwable cause) {
		super(message, cause);
	}
}
