package galrerel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

import netapp.manage.NaElement;
import netapp.manage.NaServer;

import org.apache.commons.lang.StringEscapeUtils;

import galrerel.menubar.preferences.PreferencesMenu;

/**
 * A connection to an ontap or dfm server, made through NaServer. The constructor asks the
 * server for its version and mode, so a wrong host, port or password fails there. A copy is made
 * for each execution, and runs one API call (or one "netapp" batch of calls) at a time.
 */
public class Server {

	private String serverType;
	private String host;
	private String user;
	private String password;
	private String protocol;
	private int port;
	/** Timeout in seconds, 0 for none. */
	private int timeout;
	/** vFiler or Vserver name, null when not tunneling. */
	private String vTunnel;

	/**
	 * These are set by the constructor. For dfm only version is filled, so the API version stays
	 * 1.0 and clusterMode stays false.
	 */
	private String version;
	private boolean clusterMode = false;
	private int majorVersion = 1;
	private int minorVersion = 0;

	private NaServer naServer;
	private NaElement apiInput;
	private String xmlOutput;
	/**
	 * This stays -1 until the first execute finishes.
	 */
	private long executionTime = -1;
	private boolean done = false;

	/**
	 * Connects and discovers the server version.
	 * 
	 * @param serverType "ontap" or "dfm"
	 * @param protocol "HTTP" or "HTTPS"
	 * @param timeout in seconds, 0 for none
	 * @param vfiler vFiler or Vserver name, or null
	 * @throws Exception if the server cannot be reached, refuses the login or answers unexpectedly
	 */
	public Server(String serverType, String host, String user, String password, String protocol, int port,
			int timeout, String vfiler) throws Exception {
		this.serverType = serverType;
		this.host = host;
		this.user = user;
		this.password = password;
		this.protocol = protocol;
		this.port = port;
		this.timeout = timeout;

		// The first NaServer uses API version 1.0, because the real version is not known yet and
		// vTunnel is still null.
		naServer = createNaServer();
		if (serverType.equals("dfm")) {
			// For DFM only the release string is read; the API version stays 1.0.
			version = naServer.invokeElem(new NaElement("dfm-about")).getChildContent("version");
		} else {
			NaElement ontapiVersion = naServer.invokeElem(new NaElement("system-get-ontapi-version"));
			// A missing or non-numeric child makes parseInt throw, so the constructor fails.
			majorVersion = Integer.parseInt(ontapiVersion.getChildContent("major-version"));
			minorVersion = Integer.parseInt(ontapiVersion.getChildContent("minor-version"));
			NaElement systemVersion = naServer.invokeElem(new NaElement("system-get-version"));
			version = systemVersion.getChildContent("version");
			// Any value but "true", a missing child included, means 7-Mode.
			clusterMode = "true".equals(systemVersion.getChildContent("is-clustered"));
			// Only ONTAP tunnels into a vFiler or Vserver; DFM leaves vTunnel null.
			vTunnel = vfiler;
			// Set up again with the discovered API version, which the tunneling needs.
			naServer = createNaServer();
		}
	}

	/**
	 * A copy for one execution: the settings and discovered version of the given server, with an
	 * NaServer made from them and its own input, output and time.
	 */
	public Server(Server server) throws Exception {
		// The discovered version is copied, so unlike the other constructor this one sends no
		// discovery calls.
		serverType = server.serverType;
		host = server.host;
		user = server.user;
		password = server.password;
		protocol = server.protocol;
		port = server.port;
		timeout = server.timeout;
		vTunnel = server.vTunnel;
		version = server.version;
		clusterMode = server.clusterMode;
		majorVersion = server.majorVersion;
		minorVersion = server.minorVersion;
		// Each copy gets its own NaServer, so copies never share one.
		naServer = createNaServer();
	}

	private NaServer createNaServer() throws Exception {
		NaServer naServer = new NaServer(host, majorVersion, minorVersion);
		// Any server type other than "dfm" is treated as a filer.
		if (serverType.equals("dfm")) {
			naServer.setServerType(NaServer.SERVER_TYPE_DFM);
		} else {
			naServer.setServerType(NaServer.SERVER_TYPE_FILER);
		}
		// The match is on exactly "HTTPS"; anything else, "https" included, means HTTP.
		if (protocol.equals("HTTPS")) {
			naServer.setTransportType(NaServer.TRANSPORT_TYPE_HTTPS);
		} else {
			naServer.setTransportType(NaServer.TRANSPORT_TYPE_HTTP);
		}
		naServer.setPort(port);
		naServer.setStyle(NaServer.STYLE_LOGIN_PASSWORD);
		naServer.setAdminUser(user, password);
		// NaServer takes milliseconds.
		naServer.setTimeout(timeout * 1000);
		// Cluster-Mode tunnels to a Vserver and 7-Mode to a vFiler.
		if (vTunnel != null) {
			if (clusterMode) {
				naServer.setVserver(vTunnel);
			} else {
				naServer.setVfilerTunneling(vTunnel);
			}
		}
		return naServer;
	}

	/**
	 * @param key "login", "server", "port" or "protocol"
	 */
	public String getServerFieldInfo(String key) {
		// Any other key returns null.
		if (key.equals("login")) {
			return user;
		} else if (key.equals("server")) {
			return host;
		} else if (key.equals("port")) {
			return String.valueOf(port);
		} else if (key.equals("protocol")) {
			return protocol;
		}
		return null;
	}

	/**
	 * @return the release the server reports
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @return "ontap" or "dfm"
	 */
	public String getServerType() {
		return serverType;
	}

