/*
 * Drives the program's window against two stub servers started before the tests: one with default
 * options and one with "--cluster false". The tests connect through the Connect dialog and execute
 * XML input as the toolbar does, then check Server directly for its merge and timeout rules.
 * Helpers reach private dialog fields by reflection, queue dialog openings with invokeLater, and
 * poll the status bar every 50 ms for up to 20 seconds. Each window test connects before it
 * executes. Options changed here are reset in finally blocks because the window comes from
 * Gui.open and is shared.
 */
package galrerel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Image;
import java.awt.Window;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jsyntaxpane.SyntaxDocument;

import netapp.manage.NaElement;
import netapp.manage.StubServer;
import util.TreeUtil;

import galrerel.apiexplorer.APIExplorerPanel;
import galrerel.apiexplorer.APITreePanel;
import galrerel.codegenerator.CodeGenerator;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.develop.DevelopPanel;
import galrerel.executedevelop.develop.DevelopTabPanel;
import galrerel.executedevelop.execute.TreeOutputPanel;
import galrerel.menubar.file.FileMenu;
import galrerel.menubar.preferences.ConnectDialog;
import galrerel.menubar.preferences.ConnectItem;
import galrerel.menubar.preferences.OptionsItem;
import galrerel.menubar.preferences.PreferencesMenu;
import galrerel.toolbar.ToolBar;

/**
 * The connect and execute jobs in the program's window against the storage-server stand-in, then
 * the rules of Server they rest on.
 */
class ServerTest {

	/**
	 * Stub started with default options; connecting to it selects the Cluster-Mode document, and
	 * its HTTPS port is used for the secured connection.
	 */
	private static StubServer cluster;
	/**
	 * Started with "--cluster false"; most tests here connect to it over plain HTTP.
	 */
	private static StubServer seven;

	@BeforeAll
	static void start() throws Exception {
		// Both stubs start at once on the common pool; get() waits for each and rethrows a start
		// failure wrapped in an ExecutionException.
		CompletableFuture<StubServer> c = stub(), s = stub("--cluster", "false");
		cluster = c.get();
		seven = s.get();
		Gui.open();
		// A workflow tab of its own, closed unsaved at the end; the window is shared with other tests.
		Gui.edt(() -> FileMenu.newItem.addNewWorkflow());
	}

	@AfterAll
	static void stop() throws Exception {
		// Closing answers No to the save question. The 7-Mode document is selected again because
		// the connects here change the shared window's selection.
		try {
			Gui.answer(() -> FileMenu.closeItem.closeSelectedWorkflow(), d -> Gui.option(d, JOptionPane.NO_OPTION));
			Gui.edt(() -> APIExplorerPanel.apiDropDownComboBox.selectApiDocVersion("Ontapi 1.21 7-Mode"));
		} finally {
			// The stubs are closed even if the window steps fail; either may be null when start
			// failed before it was assigned.
			for (StubServer stub : new StubServer[] { cluster, seven }) {
				if (stub != null) {
					stub.close();
				}
			}
		}
	}

