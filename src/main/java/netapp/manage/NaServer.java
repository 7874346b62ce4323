package netapp.manage;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.prefs.Preferences;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLException;

import netapp.manage.http.AuthInfo;
import netapp.manage.http.HTTPClient;
import netapp.manage.http.HTTPException;
import netapp.manage.http.HTTPMessage;
import netapp.manage.http.HTTPRequest;
import netapp.manage.http.HTTPResponse;

/**
 * 
 * Contains the information needed to invoke Data ONTAP APIs on a given server.
 * Once a server is created, the APIs are invoked using the
 * {@link #invokeElem(NaElement)} method. The request is wrapped in a
 * <code>netapp</code> element carrying the API version set on this server.
 * 
 */

public class NaServer {
	/**
	 * Server type indicating that a NetApp Filer is the target of this
	 * connection
	 */
	public static final int SERVER_TYPE_FILER = 1;
	/** Server type indicating that a NetCache is the target */
	public static final int SERVER_TYPE_NETCACHE = 2;
	/** Server type indicating that an agent is the target */
	public static final int SERVER_TYPE_AGENT = 3;
	/** Server type indicating the target is Data ONTAP Operations Manager */
	public static final int SERVER_TYPE_DFM = 4;

	/** Transport type indicating that the communication will happen using HTTP */
	public static final int TRANSPORT_TYPE_HTTP = 1;
	/**
	 * Transport type indicating that the communication will happen using HTTPS
	 */
	public static final int TRANSPORT_TYPE_HTTPS = 2;

	/** Default port to use when TCP to communicate with filer */
	private static final int TCP_PORT_FILER = 80;
	/** Default port to use when TCP to communicate with NetCache */
	private static final int TCP_PORT_NETCACHE = 80;
	/** Default port to use when TCP to communicate with an agent */
	private static final int TCP_PORT_AGENT = 4092;
	/** Default port to use when TCP to communicate with operations manager */
	private static final int TCP_PORT_DFM = 8088;

	/** Server authentication style: Use login and password for authentication */
	public static final int STYLE_LOGIN_PASSWORD = 1;
	/** Server authentication style: Use 'hosts.equiv' for authentication */
	public static final int STYLE_HOSTSEQUIV = 2;
	/** Server authentication style: Use rpc for authentication */
	public static final int STYLE_RPC = 3;
	/**
	 * Server authentication style: Use client certificate for authentication.
	 * Selecting it switches the transport to HTTPS.
	 */
	public static final int STYLE_CERTIFICATE = 4;
	/**
	 * Keystore type: Java Keystore
	 */
	public static final int KEYSTORE_TYPE_JKS = 1;
	/**
	 * Keystore type: PKCS12
	 */
	public static final int KEYSTORE_TYPE_PKCS12 = 2;

	/**
	 * Obsolete authentication styles
	 * 
	 * @see #STYLE_LOGIN_PASSWORD
	 * @see #STYLE_HOSTSEQUIV
	 */
	public static final int LOGIN_PASSWORD = 1;
	/**
	 * Equal to STYLE_HOSTSEQUIV, so either constant selects the same style.
	 */
	public static final int HOSTSEQUIV = 2;

	// URI's to use for remote administration requests to filers or netcaches.
	private static final String FILER_REQUEST_URI = "/servlets/netapp.servlets.admin.XMLrequest_filer";
	private static final String NETCACHE_REQUEST_URI = "/servlets/netapp.servlets.admin.XMLrequest";

	/**
	 * Agents and Operations Manager share the same request path; they differ in default port and
	 * XML preamble.
	 */
	private static final String AGENT_REQUEST_URI = "/apis/XMLrequest";
	private static final String DFM_REQUEST_URI = "/apis/XMLrequest";

	/**
	 * Each preamble ends with CRLF, and the netapp element follows it directly.
	 */
	private static final String FILER_XML_REQUEST = "<?xml version='1.0' encoding='utf-8' ?>\r\n<!DOCTYPE netapp SYSTEM 'file:/etc/netapp_filer.dtd'>\r\n";

	private static final String AGENT_XML_REQUEST = "<?xml version='1.0' encoding='utf-8' ?>\r\n<!DOCTYPE netapp SYSTEM 'file:/etc/netapp_agent.dtd'>\r\n";

	private static final String DFM_XML_REQUEST = "<?xml version='1.0' encoding='utf-8' ?>\r\n<!DOCTYPE netapp SYSTEM 'file:/etc/netapp_dfm.dtd'>\r\n";

	private static final String FILER_NAMESPACE = "http://www.soltevo.com/filer/admin";

	/** SDK VERSION */
	private static final String NMSDK_VERSION = "5.2";
	/** SDK Language */
	private static final String NMSDK_LANGUAGE = "Java";

	/** OS Platform */
	private static String NMSDK_PLATFORM = getPlatformInfo();

	/** Application Name this SDK is being used in **/
	private static String nmsdkAppName = null;

	// The address of the server to contact
	private InetAddress _server;

	// The name of the server to contact
	private String _serverName;

	// The type of the server (Filer/Netcache)
	private int _type;

	// The type of the transport (HTTP/HTTPS)
	private int _transport;

	// The admin login
	private String _login;

	// The admin password
	private String _password;

	// The mode to authentication in to the server
	private int _style;

	// The port to connect to
	private int _port;

	// The major version of the API to use
	private int _major;

	// The minor version of the API to use
	private int _minor;

	// Value of -1 copies the XML request and response to stdout;
	// values above 0 print connection tracing to stderr.
	private int _snoop;

	// Cached HTTP sessions to the server
	private List _sessions;

	// debug style
	private int _debugStyle;

	// An external thread to clean up the HTTP session cache
	private Thread _watcherThread;

	// Whether to use HTTP 1.1 keepalive
	private boolean _keepAlive;

	// A VFiler to tunnel into when operation API is invoked
	private String _vfiler;

	// The last raw XML response, stored when snooping at level -1
	private String _rawXMLOutput = null;

	// any timeout set on this server (milliseconds)
	private int _timeOut;

	/**
	 * Caller-provided Cookie header value; null means no Cookie header is sent.
	 */
	private String cookieValue;

	// AuthInfo representing the SSL client certificate
	private AuthInfo _authInfo;

	// Whether to use TLS or SSLv3
	private boolean _useTLS = true;

	// Per server name: whether TLS may be used
	private static Hashtable _tlsInUse = new Hashtable();

	// Whether the request passed in is already a "netapp" element
	private boolean multipleApis = false;

	// Whether that "netapp" element already carries version and xmlns
	private boolean apiAttributeSet = false;

	/**
	 * Creates an instance of an API server for the given <code>server</code>.
	 * 
	 * <p>
	 * 
	 * The default level of API used for requests is "1.0", the login and
	 * password are set to null, the target type is FILER, the transport type is
	 * HTTP and the authentication style is LOGIN_PASSWORD. The default level of
	 * API used for requests can be changed by using the
	 * {@link #setApiVersion(int, int)} method, the login and password can be
	 * supplied by using the method {@link #setAdminUser(String,String)} or
	 * using method {@link #setStyle(int)} to change the authentication style
	 * needed for server. Keep-alive is disabled by default and can be enabled
	 * via method {@link #setKeepAliveEnabled(boolean)}.
	 * 
	 * @param server
	 *            is the address of the server this connection object will
	 *            represent
	 */

