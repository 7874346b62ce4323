package netapp.manage;

import java.io.IOException;

/**
 * A target that takes a whole request document and returns the raw response
 * document.
 */
public interface NaInvokable {

	void setHostname(String hostname);

	/**
	 * Takes and returns whole XML documents as strings; refused credentials raise
	 * NaAuthenticationException.
	 */
	String invoke(String xml) throws IOException, NaAuthenticationException,
			NaProtocolException;
}