	public boolean isClusterMode() {
		return clusterMode;
	}

	/**
	 * @return the vFiler or Vserver name, or null
	 */
	public String getVTunnel() {
		return vTunnel;
	}

	/**
	 * @return the API version as "major.minor"
	 */
	public String getApiVersion() {
		return majorVersion + "." + minorVersion;
	}

	/**
	 * The API document name for this server, built as config.ini and the Add API Document dialog
	 * name them: "DFM 5.1", "Ontapi 1.21 Cluster-Mode", "Ontapi 1.21 Vserver" when a Vserver is
	 * targeted, "Ontapi 1.21 7-Mode", and "Ontapi 1.14" for 7-Mode before 1.15.
	 */
	public String getApiDocVersion() {
		if (serverType.equals("dfm")) {
			// Only major.minor of a release such as "5.1.0" names the document.
			Matcher matcher = Pattern.compile("\\d+\\.\\d+").matcher(version);
			// For example, release "5.1.0" gives "DFM 5.1". A version with no digits.digits part
			// is used whole.
			return "DFM " + (matcher.find() ? matcher.group() : version);
		}
		String docName = "Ontapi " + getApiVersion();
		if (clusterMode) {
			if (vTunnel != null) {
				docName += " Vserver";
			} else {
				docName += " Cluster-Mode";
			}
		} else if (majorVersion != 1 || minorVersion >= 15) {
			docName += " 7-Mode";
		}
		return docName;
	}

	/**
	 * Parses the workflow input. A parse error is shown to the user.
	 * 
	 * @return the root "netapp" element, or null if the input does not parse
	 */
	public NaElement getApiElement(String inputXml) {
		try {
			return naServer.getXMLParseInput(inputXml);
		} catch (Exception e) {
			// With a cause, the dialog shows both messages joined by ": ". A null message shows as
			// "null".
			String message = e.getMessage();
			if (e.getCause() != null) {
				message += ": " + e.getCause().getMessage();
			}
			// The dialog is modal and blocks the calling thread until it is closed.
			JOptionPane.showMessageDialog(View.frame, message, "Invalid Input", JOptionPane.ERROR_MESSAGE);
			return null;
		}
	}

	public void setApiInput(NaElement apiInput) {
		this.apiInput = apiInput;
	}

	/**
	 * Sends the API input and times the call. A call that fails in any way gives a failed
	 * "results" element as its output instead of an exception.
	 */
	public void execute() {
		// Cleared first, so isDone is false while the call runs.
		done = false;
		long startTime = System.currentTimeMillis();
		try {
			xmlOutput = naServer.invokeElemForXML(apiInput);
		} catch (Exception e) {
			// The failure gets the same netapp/results shape as a real answer, so display and
			// merging handle it alike. The message is escaped because it goes into an attribute.
			xmlOutput = "<?xml version='1.0' encoding='UTF-8' ?>\n<netapp><results status=\"failed\" reason=\""
					+ StringEscapeUtils.escapeXml(String.valueOf(e.getMessage())) + "\"/></netapp>\n";
		}
		// This covers the whole call, including, on failure, the time until the error was thrown.
		executionTime = System.currentTimeMillis() - startTime;
		// Set only once xmlOutput and executionTime hold this call's values.
		done = true;
	}

	public boolean isDone() {
		return done;
	}

	/**
	 * @return the XML answer of the last call
	 */
	public String getXmlOutput() {
		return xmlOutput;
	}

	/**
	 * @return the time of the last call in milliseconds
	 */
	public long getExecutionTime() {
		return executionTime;
	}

	/**
	 * Joins two outputs into one XML document: the content of the latest "netapp" element is added
	 * at the end of the previous one. When the latest is this server's own answer and the option is
	 * on, a comment with the API name and the execution time goes before it.
	 * 
	 * @param previous the output so far, empty or null for none
	 * @param latest an answer, or output merged earlier
	 */
	public String mergeXMLOutput(String previous, String latest) {
		// Content starts after the '>' that closes the opening netapp tag, so its attributes are
		// skipped. In "<netapp version='1.0'><results/></netapp>" it is "<results/>".
		int contentStart = latest.indexOf('>', latest.indexOf("<netapp")) + 1;
		int contentEnd = latest.lastIndexOf("</netapp>");
		String content = latest.substring(contentStart, contentEnd);
		// The equals check against this server's last output means only a fresh answer is
		// annotated, not merged output passed back in.
		if (latest.equals(xmlOutput) && PreferencesMenu.optionsItem.getCurrentShowAPINameExecutionTime()) {
			String apiName = apiInput.getName();
			// A batch named netapp is labeled with its child API names, for example "a, b".
			if (apiName.equals("netapp")) {
				apiName = "";
				for (NaElement api : apiInput.getChildren()) {
					apiName += (apiName.isEmpty() ? "" : ", ") + api.getName();
				}
			}
			// This gives, for example, "<!-- volume-list-info : 42 ms -->" before the content.
			content = "\n<!-- " + apiName + " : " + executionTime + " ms -->" + content;
		}
		// With no previous output, the latest document is kept whole, including its XML
		// declaration and netapp tags.
		if (previous == null || previous.trim().isEmpty()) {
			return latest.substring(0, contentStart) + content + latest.substring(contentEnd);
		}
		// The content goes before the last closing netapp tag, so the merged document keeps a
		// single root.
		int previousEnd = previous.lastIndexOf("</netapp>");
		return previous.substring(0, previousEnd) + content + previous.substring(previousEnd);
	}
}