	public NaServer(InetAddress server) {
		/* Set defaults */
		_server = server;
		// getHostName may perform a reverse lookup when the address was created without a name.
		_serverName = server.getHostName();
		_major = 1;
		_minor = 0;
		_login = null;
		_password = null;
		_type = SERVER_TYPE_FILER;
		_transport = TRANSPORT_TYPE_HTTP;
		_style = STYLE_LOGIN_PASSWORD;
		_port = 0;
		_snoop = 0;
		_keepAlive = false;
		_sessions = new ArrayList();
		_watcherThread = null;
		_vfiler = null;
		_debugStyle = 0;
		_rawXMLOutput = null;
		_timeOut = 0;
		// The AuthInfo is keyed by the server name taken at construction.
		_authInfo = new AuthInfo(_serverName);
	}

	/**
	 * Creates an instance of an API server for the given server name. The name
	 * is resolved when the first request is sent.
	 * 
	 * <p>
	 * 
	 * The default level of API used for requests is "1.0", the login and
	 * password are set to null, the target type is FILER, the transport type is
	 * HTTP and the authentication style is LOGIN_PASSWORD. The default level of
	 * API used for requests can be changed by using the
	 * {@link #setApiVersion(int, int)} method, the login and password can be
	 * supplied by using the method {@link #setAdminUser(String,String)} or
	 * using method {@link #setStyle(int)} to change the authentication style
	 * needed for server. Keep-alive is disabled by default and can be enabled
	 * via method {@link #setKeepAliveEnabled(boolean)}.
	 * 
	 * @param serverName
	 *            is the name of the server this connection object will
	 *            represent
	 */
	public NaServer(String serverName) throws UnknownHostException {
		/* Set defaults */
		_serverName = serverName;
		_major = 1;
		_minor = 0;
		_login = null;
		_password = null;
		_type = SERVER_TYPE_FILER;
		_transport = TRANSPORT_TYPE_HTTP;
		_style = STYLE_LOGIN_PASSWORD;
		_port = 0;
		_snoop = 0;
		_keepAlive = false;
		_sessions = new ArrayList();
		_watcherThread = null;
		_vfiler = null;
		_debugStyle = 0;
		_rawXMLOutput = null;
		_timeOut = 0;
		_authInfo = new AuthInfo(_serverName);
	}

	/**
	 * Create a connection object with a given major and minor API version
	 * 
	 */
	public NaServer(InetAddress server, int major, int minor) {
		this(server);
		setApiVersion(major, minor);
	}

	/**
	 * Create a connection object with a given major and minor API version
	 * 
	 */
	public NaServer(String serverName, int major, int minor)
			throws UnknownHostException {
		/* Set defaults */
		_serverName = serverName;
		_login = null;
		_password = null;
		_type = SERVER_TYPE_FILER;
		_transport = TRANSPORT_TYPE_HTTP;
		_style = STYLE_LOGIN_PASSWORD;
		_port = 0;
		_snoop = 0;
		_keepAlive = false;
		_sessions = new ArrayList();
		_watcherThread = null;
		_vfiler = null;
		setApiVersion(major, minor);
		_debugStyle = 0;
		_rawXMLOutput = null;
		_timeOut = 0;
		_authInfo = new AuthInfo(_serverName);
	}

	/**
	 * Sets the major and minor versions of API to be used when sending request
	 * to the <code>server</code>.
	 * 
	 * @param major
	 *            major version number
	 * @param minor
	 *            minor version number
	 */
	public void setApiVersion(int major, int minor) {
		_major = major;
		_minor = minor;
	}

	/**
	 * Closes any server connections and stops the thread that cleans up cached
	 * connections. You must call this method to ensure the connection watching
	 * thread is stopped.
	 */
	public synchronized void close() {
		// Close all cached connections
		setKeepAliveEnabled(false);

		// The sessions were already closed above, so the interrupted watcher finds an empty cache
		// on its next pass, clears the field and exits.
		if (null != _watcherThread) {
			_watcherThread.interrupt();
		}
	}

	/**
	 * Enables or disables HTTP keep-alive, letting the API keep connections to
	 * the filer open between calls. Defaults to False.
	 * 
	 * You should always call {@link #close()} when you're finished with the
	 * ApiServer.
	 * 
	 * @param isEnabled
	 *            boolean indicating whether keep-alive should be enabled.
	 * 
	 */
	public synchronized void setKeepAliveEnabled(boolean isEnabled) {
		if (!isEnabled) {
			HTTPClient session;
			// close all remaining sessions
			for (Iterator iter = _sessions.iterator(); iter.hasNext();) {
				// Each session is removed from the list before it is closed, so the list ends up
				// empty.
				session = (HTTPClient) iter.next();
				iter.remove();
				session.close();
			}

			// Turn off any future keep-alive
			_keepAlive = false;
		} else {
			_keepAlive = true;
		}
	}

	/**
	 * The session cache watchdog. Cleans up any cached HTTPClient instances
	 * which are timed out or otherwise unusable.
	 */
	private synchronized void cleanSessionCache() {
		boolean isHttps = (TRANSPORT_TYPE_HTTPS == _transport);
		Iterator iter = _sessions.iterator();
		HTTPClient session;
		while (iter.hasNext()) {
			// Clean up sessions which are either timed out or incompatible with
			// our setup
			session = (HTTPClient) iter.next();
			// Cached clients are checked against the current transport, address, port, AuthInfo
			// and TLS flag. A setting changed after a session was cached therefore drops that
			// session instead of reusing it.
			if (!session.isCompatible(isHttps, _server, getPort(), _authInfo, _useTLS)
					|| session.isTimedOut()) {
				iter.remove();
				session.close();
			}
		}

		// If that was the last session no point keeping the cleanup around
		if (0 == _sessions.size()) {
			// Clearing the field stops the running watcher and lets the next cacheSession start a
			// new one.
			_watcherThread = null;
		}
	}

	private synchronized HTTPClient getSession() throws IOException {
		HTTPClient session = null;
		boolean isHttps = (TRANSPORT_TYPE_HTTPS == _transport);
		// HOSTSEQUIV has the same value as STYLE_HOSTSEQUIV.
		boolean hostEquiv = (HOSTSEQUIV == _style);

		// A server created by name is resolved on the first request. A failed lookup is reported
		// as IOException rather than UnknownHostException.
		if (_server == null) {
			try {
				_server = InetAddress.getByName(_serverName);
			} catch (UnknownHostException ex) {
				throw new IOException("The host " + _serverName
						+ " could not be resolved");
			}
		}

		/*
		 * First reuse any existing sessions which are still valid
		 */
		boolean sessionResolved = false;
		while (_sessions.size() > 0 && !sessionResolved) {
			// The session is taken out of the cache while it is in use, so two callers never share
			// one HTTPClient. cacheSession puts it back only after a response that allows
			// keep-alive.
			session = (HTTPClient) _sessions.remove(0);
			if (!session.isTimedOut()
					&& session.isCompatible(isHttps, _server, getPort(), _authInfo, _useTLS)) {
				sessionResolved = true;
			} else {
				session.close();
			}
		}

		if (!sessionResolved) {
			session = new HTTPClient(isHttps, _server, getPort(), hostEquiv,
					_timeOut, _authInfo, _useTLS);
		}

		return session;
	}

