/*
 * Starts StorageServerStub as a separate java process on two ports found free just before. It
 * polls both ports every 100 ms until they accept a connection, and gives up after 60 seconds or
 * when the process dies. close() ends the process and waits for it, so each start() needs a
 * matching close().
 */
package netapp.manage;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test helper: runs the storage-server stand-in <code>stubs/StorageServerStub.java</code> as a
 * child process on free HTTP and HTTPS ports of localhost.
 */
public final class StubServer implements AutoCloseable {

	private final Process process;

	private final int port;

	private final int httpsPort;

	private StubServer(Process process, int port, int httpsPort) {
		this.process = process;
		this.port = port;
		this.httpsPort = httpsPort;
	}

	/**
	 * Starts the stand-in with the given options (e.g. <code>"--cluster", "false"</code>) plus
	 * <code>--port</code> and <code>--https-port</code>, and waits until both ports accept
	 * connections.
	 */
	public static StubServer start(String... options) throws Exception {
		int port = freePort();
		int httpsPort = freePort();
		// java given a .java file compiles and runs it in one step; the path is relative, so tests
		// must run from the project root.
		List<String> command = new ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				new File("stubs/StorageServerStub.java").getPath(),
				"--port", String.valueOf(port), "--https-port", String.valueOf(httpsPort)));
		command.addAll(Arrays.asList(options));
		Process process = new ProcessBuilder(command).redirectOutput(ProcessBuilder.Redirect.DISCARD)
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		StubServer server = new StubServer(process, port, httpsPort);
		long deadline = System.currentTimeMillis() + 60000;
		while (!(accepts(port) && accepts(httpsPort))) {
			// If a port is taken before the stub binds it, the stub's main throws and the process
			// exits, and this check ends the wait.
			if (!process.isAlive() || System.currentTimeMillis() > deadline) {
				// The process is killed before throwing, so no stub is left running.
				server.close();
				throw new IOException("stand-in server did not start: " + command);
			}
			Thread.sleep(100);
		}
		return server;
	}

	public int port() {
		return port;
	}

	public int httpsPort() {
		return httpsPort;
	}

	/** Kills the stand-in process. */
	public void close() {
		process.destroy();
		try {
			process.waitFor();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private static int freePort() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/**
	 * A plain TCP connect counts as ready; on the HTTPS port no TLS handshake is made.
	 */
	private static boolean accepts(int port) {
		try (Socket socket = new Socket(InetAddress.getByName("localhost"), port)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