	// Connect, status bar and API document; wrong password; saved connections.
	@Test
	void connectShowsServerAndSelectsItsApiDocument() throws Exception {
		// A null result means no error dialog appeared; HTTPS uses the stub's separate HTTPS port,
		// not its plain port.
		assertNull(connect(false, "HTTPS", cluster.httpsPort(), "secret", null, null));
		assertEquals("Connected  admin @ localhost : " + cluster.httpsPort() + " (HTTPS)  [Storage OS 8.1]",
				View.statusBar.getConnectionStatus().trim());
		assertEquals("Ontapi 1.21 Cluster-Mode", APIExplorerPanel.apiDropDownComboBox.getSelectedItem());
		// The secured icon marks HTTPS; the plain HTTP connection below shows the "connected" icon
		// instead.
		assertSame(new IconMap().getIcon("connected-secured").getImage(), statusIcon());

		assertNull(connect(false, "HTTP", seven.port(), "secret", null, null));
		assertEquals("Ontapi 1.21 7-Mode", APIExplorerPanel.apiDropDownComboBox.getSelectedItem());
		assertSame(new IconMap().getIcon("connected").getImage(), statusIcon());

		// The same stub answers the dfm radio choice with version 5.1, which both selects that
		// document and ends the status text.
		assertNull(connect(true, "HTTP", seven.port(), "secret", null, null));
		assertEquals("DFM 5.1", APIExplorerPanel.apiDropDownComboBox.getSelectedItem());
		assertTrue(View.statusBar.getConnectionStatus().endsWith("[5.1] "));

		// The connect helper answers an error dialog only when the password is the literal
		// "wrong".
		assertEquals("Failed to connect: Authorization failed",
				connect(false, "HTTP", seven.port(), "wrong", null, null));
		// The dialog stays open after the port error, so it is closed with Cancel further down.
		ConnectDialog typo = dialog();
		Gui.answer(() -> {
			((JTextComponent) field(typo, "portField")).setText("80a");
			Gui.click(typo, "Connect");
		}, d -> {
			// The NumberFormatException message is appended after the colon.
			assertEquals("Port and timeout must be whole numbers: For input string: \"80a\"",
					Gui.find(d, JOptionPane.class, p -> true).getMessage());
			Gui.option(d, JOptionPane.OK_OPTION);
		});
		Gui.edt(() -> Gui.click(typo, "Cancel"));

		// Saved, kept through the store and load of an exit and a start, loaded and deleted.
		assertNull(connect(false, "HTTP", seven.port(), "", "vf1", "lab"));
		restartConnections();
		ConnectDialog dialog = dialog();
		Gui.edt(() -> {
			select(dialog, "lab");
			Gui.click(dialog, "Load");
			((JTextComponent) field(dialog, "passwordField")).setText("secret");
			Gui.click(dialog, "Connect");
		});
		assertEquals("Ontapi 1.21 7-Mode", APIExplorerPanel.apiDropDownComboBox.getSelectedItem());
		// The vfiler name comes from the saved entry, since this connect never typed it.
		assertEquals("vf1", Gui.tab().getServer().getVTunnel());
		ConnectDialog again = dialog();
		Gui.edt(() -> {
			select(again, "lab");
			Gui.click(again, "Delete");
			Gui.click(again, "Cancel");
		});
		// Deleting must also reach the stored copy, so after a store and load the name is gone.
		restartConnections();
		assertNull(ConnectItem.connectionList.getConnection("lab"));
	}

	// One API and several, a failing one, and input that does not parse.
	@Test
	void executeShowsAnswersTreeAndTime() throws Exception {
		assertNull(connect(false, "HTTP", seven.port(), "secret", null, null));
		String out = execute(netapp("<system-get-version/>"));
		assertTrue(out.contains("<version>Storage OS 8.1</version>"), out);
		// One API gives one answer node under the output tree root.
		assertEquals(1, outputTree().getChildCount(outputTree().getRoot()));
		assertTrue(View.statusBar.getExecutionProgress().endsWith("1 out of 1 APIs [100%] executed in"));
		assertTrue(Gui.get(() -> View.statusBar.getExecutionTime()) > 0);

		// The nanoTime suffix gives each run a volume name of its own.
		String volume = "<volume>e" + System.nanoTime() + "</volume>";
		out = execute(netapp("<volume-create>" + volume + "</volume-create><volume-list-info>" + volume
				+ "</volume-list-info><volume-destroy/><no-such-api/>"));
		// One results element per API: create, list, a destroy without a volume name, and an
		// unknown API.
		assertEquals(4, count(out, "<results "));
		// The failing destroy does not stop the batch; the unknown API is still answered after it.
		assertTrue(out.contains("errno=\"13006\""), out);
		assertTrue(out.contains("errno=\"13005\" reason=\"Unable to find API: no-such-api\""), out);
		TreeModel tree = outputTree();
		assertEquals(4, tree.getChildCount(tree.getRoot()));
		// Child 1 is the list answer; its volumes node holds one volume-info, the volume just
		// created.
		Object listed = Gui.child(tree, tree.getChild(tree.getRoot(), 1), "volumes");
		assertEquals("[volume-info]", Gui.names(tree, listed).toString());
		// The HTTP panel holds this run's traffic only: it names the unknown API but not the
		// version answer of the first execute.
		String http = Gui.get(() -> Gui.tab().outputTabbedPane.httpOutputPanel.httpOutput.getText());
		assertTrue(http.contains("no-such-api") && !http.contains("Storage OS"), http);

		// A one-element array lets the dialog handler lambda hand the message out.
		String[] message = new String[1];
		Gui.answer(() -> {
			// The system-get-version tag is never closed, so the input does not parse and a dialog
			// reports it.
			Gui.tab().inputPanel.input.setText("<netapp><system-get-version></netapp>");
			ToolBar.executeButton.executeApi();
		}, d -> {
			message[0] = (String) Gui.find(d, JOptionPane.class, p -> true).getMessage();
			Gui.option(d, JOptionPane.OK_OPTION);
		});
		assertTrue(message[0].startsWith("Malformed XML"), message[0]);
	}