	private synchronized void cacheSession(HTTPClient client) {
		// Reuse our connection in the future
		_sessions.add(client);

		// Watcher that cleans up unused connections every five seconds in case
		// they time out or become incompatible
		if (null == _watcherThread) {
			_watcherThread = new Thread(new Runnable() {
				public void run() {
					/*
					 * Loop as long as we are the active watcher; the cleanup
					 * drops the watcher once the session cache is empty.
					 */
					Thread watcher = Thread.currentThread();
					// The loop compares thread identity, not just null. It exits once
					// cleanSessionCache clears the field, or once another watcher has replaced
					// this one.
					while (_watcherThread == watcher) {
						cleanSessionCache();
						// This check comes before the sleep so a watcher whose cache just emptied
						// exits at once instead of sleeping five more seconds.
						if (_watcherThread != watcher)
							break;
						try {
							Thread.sleep(5000);
						} catch (InterruptedException e) {
							// The interrupt from close() only cuts the sleep short. The loop
							// condition alone decides whether the thread exits.
							;
						}
					}
				}
			});
			_watcherThread.start();
		}
	}

	/**
	 * Sets the port that will be communicated with. This value will override
	 * the default port. If the user sets the port value back to zero the
	 * default port for the configuration of the API server will be used.
	 * 
	 * @param port
	 *            is port that will be communicated with
	 * 
	 */
	public synchronized void setPort(int port) {
		_port = port;
	}

	/**
	 * Get the port value. If a port has not been set for this server, return
	 * the default port value.
	 * 
	 * @return int corresponding to TCP port number to use for communication
	 */
	public int getPort() {
		// Port 0 means the default for the server type. Example: an agent uses 4092 and Operations
		// Manager uses 8088.
		if (0 != _port) {
			return _port;
		} else {
			switch (_type) {
			case SERVER_TYPE_FILER:
				return TCP_PORT_FILER;
			case SERVER_TYPE_AGENT:
				return TCP_PORT_AGENT;
			case SERVER_TYPE_DFM:
				return TCP_PORT_DFM;
			case SERVER_TYPE_NETCACHE:
				return TCP_PORT_NETCACHE;
			default:
				return TCP_PORT_FILER;
			}
		}
	}

	/**
	 * Set the timeout value or duration for this ApiServer object, in
	 * milliseconds, used for the connections to this server.
	 * <p>
	 * A ZERO (0) value indicates that the connection waits indefinitely or
	 * until the server connection is closed.
	 * 
	 * @param timeout
	 *            positive timeout value in milliseconds
	 * @exception IllegalArgumentException
	 *                if 'timeout' is negative
	 */
	public synchronized void setTimeout(int timeout) {
		// Zero is accepted and means no timeout. Only negative values are rejected.
		if (timeout < 0) {
			throw new IllegalArgumentException("Invalid timeout value: "
					+ timeout);
		}
		_timeOut = timeout;
	}

	/**
	 * Return the timout value or duration for this ApiServer object. If no
	 * timeout has been set or a timout == 0 then a ZERO will be returned.
	 * 
	 * @return timout value, in milliseconds
	 */
	public int getTimeout() {
		return _timeOut;
	}

	/**
	 * Get the current server type.
	 * 
	 * @return server type
	 */
	public int getServerType() {
		return _type;
	}

	private String getURISuffix() {
		switch (_type) {
		case SERVER_TYPE_FILER:
			return FILER_REQUEST_URI;
		case SERVER_TYPE_AGENT:
			return AGENT_REQUEST_URI;
		case SERVER_TYPE_DFM:
			return DFM_REQUEST_URI;
		case SERVER_TYPE_NETCACHE:
			return NETCACHE_REQUEST_URI;
		default:
			return FILER_REQUEST_URI;
		}
	}

	/**
	 * Set the type of the server. It determines the default port, the request
	 * URI and the XML preamble sent to the server.
	 */
	public synchronized void setServerType(int targetServerType) {
		// Only the four known types are accepted. Because of this, the default branches in getPort
		// and getURISuffix cannot be reached through this setter.
		switch (targetServerType) {
		case SERVER_TYPE_FILER:
		case SERVER_TYPE_NETCACHE:
		case SERVER_TYPE_AGENT:
		case SERVER_TYPE_DFM:
			_type = targetServerType;
			return;
		default:
			throw new IllegalArgumentException("Unknown API server type: "
					+ targetServerType);
		}
	}

	/**
	 * Get the transport type being used to contact the server.
	 * 
	 * @return transport type
	 */
	public int getTransportType() {
		return _transport;
	}

	/**
	 * Set the transport type for the ApiServer object. The transport type can
	 * be one of HTTP or HTTPS (Secure (SSL) HTTP) connetions. <blockquote>
	 * 
	 * <code>s.setTransportType(TRANSPORT_TYPE_HTTPS);</code></blockquote> This
	 * method can be called any time before the APIServer is used.
	 * 
	 * @param transportType
	 *            the integer code for the transport type
	 * @exception IllegalArgumentException
	 *                if the integer code is unknown
	 * @see #TRANSPORT_TYPE_HTTP
	 * @see #TRANSPORT_TYPE_HTTPS
	 */
	public synchronized void setTransportType(int transportType) {
		switch (transportType) {
		case TRANSPORT_TYPE_HTTP:
		case TRANSPORT_TYPE_HTTPS:
			_transport = transportType;
			// Leaving HTTPS also turns certificate-based authentication off, because it works only
			// over HTTPS.
			if (_transport != TRANSPORT_TYPE_HTTPS)
				_authInfo.disableCBA();
			if (_transport == TRANSPORT_TYPE_HTTPS) {
				// disable TLS for this server if a previous
				// attempt for it failed.
				Boolean use = (Boolean) _tlsInUse.get(_serverName);
				if (use == null) {
					use = Boolean.TRUE;
					_tlsInUse.put(_serverName, use);
				}
				_useTLS = use.booleanValue();
			}
			return;
		default:
			throw new IllegalArgumentException(
					"Unknown API transport type: " + transportType);
		}
	}

	/**
	 * Set the admin login and password for communicating with the server.
	 * 
	 * @param login
	 *            administration user name
	 * @param password
	 *            password
	 */
	public void setAdminUser(String login, String password) {
		_login = login;
		_password = password;
	}

