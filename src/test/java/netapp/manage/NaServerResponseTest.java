/*
 * Runs NaServer against a one-shot socket server on a free localhost port that answers with a
 * fixed byte string, so each test fixes exactly what the client reads. answerOnce reads the
 * request head and its Content-Length bytes of body, writes the answer, closes the connection and
 * returns the body. The cases cover error statuses, a missing DOCTYPE, broken XML, failed results,
 * a passed call, a net cache request and the read timeout.
 */
package netapp.manage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/** How NaServer maps the server's answers (given here byte for byte) to results and exceptions. */
class NaServerResponseTest {

	/**
	 * A 200 reply up to the netapp element, with XML declaration and DOCTYPE but no
	 * Content-Length, so the body ends when answerOnce closes the socket.
	 */
	private static final String HEAD = "HTTP/1.0 200 OK\r\nContent-Type: text/xml\r\n\r\n"
			+ "<?xml version='1.0' encoding='UTF-8' ?>\n<!DOCTYPE netapp SYSTEM 'file:/etc/netapp_filer.dtd'>\n";

	/**
	 * Each case gives the raw answer, the exception class and the expected text; the last one has
	 * no errno attribute and expects 13114.
	 */
	static Stream<Arguments> answers() {
		return Stream.of(
				Arguments.of("HTTP/1.0 401 Unauthorized\r\n\r\n", NaAuthenticationException.class,
						"Authorization failed"),
				Arguments.of("HTTP/1.1 500 Internal Server Error\r\n\r\n", NaProtocolException.class,
						"Unexpected HTTP response: 500 Internal Server Error"),
				Arguments.of("HTTP/2 200 OK\r\n\r\n", NaProtocolException.class, "HTTP protocol error"),
				Arguments.of("HTTP/1.0 200 OK\r\n\r\n<netapp/>", NaProtocolException.class,
						"server response did not contain <!DOCTYPE>"),
				Arguments.of(HEAD + "<netapp><results status='passed'>", NaProtocolException.class,
						"Malformed XML"),
				Arguments.of(HEAD + "<netapp><results status='failed' errno='x'/></netapp>",
						NaProtocolException.class, "Malformed errno code: x"),
				Arguments.of(HEAD + "<netapp><results status='failed' errno='13040' reason='gone'/></netapp>",
						NaAPIFailedException.class, "13040 gone"),
				Arguments.of(HEAD + "<netapp><results status='failed' reason='no errno'/></netapp>",
						NaAPIFailedException.class, "13114 no errno"));
	}

	@ParameterizedTest
	@MethodSource("answers")
	void answerIsMappedToException(String answer, Class<? extends Exception> type, String message)
			throws Exception {
		try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getByName("localhost"))) {
			Thread serverThread = new Thread(() -> answerOnce(listener, answer));
			serverThread.start();
			NaServer server = new NaServer("localhost");
			server.setPort(listener.getLocalPort());

			Exception e = assertThrows(type, () -> server.invokeElem(new NaElement("system-get-version")));
			// For NaAPIFailedException the errno and reason are joined with a space, so
			// errno='13040' reason='gone' gives "13040 gone"; other exceptions compare their
			// message.
			assertEquals(message, e instanceof NaAPIFailedException
					? ((NaAPIFailedException) e).getErrno() + " " + ((NaAPIFailedException) e).getReason()
					: e.getMessage());
			serverThread.join();
		}
	}

	@Test
	void passedResultsOfTheOneApiAreReturned() throws Exception {
		try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getByName("localhost"))) {
			new Thread(() -> answerOnce(listener, HEAD
					+ "<netapp>\n <results status='passed'><a>1</a></results>\n</netapp>")).start();
			NaServer server = new NaServer("localhost");
			server.setPort(listener.getLocalPort());

			// The expected text is the parsed results element written back by toString, with
			// double quotes and without the whitespace around it.
			assertEquals("<results status=\"passed\"><a>1</a></results>",
					server.invokeElem(new NaElement("x")).toString());
		}
	}

	/** A net cache has no preamble: the request body starts with the netapp element. */
	@Test
	void netcacheRequestStartsWithNetapp() throws Exception {
		try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getByName("localhost"))) {
			// supplyAsync runs answerOnce on another thread and keeps the request body it returns;
			// body.get() waits for it.
			CompletableFuture<String> body = CompletableFuture.supplyAsync(() -> answerOnce(listener,
					HEAD + "<netapp><results status='passed'/></netapp>"));
			NaServer server = new NaServer("localhost");
			server.setServerType(NaServer.SERVER_TYPE_NETCACHE);
			server.setPort(listener.getLocalPort());
			server.invokeElem(new NaElement("x"));

			assertTrue(body.get().startsWith("<netapp version="), body.get());
		}
	}

	/** setTimeout takes milliseconds: a silent server makes the call fail after 300 ms. */
	@Test
	void timeoutIsInMilliseconds() throws Exception {
		// Nothing ever accepts on this listener, but the system still completes the connect into
		// the backlog, so the client connects and then waits for a reply that never comes.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("localhost"))) {
			NaServer server = new NaServer("localhost");
			server.setPort(silent.getLocalPort());
			server.setTimeout(300);

			// The outer 10-second limit aborts the test if 300 were taken as seconds, instead of
			// letting it hang for five minutes.
			assertTimeoutPreemptively(Duration.ofSeconds(10), () -> assertThrows(
					SocketTimeoutException.class, () -> server.invokeElem(new NaElement("x"))));
		}
	}

	/** Accepts one connection, reads the request head and body, sends the answer, closes and returns the body. */
	private static String answerOnce(ServerSocket listener, String answer) {
		try (Socket socket = listener.accept()) {
			InputStream in = socket.getInputStream();
			StringBuilder head = new StringBuilder();
			// Reads one byte at a time until the head ends in CRLF CRLF, so no body byte is
			// consumed here.
			while (!head.toString().endsWith("\r\n\r\n")) {
				head.append((char) in.read());
			}
			// (?s) lets .* cross lines, so "Content-Length: 42" yields "42". A head without that
			// exact name leaves the whole head, which parseInt rejects.
			String length = head.toString().replaceAll("(?s).*Content-Length: (\\d+).*", "$1");
			byte[] body = in.readNBytes(Integer.parseInt(length));
			OutputStream out = socket.getOutputStream();
			out.write(answer.getBytes(StandardCharsets.UTF_8));
			return new String(body, StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