	// Multiple-API mode, iterator comprehension with its fetch size, and stop.
	@Test
	void optionsBatchIterateAndStop() throws Exception {
		assertNull(connect(false, "HTTP", seven.port(), "secret", null, null));
		OptionsItem options = PreferencesMenu.optionsItem;
		// Options are set for this test and partly reset in finally. With comprehension and fetch
		// size 1, one iter-start becomes one iter-next per record plus an iter-end.
		options.setCurrentExecuteMultipleAPIs(true);
		options.setCurrentEnableIteratorComprehension(true);
		options.setCurrentIteratorFetchSize(1);
		String out;
		try {
			String name = "v" + System.nanoTime();
			out = execute(netapp("<volume-create><volume>" + name + "a</volume></volume-create>"
					+ "<volume-create><volume>" + name + "b</volume></volume-create>"
					+ "<volume-list-info-iter-start/>"));
		} finally {
			options.setCurrentExecuteMultipleAPIs(false);
			options.setCurrentIteratorFetchSize(10000);
		}
		// The two creates share one comment, so in multiple-API mode they ran as one call.
		assertTrue(out.contains("<!-- volume-create, volume-create : "), out);
		// Example: with records 2, there are two iter-next comments (one record each at fetch size
		// 1) and one iter-end comment.
		Matcher records = Pattern.compile("<records>(\\d+)</records>").matcher(out);
		assertTrue(records.find());
		int total = Integer.parseInt(records.group(1));
		assertTrue(total >= 2);
		assertEquals(total, count(out, "<!-- volume-list-info-iter-next : "));
		assertEquals(1, count(out, "<!-- volume-list-info-iter-end : "));

		// A second press while the first call of a new tab runs stops before the next one, and the
		// status bar still shows the time of that call.
		Gui.edt(() -> FileMenu.newItem.addNewWorkflow());
		try {
			Gui.edt(() -> Gui.tab().inputPanel.input.setText(netapp("<system-get-version/><system-get-version/>"
					+ "<system-get-ontapi-version/>")));
			// Both presses are queued on the event thread, so the second one lands while the first
			// call of three is in flight and acts as stop.
			SwingUtilities.invokeLater(() -> ToolBar.executeButton.executeApi());
			SwingUtilities.invokeLater(() -> ToolBar.executeButton.executeApi());
			// Progress stops at the first API, and only one answer reaches the XML output.
			waitFor(() -> View.statusBar.getExecutionProgress().startsWith(" 1 out of 3 APIs"));
			out = Gui.get(() -> Gui.tab().outputTabbedPane.xmlOutputPanel.output.getText());
			assertEquals(1, count(out, "<results "), out);
			assertTrue(Gui.get(() -> View.statusBar.getExecutionTime()) > 0);

			// After the stop, Execute in multiple-API mode runs.
			options.setCurrentExecuteMultipleAPIs(true);
			out = execute(netapp("<system-get-version/>"));
			assertEquals(1, count(out, "<results "), out);
		} finally {
			options.setCurrentExecuteMultipleAPIs(false);
			// Closes the tab this test opened, declining to save it.
			Gui.answer(() -> FileMenu.closeItem.closeSelectedWorkflow(), d -> Gui.option(d, JOptionPane.NO_OPTION));
		}
	}