	/**
	 * Set the authentication style for the API server object. Needed to
	 * determine how to authenticate when communicating with the target server.
	 * 
	 * @param style
	 *            the authentication style for this API server
	 * @exception IllegalArgumentException
	 *                if the authentication style is not a recognized style
	 * @see #LOGIN_PASSWORD
	 * @see #HOSTSEQUIV
	 * @see #STYLE_CERTIFICATE
	 */
	public void setStyle(int style) {
		// STYLE_RPC is accepted here; invokeElemForXML then sends requests over RPC instead of
		// HTTP.
		if (STYLE_LOGIN_PASSWORD != style && STYLE_HOSTSEQUIV != style
				&& STYLE_RPC != style && STYLE_CERTIFICATE != style) {
			throw new IllegalArgumentException("Invalid style: " + style);
		}
		if (STYLE_CERTIFICATE == style) {
			// The transport must be switched first: enableServerCertVerification throws
			// IllegalStateException unless the transport is already HTTPS.
			setTransportType(TRANSPORT_TYPE_HTTPS);
			_authInfo.enableCBA();
			enableServerCertVerification();
		} else
			_authInfo.disableCBA();
		_style = style;
	}

	/**
	 * Sets the debugging level: -1 copies the XML request and response to
	 * stdout, values above 0 print connection tracing to stderr and values
	 * above 1 also print the response bodies.
	 * 
	 * @param val
	 *            the debugging level
	 */
	public void setSnoop(int val) {
		_snoop = val;
		// HTTPClient.snoop is static, so the level set here also applies to connections of every
		// other NaServer.
		HTTPClient.snoop = val;
	}

	/**
	 * Get the authentication style for the API server object.
	 * 
	 * @return the authentication style for this API server
	 */
	public int getStyle() {
		return _style;
	}

	/**
	 * Invokes the Data ONTAP API given as <tt>req</tt> on the server.
	 * <p>
	 * The XML representation of <tt>req</tt> is submitted using the
	 * {@link #invokeElemForXML(NaElement)} method. Multiple APIs may be sent as
	 * children of a <code>netapp</code> element; in that case the whole
	 * <code>netapp</code> response element is returned.
	 * 
	 * <p>
	 * If the server reports the API as failed, an
	 * {@link NaAPIFailedException} is thrown.
	 * 
	 * @param req
	 *            an <code>NaElement</code> object that represents an valid XML
	 *            element request
	 * @return an <code>NaElement</code> object that represents the results
	 *         resulting from the execution of the command
	 * @throws IOException
	 *             on connection level failures
	 * @throws NaAuthenticationException
	 *             if server responds with 401 HTTP code
	 * @throws NaAPIFailedException
	 *             on API defined failures
	 * @throws NaProtocolException
	 *             if the server response is completely unexpected.
	 * 
	 */
	public NaElement invokeElem(NaElement req)
			throws IOException, NaAuthenticationException, NaAPIFailedException,
			NaProtocolException {
		String results = invokeElemForXML(req);

		NaElement out;
		try {
			// An I/O error while parsing is wrapped as NaError, and malformed XML as
			// NaProtocolException.
			out = NaParser.parseTree(new StringReader(results));
		} catch (java.io.IOException ex) {
			throw new NaError("I/O error during XML parsing", ex);
		} catch (org.xml.sax.SAXException ex) {
			throw new NaProtocolException("Malformed XML", ex);
		}

		if (null != out && out.getName().equals("netapp")) {
			/* Did the user send multiple APIs? Return the whole thing. */
			List children = out.getChildren();
			// With more than one child the whole netapp element is returned and no status is
			// checked. A single child is treated as one API result.
			if (children.size() > 1)
				return out;
			NaElement command = out.getChildByName("results");
			if ("passed".equals(command.getAttr("status")))
				return (command);

			String errno = command.getAttr("errno");
			int rc;
			// A failed result without an errno attribute is reported as EINTERNALERROR.
			if (null == errno) {
				// no errno in the response: report a generic request failure
				errno = String.valueOf(NaErrno.EINTERNALERROR);
			}
			// A non-numeric errno is a protocol error, not an API failure.
			try {
				rc = Integer.parseInt(errno);
			} catch (NumberFormatException nfe) {
				throw new NaProtocolException("Malformed errno code: " + errno,
						nfe);
			}
			throw new NaAPIFailedException(rc, command.getAttr("reason"));
		} else {
			throw new NaProtocolException(
					"Output from server doesn't contain <netapp> element.");
		}
	}

	/**
	 * Returns the raw XML response as a <code>String</code> object. This
	 * method may be invoked when only the XML of the output document is
	 * needed. Anything between the <code>&lt;!DOCTYPE</code> declaration and
	 * the <code>&lt;netapp</code> element is removed from the response.
	 * 
	 * @param req
	 *            an <code>NaElement</code> object that represents an valid XML
	 *            element request
	 * @return an <code>String</code> object that represents the entire XML
	 *         of the server response.
	 * @throws IOException
	 *             on connection level failures
	 * @throws NaAuthenticationException
	 *             if server responds with 401 HTTP code
	 * @throws NaAPIFailedException
	 *             on API defined failures
	 * @throws NaProtocolException
	 *             if the server response is completely unexpected.
	 */
	public String invokeElemForXML(NaElement req)
			throws IOException, NaAuthenticationException, NaAPIFailedException,
			NaProtocolException {

		// Is this api "netapp" already?
		multipleApis = false;
		apiAttributeSet = false;
		// These flags are read later by invokeHTTP in the same call, so they are reset at the
		// start of every call.
		if (req.getName().equals("netapp")) {
			multipleApis = true;
			if (req.getAttr("version") != null
					&& req.getAttr("xmlns") != null) {
				apiAttributeSet = true;
			}
		}

		String requestString = req.toString();

		String out;

		// RPC style bypasses HTTP entirely. Transport, port, login and keep-alive settings are not
		// used for it.
		if (STYLE_RPC == _style) {
			out = invokeRPC(requestString);
		} else {
			out = invokeHTTP(requestString);
		}

		// The raw response is stored only at snoop level -1.
		if (_snoop == -1) {
			setRawXMLOutput(out);
			System.out.println("OUTPUT:\n" + out);
		}
		if (_snoop > 1) {
			System.err.println("BODY =====\n" + out + "\n===== END BODY");
		}

		/*
		 * The response carries a doctype and preamble ahead of the
		 * <netapp> element. Look for them and cut out the doctype.
		 */
		if (0 == out.length()) {
			// An empty body is rejected before any searching, so callers never see an empty
			// string.
			throw new NaProtocolException("body of server response empty");
		}
		// Everything between the doctype and the netapp element is cut out. Example: "<?xml
		// ...?>\r\n<!DOCTYPE netapp ...>\r\n<netapp ...>" becomes "<?xml ...?>\r\n<netapp ...>".
		int doctypeAt = out.indexOf("<!DOCTYPE");
		int netappAt = out.indexOf("<netapp");
		if (doctypeAt < 0) {
			throw new NaProtocolException(
					"server response did not contain <!DOCTYPE>");
		}
		// A response that has a doctype but no "<netapp" element is always rejected, and the
		// response text is included in the message.
		if (netappAt < 0) {
			netappAt = out.indexOf("<", doctypeAt);
			if (netappAt < 0) {
				throw new NaProtocolException(
						"Output from server doesn't contain <netapp> element.");
			} else {
				throw new NaProtocolException("Unexpected tag found: "
						+ out.substring(0, doctypeAt) + out.substring(netappAt));
			}
		}

		StringBuffer buf = new StringBuffer();
		buf.append(out.substring(0, doctypeAt)).append(
				out.substring(netappAt, out.length()));

		if (_snoop > 1) {
			System.err.println("MODIFIED BODY =====\n" + buf.toString()
					+ "\n===== END MODIFIED BODY");
		}

		return buf.toString();
	}

