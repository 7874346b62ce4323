/*
 * Builds responses from strings turned into ISO-8859-1 bytes, one byte per char. It reads them
 * with HTTPResponse.read and checks status, reason, body, keep-alive and errors. Then it writes an
 * HTTPRequest to a buffer and compares its exact bytes and Authorization header.
 */
package netapp.manage.http;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** Reading responses and writing requests. */
class HTTPMessageTest {

	private static InputStream stream(String text) {
		return new ByteArrayInputStream(text.getBytes(StandardCharsets.ISO_8859_1));
	}

	@Test
	void responsesAreReadOneAfterAnotherFromOneConnection() throws Exception {
		// Both responses share one stream: Content-Length 5 ends the first body at "first", so the
		// second read starts at the next status line. The second response has no length, so its
		// body runs to the end of the stream.
		InputStream in = stream("HTTP/1.0 200 OK\r\nContent-Length: 5\r\nConnection: Keep-Alive\r\n\r\nfirst"
				+ "HTTP/1.1 404 Not Found Here\r\n\r\nrest until EOF");

		HTTPResponse first = HTTPResponse.read(in);
		assertEquals(200, first.getStatusCode());
		assertEquals("OK", first.getReasonPhrase());
		assertEquals("first", new String(first.getContents(), StandardCharsets.UTF_8));

		HTTPResponse second = HTTPResponse.read(in);
		assertEquals(404, second.getStatusCode());
		assertEquals("Not Found Here", second.getReasonPhrase());
		assertEquals("rest until EOF", new String(second.getContents(), StandardCharsets.UTF_8));
		// Unlike the HTTP/1.1 rows below that keep alive, this response has no Content-Length and
		// runs to end of stream, and it is expected not to keep alive.
		assertFalse(second.canKeepAlive());
	}

	/** Header names are matched in any case: the body ends where a lower-case content-length says. */
	@Test
	void lowerCaseHeadersAreFound() throws Exception {
		HTTPResponse response = HTTPResponse.read(
				stream("HTTP/1.0 200 OK\r\ncontent-length: 5\r\nconnection: keep-alive\r\n\r\nfirstnext"));
		assertEquals("first", new String(response.getContents(), StandardCharsets.UTF_8));
		assertTrue(response.canKeepAlive());
	}

	/**
	 * HTTP/1.0 keeps alive only with Connection: Keep-Alive, and HTTP/1.1 unless Connection:
	 * close; each row has Content-Length 0.
	 */
	@ParameterizedTest
	@CsvSource({ "HTTP/1.0, Connection: Keep-Alive, true", "HTTP/1.0, X: y, false",
			"HTTP/1.1, X: y, true", "HTTP/1.1, Connection: close, false" })
	void keepAliveFollowsVersionAndConnectionHeader(String version, String header, boolean keepAlive)
			throws Exception {
		String text = version + " 200 OK\r\n" + header + "\r\nContent-Length: 0\r\n\r\n";
		assertEquals(keepAlive, HTTPResponse.read(stream(text)).canKeepAlive());
	}

	/**
	 * A bar stands for a line break. The rows give a status code that is not a number, a status
	 * line with no code, and a header line with no colon.
	 */
	@ParameterizedTest
	@CsvSource({ "HTTP/1.0 OK 200", "HTTP/1.0", "HTTP/1.0 200 OK|no colon" })
	void malformedResponseIsAnHTTPException(String lines) {
		assertThrows(HTTPException.class,
				() -> HTTPResponse.read(stream(lines.replace("|", "\r\n") + "\r\n\r\n")));
	}

	@Test
	void requestIsWrittenWithBasicAuthorization() throws Exception {
		HTTPRequest request = new HTTPRequest(HTTPMessage.METHOD_POST, "/apis/XMLrequest",
				HTTPMessage.VERSION_1_0);
		request.setContents("<x/>".getBytes(StandardCharsets.UTF_8));
		request.setBasicAuthorization("admin", "secret");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		request.write(out);
		// No Content-Length or Content-Type is written: the body follows the blank line straight
		// after Authorization.
		assertArrayEquals(("POST /apis/XMLrequest HTTP/1.0\r\nAuthorization: Basic YWRtaW46c2VjcmV0\r\n\r\n<x/>")
				.getBytes(StandardCharsets.ISO_8859_1), out.toByteArray());

		// A null password still gives a shorter Basic value; with both null, the request is
		// expected to print as the request line alone.
		request.setBasicAuthorization("admin", null);
		assertEquals("Basic YWRtaW46", request.getHeader("Authorization"));
		request.setBasicAuthorization(null, null);
		assertEquals("POST /apis/XMLrequest HTTP/1.0\r\n", request.toString());
	}
}