	// Search the Tree output forwards and backwards.
	@Test
	void treeSearchNextAndPrevious() throws Exception {
		assertNull(connect(false, "HTTP", seven.port(), "secret", null, null));
		execute(netapp("<volume-create><volume>t" + System.nanoTime() + "</volume></volume-create>"
				+ "<volume-list-info-iter-start/>"));
		TreeOutputPanel panel = Gui.tab().outputTabbedPane.treeOutputPanel;
		// The first button found is used as Next and the other as Previous. The assertions bear
		// this out: two Next clicks land on different records nodes, and Previous returns to the
		// first.
		JButton[] buttons = Gui.get(() -> {
			Gui.find(panel, JTextField.class, f -> true).setText("^records");
			JButton next = Gui.find(panel, JButton.class, b -> true);
			return new JButton[] { next, Gui.find(panel, JButton.class, b -> b != next) };
		});
		TreePath first = searchClick(buttons[0]);
		TreePath second = searchClick(buttons[0]);
		assertTrue(first.getLastPathComponent().toString().startsWith("records = "));
		assertTrue(second.getLastPathComponent().toString().startsWith("records = "));
		assertNotEquals(first, second);
		assertEquals(first, searchClick(buttons[1]));
	}

	// Generated workflow XML and code carry the connected server's settings.
	@Test
	void generatedXmlAndCodeUseTheServer() throws Exception {
		// Connected with vfiler vf1, so the generated XML and code must carry it.
		assertNull(connect(false, "HTTP", seven.port(), "secret", "vf1", null));
		// The current language is restored in finally because the window is shared.
		String language = PreferencesMenu.languagesMenu.getSelectedLanguage();
		Gui.edt(() -> {
			PreferencesMenu.languagesMenu.setLanguage("Java");
			Gui.tab().inputPanel.input.setText("");
			CodeGenerator.generateCode("volume-list-info", APITreePanel.tree.apiParser);
		});
		try {
			String xml = Gui.get(() -> Gui.tab().inputPanel.input.getText());
			assertTrue(xml.contains("vfiler=\"vf1\"") && xml.contains("version=\"1.21\""), xml);
			// A Develop tab opened with Java selected gets a document the Java kit can paint.
			assertTrue(Gui.get(() -> new DevelopPanel().developPane.getDocument()) instanceof SyntaxDocument);
			// The Develop tab at the selected Execute index belongs to the same workflow; the two
			// tabbed panes are kept in step by index.
			String code = Gui.get(() -> ((DevelopTabPanel) ExecuteDevelopPane.developTabbedPane
					.getComponentAt(ExecuteDevelopPane.executeTabbedPane.getSelectedIndex())).developPanel.developPane
					.getText());
			// Version 1.21 appears split into 1 and 21, and the password appears only as a
			// placeholder.
			for (String part : new String[] { "new NaServer(\"localhost\", 1 , 21)",
					"setTransportType(NaServer.TRANSPORT_TYPE_HTTP)", "setPort(" + seven.port() + ")",
					"setAdminUser(\"admin\", \"<password>\")", "setVfilerTunneling(\"vf1\")" }) {
				assertTrue(code.contains(part), part + " in " + code);
			}
		} finally {
			Gui.edt(() -> PreferencesMenu.languagesMenu.setLanguage(language));
		}
	}