	private String invokeHTTP(String requestString)
			throws IOException, NaAuthenticationException, NaProtocolException {

		HTTPRequest httpReq;
		HTTPResponse httpRsp;
		HTTPClient session;
		String xml = null;

		/* Construct the request string in an internal encoding */

		httpReq = new HTTPRequest(HTTPMessage.METHOD_POST, getURISuffix(),
				HTTPMessage.VERSION_1_0);

		// Both attributes stay empty unless set, so they are left out of the netapp element.
		String vfiler_attr = "";
		if (_vfiler != null) {
			vfiler_attr = " vfiler='" + _vfiler + "'";
		}

		String nmsdk_app_attr = "";
		if (nmsdkAppName != null) {
			nmsdk_app_attr = " nmsdk_app='" + nmsdkAppName + "'";
		}

		byte[] contents;
		try {
			switch (_type) {
			case SERVER_TYPE_FILER:
				xml = FILER_XML_REQUEST;
				break;
			case SERVER_TYPE_AGENT:
				xml = AGENT_XML_REQUEST;
				break;
			case SERVER_TYPE_DFM:
				xml = DFM_XML_REQUEST;
				break;
			case SERVER_TYPE_NETCACHE:
				// A NetCache gets no XML preamble; the netapp element starts the body.
				xml = "";
				break;
			}

			// A caller's netapp element that already has version and xmlns is sent unchanged. This
			// server's API version, vfiler and nmsdk attributes are not added.
			if (apiAttributeSet == true) {
				contents = new StringBuffer()
						.append(xml).append(requestString).append("\r\n")
						.toString().getBytes("UTF-8");
			} else {
				// If the request is already a "netapp" element, remove the netapp tags
				if (multipleApis == true) {
					// replaceFirst removes only a bare "<netapp>" with no attributes, while
					// replaceAll removes every closing tag. Example: "<netapp><a/><b/></netapp>"
					// becomes "<a/><b/>", which is then wrapped again below.
					requestString = requestString.replaceFirst("<netapp>", "");
					requestString = requestString.replaceAll("</netapp>", "");
				}

				// The version attribute is major and minor joined by a dot. Example:
				// setApiVersion(1, 15) sends version='1.15'.
				contents = new StringBuffer().append(xml)
						.append("<netapp version='").append(_major).append(".")
						.append(_minor).append("' xmlns='")
						.append(FILER_NAMESPACE).append("'").append(vfiler_attr)
						.append(" nmsdk_version='").append(NMSDK_VERSION)
						.append("'").append(" nmsdk_platform='")
						.append(NMSDK_PLATFORM).append("'")
						.append(" nmsdk_language='").append(NMSDK_LANGUAGE)
						.append("'").append(nmsdk_app_attr).append(">")
						.append(requestString).append("</netapp>\r\n")
						.toString().getBytes("UTF-8");
			}
		} catch (java.io.UnsupportedEncodingException ex) {
			throw new NaError("Failed UTF-8 encoding", ex);
		}

		if (_snoop == -1) {
			System.out.println("INPUT:\n" + xml + "<netapp" + vfiler_attr
					+ " xmlns='" + FILER_NAMESPACE + " ' " + " version='"
					+ _major + "." + _minor + "'" + " nmsdk_version='"
					+ NMSDK_VERSION + "'" + " nmsdk_platform='"
					+ NMSDK_PLATFORM + "'" + " nmsdk_language='"
					+ NMSDK_LANGUAGE + "'" + nmsdk_app_attr + ">"
					+ requestString + "</netapp>\r\n");
		}

		httpReq.setContents(contents);

		/* Set caller provided cookie */
		if (cookieValue != null) {
			// The cookie is sent as given on every call until it is changed.
			httpReq.setHeader("Cookie", cookieValue);
		}
		
		// The length is the byte count after UTF-8 encoding, not the character count. Example: "é"
		// is one character but two bytes.
		httpReq.setHeader("Content-Length", "" + contents.length);
		// Basic authorization is sent for every style except hosts.equiv, including the
		// certificate style. HOSTSEQUIV and STYLE_HOSTSEQUIV share the value 2, so either name
		// matches here.
		if (_style != STYLE_HOSTSEQUIV) {
			httpReq.setBasicAuthorization(_login, _password);
		}

		if (_keepAlive) {
			httpReq.setHeader("Connection", "Keep-Alive");
		}

		/*
		 * Sending the request can fail when the server has closed a reused
		 * connection. In that case retry with another connection; a failure
		 * on a fresh connection is thrown.
		 */

		while (true) {
			// Do we have a good session to reuse?
			session = getSession();
			// A use count of zero means getSession just created this client instead of taking one
			// from the cache. Only reused connections are retried, so the loop ends once the cache
			// is drained: a failure on a new connection is rethrown.
			boolean isFreshSession = 0 == session.getUseCount();

			if (_snoop > 0) {
				System.err.println(isFreshSession ? "*** Using new connection"
						: "*** Reusing existing connection");
			}

			try {
				httpRsp = session.doRequest(httpReq);
			} catch (IOException e) {
				// The failed client is closed and never cached again. The next pass asks
				// getSession for another cached client or a new one.
				session.close();
				/*
				 * This case will be true if we break a tls connection, if so,
				 * we can retry again as SSLv3.
				 */
				if (_useTLS && (e.getCause() instanceof SSLException)) {
					String msg = e.getMessage();
					// The fallback is taken only when the cause is an SSLException and its message
					// contains "bad_record_mac". Any other SSL failure follows the normal retry
					// rules.
					if (msg != null && msg.indexOf("bad_record_mac") != -1) {
						/*
						 * This server does not support TLSv1,
						 * disable TLS for this server.
						 */
						_tlsInUse.put(_serverName, Boolean.FALSE);
						// _tlsInUse is static and keyed by server name, so this also affects later
						// NaServer instances for the same name. Their setTransportType(HTTPS)
						// starts them with TLS off as well.
						_useTLS = false;

						/*
						 * And try again
						 */
						if (_snoop > 0)
							System.err
									.println("*** Failed TLSv1 attempt for server "
											+ _serverName + ", trying SSLv3 ..");
						// This retry happens even on a fresh session, but at most once per
						// instance, because _useTLS is now false and the check above no longer
						// matches.
						continue;
					}
				}
				if (isFreshSession) {
					/* Don't retry on failure of a new connection */
					throw e;
				}
				if (_snoop > 0) {
					System.err.println("*** Failed attempt (" + e
							+ ") trying again");
				}
				// A reused connection failed, try again
				continue;
			} catch (HTTPException e2) {
				session.close();
				throw new NaProtocolException("HTTP protocol error", e2);
			}

			/*
			 * If keep-alive is on, then cache this client
			 */
			if (_keepAlive && httpRsp.canKeepAlive()) {
				if (_snoop > 0) {
					System.err.println("*** Saving connection for future use");
				}
				cacheSession(session);
			} else {
				if (_snoop > 0) {
					System.err.println("*** Closing non-reusable connection");
				}
				session.close();
			}
			// 401 Unauthorized
			if (HttpURLConnection.HTTP_UNAUTHORIZED == httpRsp.getStatusCode()) {
				throw new NaAuthenticationException("Authorization failed");
			}
			// anything but 200 OK
			if (HttpURLConnection.HTTP_OK != httpRsp.getStatusCode()) {
				throw new NaProtocolException("Unexpected HTTP response: "
						+ httpRsp.getStatusCode() + " "
						+ httpRsp.getReasonPhrase());
			}
			try {
				// The response body is always decoded as UTF-8.
				return new String(httpRsp.getContents(), "UTF-8");
			} catch (java.io.UnsupportedEncodingException ex) {
				throw new NaError("Failed UTF-8 decoding", ex);
			}
		}
	}

