/*
 * Starts one StubServer for the class, reporting release "Test OS 9.9", and stops it at the end.
 * server() builds a login-password NaServer for user admin on the stub's plain or HTTPS port. The
 * tests cover version, unknown-API and wrong-password calls on both transports, two APIs in one
 * request, wrapping after a raw request, descriptors left by reserved-port binds, and the
 * keep-alive watcher.
 */
package netapp.manage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** NaServer against the storage-server stand-in from stubs/. */
class NaServerTest {

	/**
	 * One stub process serves all tests, so volumes created by one test are still there for the
	 * next.
	 */
	private static StubServer stub;

	@BeforeAll
	static void startStub() throws Exception {
		stub = StubServer.start("--release", "Test OS 9.9");
	}

	@AfterAll
	static void stopStub() {
		stub.close();
	}

	private static NaServer server(boolean https, String password) throws Exception {
		NaServer server = new NaServer("localhost", 1, 21);
		if (https) {
			server.setTransportType(NaServer.TRANSPORT_TYPE_HTTPS);
		}
		server.setPort(https ? stub.httpsPort() : stub.port());
		server.setStyle(NaServer.STYLE_LOGIN_PASSWORD);
		server.setAdminUser("admin", password);
		return server;
	}

	@ParameterizedTest(name = "https={0}")
	@ValueSource(booleans = { false, true })
	void versionFailedApiAndWrongPassword(boolean https) throws Exception {
		NaServer server = server(https, "secret");
		assertEquals("Test OS 9.9",
				server.invokeElem(new NaElement("system-get-version")).getChildContent("version"));

		// The stub answers an unknown API with errno 13005 and this reason.
		NaAPIFailedException failed = assertThrows(NaAPIFailedException.class,
				() -> server.invokeElem(new NaElement("no-such-api")));
		assertEquals(NaErrno.EAPINOTFOUND, failed.getErrno());
		assertEquals("Unable to find API: no-such-api", failed.getReason());

		assertThrows(NaAuthenticationException.class,
				() -> server(https, "wrong").invokeElem(new NaElement("system-get-version")));
	}

	@Test
	void twoApisInOneRequestGiveBothResults() throws Exception {
		NaElement create = new NaElement("volume-create");
		create.addNewChild("volume", "vol_two");
		NaElement list = new NaElement("volume-list-info");
		list.addNewChild("volume", "vol_two");
		// An explicit netapp root carries both calls in one request. The stub answers each child
		// with its own results element, in order, so the list sees the volume created just before
		// it.
		NaElement request = new NaElement("netapp");
		request.addChildElem(create);
		request.addChildElem(list);

		String xml = server(false, "secret").invokeElemForXML(request);

		List<NaElement> results = NaParser.parseTree(new StringReader(xml)).getChildren();
		assertEquals(2, results.size());
		assertEquals("passed", results.get(0).getAttr("status"));
		assertEquals("vol_two", results.get(1).getChildByName("volumes")
				.getChildByName("volume-info").getChildContent("name"));
	}

	/** The flags set by a request sent as it stands must not strip the next request's wrapper. */
	@Test
	void requestAfterAttributedNetappIsWrappedAgain() throws Exception {
		NaServer server = server(false, "secret");
		// This text already has a netapp root with attributes and is sent as it stands. The stub
		// rejects any other root, so the next call only passes if its element is wrapped again.
		server.invokeElemForXML(server.getXMLParseInput(
				"<netapp version='1.21' xmlns='http://www.soltevo.com/filer/admin'><system-get-version/></netapp>"));

		assertEquals("Test OS 9.9",
				server.invokeElem(new NaElement("system-get-version")).getChildContent("version"));
	}

	/**
	 * Binding tries reserved ports from 1023 down: each port it cannot bind (busy, or any port
	 * without root) leaves no socket open.
	 */
	@Test
	void busyReservedPortsLeaveNoSocketOpen() throws Exception {
		NaServer server = server(false, "secret");
		server.setStyle(NaServer.STYLE_HOSTSEQUIV);
		server.setTimeout(5000);
		List<ServerSocket> busy = new ArrayList<ServerSocket>();
		try {
			// Takes ports 1023 down to 1014, ten in all, where it can; without root each bind
			// fails and is skipped.
			for (int port = 1023; port > 1013; port--) {
				try {
					busy.add(new ServerSocket(port));
				} catch (BindException notRoot) {
				}
			}
			// /proc/self/fd lists this process's open descriptors, so the test needs Linux. A
			// margin of 5 tolerates a few descriptors opened meanwhile, but not one left for each
			// of the ten ports.
			int open = new File("/proc/self/fd").list().length;
			assertThrows(Exception.class, () -> server.invokeElem(new NaElement("system-get-version")));
			assertTrue(new File("/proc/self/fd").list().length < open + 5);
		} finally {
			for (ServerSocket socket : busy) {
				socket.close();
			}
		}
	}

	/** A kept-alive connection is cached and watched by a running cleanup thread until close(). */
	@Test
	void keptAliveSessionIsWatchedUntilClose() throws Exception {
		NaServer server = server(false, "secret");
		server.setKeepAliveEnabled(true);
		server.invokeElem(new NaElement("system-get-version"));
		// _watcherThread is private, so it is read by reflection and the test depends on that
		// name.
		Field field = NaServer.class.getDeclaredField("_watcherThread");
		field.setAccessible(true);
		Thread watcher = (Thread) field.get(server);

		assertTrue(watcher.isAlive());
		server.close();
		watcher.join(5000);
		assertFalse(watcher.isAlive());
	}
}