	@Test
	void mergeKeepsOneDocumentAndCommentsEachAnswerOnce() throws Exception {
		// Server is used directly, without the window; isDone is already true when execute()
		// returns.
		Server server = new Server(server(seven, "ontap", null));
		server.setApiInput(new NaElement("system-get-version"));
		server.execute();
		assertTrue(server.isDone());
		// Passing "" or null as the earlier output starts a new document with one comment for the
		// batch.
		String merged = server.mergeXMLOutput("", server.getXmlOutput());
		NaElement batch = new NaElement("netapp");
		batch.addNewChild("system-get-ontapi-version", "");
		batch.addNewChild("no-such-api", "");
		server.setApiInput(batch);
		server.execute();
		String latest = server.mergeXMLOutput(null, server.getXmlOutput());
		// Merging keeps one root. The comments count 2, one per execute, and the tree has 3
		// answers: version, ontapi version and the unknown API.
		merged = server.mergeXMLOutput(merged, latest);
		assertTrue(merged.contains("<!-- system-get-version : "));
		assertTrue(merged.contains("<!-- system-get-ontapi-version, no-such-api : "));
		assertEquals(2, count(merged, "<!--"));
		TreeModel tree = TreeUtil.getTreeModelFromXML(merged, new HashMap<>());
		assertEquals(3, tree.getChildCount(tree.getRoot()));

		// With API name and time display off, merging into an empty output returns the output
		// unchanged; the option is turned back on for later tests.
		PreferencesMenu.optionsItem.setCurrentShowAPINameExecutionTime(false);
		try {
			assertEquals(server.getXmlOutput(), server.mergeXMLOutput("", server.getXmlOutput()));
		} finally {
			PreferencesMenu.optionsItem.setCurrentShowAPINameExecutionTime(true);
		}
	}

	// The dialog's timeout is in seconds; NaServer waits milliseconds.
	@Test
	void timeoutIsSeconds() throws Exception {
		// Port 0 takes a free port; nothing on this socket ever answers.
		try (ServerSocket silent = new ServerSocket(0)) {
			long start = System.currentTimeMillis();
			// With a timeout of 1, the constructor must fail after about a second (900 ms allows
			// for clock granularity). If 1 were taken as milliseconds, it would fail almost at
			// once and the elapsed check would fail. The 20-second limit ends the test if it waits
			// much longer.
			assertTimeoutPreemptively(Duration.ofSeconds(20), () -> assertThrows(Exception.class,
					() -> new Server("ontap", "localhost", "admin", "secret", "HTTP", silent.getLocalPort(), 1, null)));
			assertTrue(System.currentTimeMillis() - start >= 900);
		}
	}