	/**
	 * Parses the XML String input and returns an <code>NaElement</code> object.
	 * 
	 * @param input
	 *            an <code>String</code> object that represents a valid XML
	 *            element request to be parsed
	 * @return an <code>NaElement</code> object representing the parsed XML String.
	 * @throws IOException
	 * @throws org.xml.sax.SAXException
	 * @throws NaProtocolException
	 * 
	 */
	public NaElement getXMLParseInput(String input)
			throws java.io.IOException, org.xml.sax.SAXException,
			NaProtocolException {
		NaElement out = null;
		try {
			out = NaParser.parseTree(new StringReader(input));
		} catch (java.io.IOException ex) {
			throw new NaError("I/O error during XML parsing", ex);
		} catch (org.xml.sax.SAXException ex) {
			throw new NaProtocolException("Malformed XML", ex);
		}
		return out;
	}

	/**
	 * Stores the raw XML response
	 * 
	 * @param r
	 *            raw XML
	 */
	private void setRawXMLOutput(String r) {
		_rawXMLOutput = r;
	}

	/**
	 * 
	 * Internal method for invoking an RPC request.
	 * 
	 * @param requestString
	 *            the command XML to invoke
	 * @return the response XML
	 * @exception IOException
	 *                for underlying I/O errors
	 * 
	 */

	private String invokeRPC(String requestString)
			throws IOException, NaAuthenticationException, NaProtocolException {
		NaInvokable target;

		/*
		 * Use reflection so that the core API doesn't need to visibly
		 * import/reference the NaRPC layer.
		 */
		try {
			// The RPC target is loaded by name, so it has to be on the classpath. Each loading
			// failure becomes an NaError.
			Class cls = Class.forName("netapp.manage.NaRPCTarget");
			target = (NaInvokable) cls.newInstance();
		} catch (java.lang.ClassNotFoundException ex) {
			throw new NaError("Failed to load RPC library", ex);
		} catch (java.lang.InstantiationException ex) {
			throw new NaError("Failed to instantiate RPC library", ex);
		} catch (java.lang.IllegalAccessException ex) {
			throw new NaError("Illegal access loading RPC library", ex);
		}

		target.setHostname(_serverName);

		// An RPC request gets no XML preamble and no vfiler or nmsdk attributes; only the version
		// and namespace are added.
		return (target.invoke(new StringBuffer().append("<netapp version='")
				.append(_major).append(".").append(_minor)
				.append("' xmlns='").append(FILER_NAMESPACE).append("'>")
				.append(requestString).append("</netapp>\r\n").toString()));
	}

	/*
	 * Get a string indicating the current transport
	 */
	private String getTransportString() {
		switch (_transport) {
		case TRANSPORT_TYPE_HTTP:
			return "HTTP";
		case TRANSPORT_TYPE_HTTPS:
			return "HTTPS";
		default:
			return Integer.toString(_transport);
		}
	}

	/*
	 * Get a string indicating the current auth style
	 */
	private String getAuthStyleString() {
		switch (_style) {
		case STYLE_LOGIN_PASSWORD:
			return "password";
		case STYLE_HOSTSEQUIV:
			return "host-equiv";
		case STYLE_RPC:
			return "RPC";
		case STYLE_CERTIFICATE:
			return "CERTIFICATE";
		default:
			return Integer.toString(_style);
		}
	}

	/**
	 * Return a string describing this API server instance. This method may be
	 * useful for debugging and tracing.
	 */
	public String toString() {
		StringBuffer str = new StringBuffer();

		str.append("[ ");

		// the address is only resolved once a request has been sent
		str.append("server=" + (_server != null ? _server.getHostName() : _serverName));
		str.append(",");

		str.append("uri=" + getURISuffix());
		str.append(",");

		str.append("login=" + _login);
		str.append(",");

		// don't print out the password
		str.append("password=(hidden)");
		str.append(",");

		str.append("auth-style=" + getAuthStyleString());
		str.append(",");

		str.append("protocol=" + getTransportString());
		str.append(",");

		str.append("port=" + getPort());
		str.append(",");

		str.append("version=" + _major + "." + _minor);

		str.append(" ]");

		return str.toString();
	}

	/**
	 * Enable virtual filer (<b>vfiler</b>) is used for sending API to the
	 * vfiler. If a traget vfiler name is set, the APIs (created using ONTAPI
	 * major version <code>1</code> and minor version more than <code>6</code>)
	 * are going to be invoked on the vfiler. To disable sending onward APIs to
	 * the vfiler, this method needs to be called with argument as
	 * <code>null</code>.
	 * <p>
	 * <b><i>Note: The method to enable the virtual filer tunneling is only
	 * available with ONTAPI 1.7 or higher</i></b>
	 */
	public synchronized void setVfilerTunneling(String vfiler_name) {
		if (_major >= 1 && _minor >= 7) {
			_vfiler = vfiler_name;
		} else {
			throw new IllegalArgumentException(
					"ONTAPI version must be at least 1.7 to send API to a vfiler");
		}
	}

	/**
	 * Sets the value for the "Cookie" HTTP heder value for the next API call
	 * for this ApiServer.
	 * <p>
	 * This routine may be used by programmers to specify their own keep-alive
	 * information such as "JSESSIONID". Remember that keep-alive cookie values
	 * may have limited lifetimes.
	 * 
	 * @param cookie
	 *            name=value representing the keep-alive header.
	 */
	public void setCookie(String cookie) {
		/*
		 * The field contents are not checked here.
		 */
		cookieValue = cookie;
	}

	/**
	 * Gets the value for the "Cookie" HTTP header value set on the ApiServer
	 * object.
	 * <p>
	 * If no cookie has been set, this method will return <code>null</code>.
	 * 
	 * @return keep alive information
	 */
	public String getCookie() {
		return cookieValue;
	}

