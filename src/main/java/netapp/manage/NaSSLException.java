package netapp.manage;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLException;

/**
 * Thrown to the caller when the server certificate is rejected. Keeps the
 * server's chain.
 */
public class NaSSLException extends SSLException {

	/**
	 * The chain given to the constructor. The same array is stored and returned.
	 */
	private X509Certificate[] _chain;

	public NaSSLException(X509Certificate[] chain, String message) {
		super(message);
		_chain = chain;
	}

	public X509Certificate[] getCertificateChain() {
		return _chain;
	}
}