	/**
	 * Wraps the checked start failure so it can leave the supplier lambda.
	 */
	private static CompletableFuture<StubServer> stub(String... options) {
		return CompletableFuture.supplyAsync(() -> {
			try {
				return StubServer.start(options);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	private static Server server(StubServer stub, String type, String vfiler) throws Exception {
		// A timeout of 0 is passed; the user, password and protocol are those the stubs accept in
		// the tests above.
		return new Server(type, "localhost", "admin", "secret", "HTTP", stub.port(), 0, vfiler);
	}

	/**
	 * Wraps APIs in the same netapp root the program writes, with version attribute 1.21.
	 */
	private static String netapp(String apis) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<netapp  xmlns=\"http://www.soltevo.com/filer/admin\" version=\"1.21\">\n" + apis + "\n</netapp>\n";
	}

	private static int count(String text, String part) {
		// Limit -1 keeps trailing empty strings, so the piece count is the number of occurrences
		// plus one. For example, "a<b<" split on "<" gives a, b and "", so the count is 2.
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	private static Object field(Object owner, String name) throws Exception {
		// The field is always looked up on ConnectDialog, so owner must be a ConnectDialog.
		Field field = ConnectDialog.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private static ConnectDialog dialog() throws Exception {
		// The opening is queued rather than awaited, so this thread stays free to poll the open
		// windows until the dialog shows.
		SwingUtilities.invokeLater(() -> PreferencesMenu.connectItem.connect());
		ConnectDialog[] found = new ConnectDialog[1];
		waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof ConnectDialog && w.isShowing()) {
					found[0] = (ConnectDialog) w;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	/**
	 * Connects through the Connect dialog, saving the settings first under the given name.
	 * 
	 * @return the error shown, or null
	 */
	private static String connect(boolean dfm, String protocol, int port, String password, String vfiler,
			String saveAs) throws Exception {
		ConnectDialog dialog = dialog();
		Gui.edt(() -> {
			((AbstractButton) field(dialog, dfm ? "dfmRadioButton" : "ontapRadioButton")).doClick();
			((JTextComponent) field(dialog, "serverTextField")).setText("localhost");
			((JTextComponent) field(dialog, "userTextField")).setText("admin");
			((JTextComponent) field(dialog, "passwordField")).setText(password);
			((JComboBox<?>) field(dialog, "protocolComboBox")).setSelectedItem(protocol);
			((JTextComponent) field(dialog, "portField")).setText(String.valueOf(port));
			if (vfiler != null) {
				((AbstractButton) field(dialog, "vfilerTunnelingCheckBox")).doClick();
				((JTextComponent) field(dialog, "vfiler")).setText(vfiler);
			}
			if (saveAs != null) {
				((JTextComponent) field(dialog, "connectionNameField")).setText(saveAs);
				// Save stores the settings under the typed name before the dialog is cancelled
				// below.
				Gui.click(dialog, "Save");
			}
		});
		String[] error = new String[1];
		// Only "wrong" expects an error dialog; any other password is clicked through with no
		// dialog handler.
		if (password.equals("wrong")) {
			Gui.answer(() -> Gui.click(dialog, "Connect"), d -> {
				error[0] = (String) Gui.find(d, JOptionPane.class, p -> true).getMessage();
				Gui.option(d, JOptionPane.OK_OPTION);
			});
		} else if (saveAs != null) {
			// A saved entry is only stored, not connected.
			Gui.edt(() -> Gui.click(dialog, "Cancel"));
		} else {
			Gui.edt(() -> Gui.click(dialog, "Connect"));
		}
		return error[0];
	}

	private static void select(ConnectDialog dialog, String name) {
		// If several rows share the name, the last one stays selected; with no match, the
		// selection is left as it was.
		JTable table = Gui.find(dialog, JTable.class, t -> true);
		for (int row = 0; row < table.getRowCount(); row++) {
			if (name.equals(table.getValueAt(row, 0))) {
				table.setRowSelectionInterval(row, row);
			}
		}
	}

	/** Stores the saved connections as an exit does and loads them as a start does. */
	private static void restartConnections() {
		ConnectItem.connectionList.putSavedConnections();
		// The list is static, so a start begins with it empty.
		ConnectItem.connectionList.getConnectionList().clear();
		ConnectItem.connectionList.loadSavedConnections();
	}

	private static Image statusIcon() throws Exception {
		// Component 0 of the status bar is the label that holds the connection icon.
		return Gui.get(() -> ((ImageIcon) ((JLabel) View.statusBar.getComponent(0)).getIcon()).getImage());
	}

	/** Executes the input as the Execute button does and waits until every API has run. */
	private static String execute(String input) throws Exception {
		Gui.edt(() -> {
			Gui.tab().inputPanel.input.setText(input);
			ToolBar.executeButton.executeApi();
		});
		// Waits up to 20 seconds for the 100% progress text.
		waitFor(() -> View.statusBar.getExecutionProgress().contains("[100%]"));
		return Gui.get(() -> Gui.tab().outputTabbedPane.xmlOutputPanel.output.getText());
	}

	private static TreeModel outputTree() throws Exception {
		return Gui.get(() -> Gui.tab().outputTabbedPane.treeOutputPanel.outputTree.getModel());
	}

	private static TreePath searchClick(JButton button) throws Exception {
		// Click and read happen in one Gui.get call, so the selection read is the one this click
		// made.
		return Gui.get(() -> {
			button.doClick();
			return Gui.tab().outputTabbedPane.treeOutputPanel.outputTree.getSelectionPath();
		});
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// Checks the condition through Gui.get every 50 ms; fail throws, so the loop ends after 20
		// seconds at most.
		for (long end = System.currentTimeMillis() + 20000; !Gui.get(condition); Thread.sleep(50)) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
		}
	}
}