	/**
	 * Sets the vserver the APIs are sent to. If a target vserver name is set,
	 * the APIs (created using ONTAPI major version <code>1</code> and minor
	 * version <code>15</code> or more) are going to be invoked on the vserver.
	 * The name must not be <code>null</code>.
	 * <p>
	 * <b><i>Note: The method is only available with ONTAPI 1.15 or
	 * higher</i></b>
	 */
	public synchronized void setVserver(String vserver_name) {
		if (vserver_name == null) {
			// Null is rejected here, whereas setVfilerTunneling accepts null to stop tunneling.
			throw new NullPointerException("vserver name must not be null");
		}
		// The vserver is stored in the same field as the vfiler, so it is sent as the vfiler
		// attribute of the request.
		if (_major >= 1 && _minor >= 15) {
			_vfiler = vserver_name;
		} else {
			throw new IllegalArgumentException(
					"ONTAPI version must be at least 1.15 to send API to a vserver");
		}
	}

	/**
	 * Method to get the vserver name of the <b>vfiler</b> is used for sending
	 * API to the vfiler.
	 * <p>
	 * <b><i>Note: The method to enable the virtual filer tunneling is only
	 * available with ONTAPI 1.15 or higher</i></b>
	 */
	public synchronized String getVserver() {
		return _vfiler;
	}

	/**
	 * Set the key store to be used when connecting to the server, without a
	 * separate password for the keys.
	 * 
	 * @param file
	 *            Key store file (JKS or PKCS12 format)
	 * @param password
	 *            Password for the key store
	 */
	public void setKeyStore(String file, String password) {
		setKeyStore(file, password, null);
	}

	/**
	 * Set the key store to be used when connecting to the server
	 * 
	 * @param file
	 *            Key store file (JKS or PKCS12 format)
	 * @param storePassword
	 *            Password for the key store
	 * @param keyPassword
	 *            Password for the keys in the key store (if any)
	 */
	public void setKeyStore(String file, String storePassword,
			String keyPassword) {
		if (file == null)
			throw new IllegalArgumentException("KeyStore file cannot be null");
		_authInfo.setKeyStore(file, storePassword, keyPassword);
	}

	/**
	 * Set the key store type of the key store specified using setKeyStore.
	 * 
	 * @param type
	 *            Type of the key store
	 */
	public void setKeyStoreType(int type) {
		switch (type) {
		case KEYSTORE_TYPE_JKS:
			_authInfo.setKeyStoreType("JKS");
			break;
		case KEYSTORE_TYPE_PKCS12:
			_authInfo.setKeyStoreType("PKCS12");
			break;
		default:
			throw new IllegalArgumentException("Invalid keystore type: "
					+ type);
		}
	}

	/**
	 * Enable server certificate verification when connecting to the server over
	 * HTTPs. Only allowed with the HTTPS transport.
	 */
	public void enableServerCertVerification() {
		// Only valid with HTTPS, so setTransportType(TRANSPORT_TYPE_HTTPS) must be called first.
		if (_transport != TRANSPORT_TYPE_HTTPS)
			throw new IllegalStateException(
					"Server certificate verification can only be enabled for HTTPS transport");
		_authInfo.enableServerCertVerification();
	}

	/**
	 * Disable server certificate verification when connecting to the server
	 * over HTTPs
	 */
	public void disableServerCertVerification() {
		if (_transport != TRANSPORT_TYPE_HTTPS)
			throw new IllegalStateException(
					"Server certificate verification can only be disabled for HTTPS transport");
		_authInfo.disableServerCertVerification();
	}

	/**
	 * Check if server certificate verification is enabled.
	 * 
	 * @return True if server certificate verification is enabled, and False
	 *         otherwise
	 */
	public boolean isServerCertVerificationEnabled() {
		return _authInfo.isServerCertVerificationEnabled();
	}

	/**
	 * Enable hostname verification when connecting to the server over HTTPS.
	 * Server certificate verification has to be enabled before this method can
	 * be called.
	 */
	public void enableHostnameVerification() {
		// Hostname verification depends on server certificate verification, so that must be
		// enabled first.
		if (!_authInfo.isServerCertVerificationEnabled())
			throw new IllegalStateException(
					"Server certificate verification is not enabled");
		_authInfo.enableHostnameVerification();
	}

	/**
	 * Disable hostname verification when connecting to the server over HTTPS.
	 * Server certificate verification has to be enabled before this method can
	 * be called.
	 */
	public void disableHostnameVerification() {
		if (!_authInfo.isServerCertVerificationEnabled())
			throw new IllegalStateException(
					"Server certificate verification is not enabled");
		_authInfo.disableHostnameVerification();
	}

	/**
	 * Check if hostname verification is enabled when connecting over HTTPS.
	 * 
	 * @return True if hostname verification is enabled, and False otherwise
	 */
	public boolean isHostnameVerificationEnabled() {
		return _authInfo.isHostnameVerificationEnabled();
	}

	/**
	 * Set the trust store that has the chain certificates used to verify the
	 * server certificate
	 * 
	 * @param file
	 *            Truststore file
	 */
	public void setTrustStore(String file) {
		if (file == null) {
			throw new IllegalArgumentException("TrustStore file cannot be null");
		}
		_authInfo.setTrustStore(file);
	}

	/**
	 * Enable TLS used to connect to the server. By default the protocol used is
	 * TLSv1. This method re-enables TLS after it has been disabled.
	 */
	public void enableTLS() {
		// This changes only this instance. The per-name record in _tlsInUse is left alone, so a
		// later setTransportType(HTTPS) applies the recorded value again.
		if (_transport != TRANSPORT_TYPE_HTTPS)
			throw new IllegalStateException(
					"TLSv1 protocol can only be enabled for HTTPS transport");
		_useTLS = true;
	}

	/**
	 * Disable TLS (enable SSLv3) used to connect to the server. By default the
	 * protocol used is TLSv1. In case you find that the server does not support
	 * TLS, this method can be used to enable SSLv3
	 */
	public void disableTLS() {
		if (_transport != TRANSPORT_TYPE_HTTPS)
			throw new IllegalStateException(
					"TLSv1 protocol can only be disabled for HTTPS transport");
		_useTLS = false;
	}

	/**
	 * Check if TLSv1 is enabled
	 * 
	 * @return True if TLSv1 is enabled, False otherwise
	 */
	public boolean isTLSEnabled() {
		return _useTLS;
	}

	/**
	 * Sets an identifier for Application using NM SDK java api. It is sent
	 * with each HTTP request.
	 * 
	 * @param nmsdkAppName
	 *            - Application name using NM SDK Java
	 */
	public static void setApplicationName(String nmsdkAppName) {
		// The application name is static, so it is sent with the requests of every NaServer
		// instance.
		NaServer.nmsdkAppName = nmsdkAppName;
	}

	/**
	 * Return Application name set by using setApplicationName() method
	 * 
	 * @return String - Application name If application name is not set, it will
	 *         return null
	 */
	public static String getApplicationName() {
		return NaServer.nmsdkAppName;
	}

    /**
     * Method to retrieve OS Platform information
     * Uses System Property 'os.name'
     * For Windows, queries registry for keys
     *   HKLM\SOFTWARE\Microsoft\Windows NT\CurrentVersion\ProductName
     *   HKLM\SYSTEM\CurrentControlSet\Control\Session Manager\Environment\PROCESSOR_ARCHITECTURE
     */

