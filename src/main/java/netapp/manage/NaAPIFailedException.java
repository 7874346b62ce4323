package netapp.manage;

/**
 * Thrown when the server reports an API as failed. The error number is one of
 * the {@link NaErrno} constants.
 */
public class NaAPIFailedException extends NaException {

	private int _errno;

	private String _reason;

	public NaAPIFailedException(int errno, String reason) {
		super(reason);
		_errno = errno;
		// Also the exception message; kept here so getReason gives the server's text as it was.
		_reason = reason;
	}

	/**
	 * @return the error number the server reported
	 */
	public int getErrno() {
		return _errno;
	}

	/**
	 * @return the reason the server reported
	 */
	public String getReason() {
		return _reason;
	}
}
