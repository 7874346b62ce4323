package netapp.manage;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

/**
 * Thrown when the server certificate is rejected. Keeps the server's chain.
 */
public class NaCertificateException extends CertificateException {

	/**
	 * Being a CertificateException, it can be thrown from X509TrustManager checks.
	 */
	private X509Certificate[] _chain;

	public NaCertificateException(X509Certificate[] chain, String message) {
		super(message);
		// Kept as given, not copied.
		_chain = chain;
	}

	public X509Certificate[] getCertificateChain() {
		return _chain;
	}
}