    private static String getPlatformInfo()
    {
		String osname = System.getProperty("os.name");
		String platform = "";

        // Windows is detected by the "Windows" prefix of os.name.
        if (osname.startsWith("Windows")) {
			return(getWindowsPlatformInfo());
        } else {
			// This will work only for Linux, Solaris, HP-UX or AIX.
			Runtime rt = Runtime.getRuntime();
			String[] command;
			String info1 = "";
			String info2 = "";

			try {
				if (osname.equals("Linux")) {

					if (new File("/etc/SuSE-release").exists()) {
						command = new String[] { "sh", "-c", "head -n 1 /etc/SuSE-release && uname -p" };
					} else {
						command = new String[] { "sh", "-c", "head -n 1 /etc/issue && uname -p" };
					}

					Process proc = rt.exec(command);
					// The code waits for the command to finish before reading its exit value. A
					// nonzero exit falls back to os.name.
					proc.waitFor();
					if(proc.exitValue() != 0) {
						return(osname);
					}
					BufferedReader stdInput = new BufferedReader(
							new InputStreamReader(proc.getInputStream()));

					info1 = stdInput.readLine();
					info2 = stdInput.readLine();
					stdInput.close();

					//To remove "(i586)" part from the <vendor_info1>
					//Example: SUSE LINUX Enterprise Server 10 (i586) - we should
					//get only the vendor info as "SUSE LINUX Enterprise Server 10"
					String regex = "(.*?) \\(.*?\\)";
					Pattern pattern = Pattern.compile(regex);
					Matcher matcher = pattern.matcher(info1); 
					if (matcher.find()) {
					    info1 =matcher.group(1);
					}
					platform = info1 + " " + info2;

				} else if (osname.equals("SunOS")) {
					command = new String[] { "sh", "-c", "uname -srp && isainfo -b" };

					Process proc = rt.exec(command);
					proc.waitFor();
					if(proc.exitValue() != 0) {
						return(osname);
					}
					BufferedReader stdInput = new BufferedReader(
							new InputStreamReader(proc.getInputStream()));

					info1 = stdInput.readLine();
					info2 = stdInput.readLine();
					// The bit count from the second line is suffixed with "-bit". Example: "64"
					// becomes "64-bit".
					info2 += "-bit";

					platform = info1 + " " + info2;
					stdInput.close();

				} else if (osname.equals("HP-UX")) {
					command = new String[] { "sh", "-c", "uname -srm" };

					Process proc = rt.exec(command);
					proc.waitFor();
					if(proc.exitValue() != 0) {
						return(osname);
					}
					BufferedReader stdInput = new BufferedReader(
							new InputStreamReader(proc.getInputStream()));

					platform = stdInput.readLine();
					stdInput.close();

				} else if (osname.equals("AIX")) {
					String info3;
					command = new String[] { "sh", "-c", "uname -sp && oslevel && getconf KERNEL_BITMODE" };

					Process proc = rt.exec(command);
					proc.waitFor();
					if(proc.exitValue() != 0) {
						return(osname);
					}
					BufferedReader stdInput = new BufferedReader(
							new InputStreamReader(proc.getInputStream()));

					info1 = stdInput.readLine(); // uname -sp
					info2 = stdInput.readLine(); // version
					info3 = stdInput.readLine(); // bit mode

					stdInput.close();

					String[] tokens = info1.split("\\s+");

					platform = tokens[0] + " " + info2 + " " + tokens[1] + " " + info3 + "-bit";
				} else {
					return(osname);
				}
			} catch (Exception e) {
				return(osname);
			}
		}

		return(platform);
	}

    // Get Windows Platform Info -
    // e.g.: Windows Server 2008 Enterprise IA64
    //       Windows Server 2003 Standard Edition AMD64
    private static String getWindowsPlatformInfo()
	{
		String platform = "";
		String info1;
		String info2;
		String keyName;

		// Get Product Name
		keyName = "SOFTWARE\\Microsoft\\Windows NT\\CurrentVersion";
		info1 = getWindowsRegistryValue(keyName, "ProductName");
		// If no product name is found, the result is the plain os.name value.
		if(info1 != null) {
			// Get Architecture info
			keyName = "SYSTEM\\CurrentControlSet\\Control\\Session Manager\\Environment";
			info2 = getWindowsRegistryValue(keyName, "PROCESSOR_ARCHITECTURE");
			if(info2 != null) {
				platform = info1 + " " + info2;
			} else {
				platform = info1;
			}
		} else {
			platform = System.getProperty("os.name");
		}

		return(platform);
	}

    // Read Windows Registry value - (via java Reflection)
	private static String getWindowsRegistryValue(String keyName, String valueName)
	{
		Class base;
		Method openKey, closeKey, queryValue;
		String queryValueString = null;
		Integer rootKeys = new Integer(0x80000002);
		Integer keyAccess = new Integer(0x20019);
		int[] openKeyResult;
		Integer hKey;
		byte[] byteSymbol;

		try {
			// The registry methods are private methods reached through reflection on the class of
			// Preferences.userRoot(). Any failure to find, open or call them returns null.
			base = Preferences.userRoot().getClass();

			Class[] openSignature =
			{ Integer.TYPE, byte[].class, Integer.TYPE };
			Class[] closeSignature =
			{ Integer.TYPE };
			Class[] querySignature =
			{ Integer.TYPE, byte[].class };

			openKey = base.getDeclaredMethod("WindowsRegOpenKey", openSignature);
			closeKey = base.getDeclaredMethod("WindowsRegCloseKey",closeSignature);
			queryValue = base.getDeclaredMethod("WindowsRegQueryValueEx", querySignature);

			openKey.setAccessible(true);
			queryValue.setAccessible(true);
			closeKey.setAccessible(true);

			openKeyResult = (int[]) openKey.invoke(null, rootKeys,
					stringToByteArray(keyName), keyAccess);

			// Index 1 of the result is checked as a status and index 0 holds the key handle. A
			// nonzero status returns null.
			if(openKeyResult[1] != 0) {
				return(null);
			} else {
				hKey = new Integer(openKeyResult[0]);
				byteSymbol = (byte[]) queryValue.invoke(null, hKey,
						stringToByteArray(valueName));
				// The key is closed before the null check, so the handle is released on that path
				// too.
				closeKey.invoke(null, hKey);

				if(byteSymbol == null) {
					return(null);
				}

				// String.trim also removes the trailing zero byte, since it strips every character
				// up to U+0020.
				queryValueString = new String(byteSymbol);
			}

		} catch (Exception e) {
			return(null);
		}

		return(queryValueString.trim());
	}

	private static byte[] stringToByteArray(String value)
	{
		// Each character becomes one byte holding its low 8 bits, followed by a terminating zero.
		// Example: "ab" gives {'a', 'b', 0}, which is 3 bytes.
		byte[] ret = new byte[value.length() + 1];

		for (int i = 0; i < value.length(); i++) {
			ret[i] = (byte) value.charAt(i);
		}

		ret[value.length()] = 0;

		return ret;
	}
}
