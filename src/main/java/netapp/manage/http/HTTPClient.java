/*
 * Opens plain or SSL client sockets to one host and port, then sends HTTP requests over them and
 * reads the responses. The constructor builds and connects the socket in one step, so an instance
 * is usable as soon as it exists. For SSL, makeSSLFactory picks key and trust managers from an
 * AuthInfo. Factories for the no-authentication case are cached in a static field guarded by
 * _lock. The isCompatible, getUseCount and isTimedOut methods let a caller decide whether an open
 * client can be reused for new connection settings. CustomX509TrustManager adds certificate-path,
 * validity and hostname checks on top of the platform trust manager.
 */
package netapp.manage.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.channels.IllegalBlockingModeException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import javax.net.SocketFactory;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import netapp.manage.NaCertificateException;

import sun.security.util.HostnameChecker;

public class HTTPClient {

    /**
     * Idle limit used by isTimedOut, measured from the last completed request or from
     * construction.
     */
    private static final long TIMEOUT = 30000; // 30s
    /**
     * Shared monitor that serializes calls to makeSSLFactory, so the check and the store of
     * _defaultSSLFactory happen together.
     */
    private static Object _lock = new Object();
    private static SocketFactory _plainFactory;
    private SocketFactory _sslFactory;
    /**
     * Cached factory shared by every client whose AuthInfo asks for neither client certificates
     * nor server verification; it stays null until the first such SSL client is built.
     */
    private static SocketFactory _defaultSSLFactory;
    private boolean _useTLS;

    public static int snoop = 0;

    private boolean _ssl;
    private InetAddress _host;
    private int _port;
    private Socket _sock;
    private OutputStream _out;
    private InputStream _in;
    /**
     * Counts completed doRequest calls; reset to zero by the constructor.
     */
    private int _useCount;
    private long _lastTimeUsed;
    /**
     * Zero or less means connect without an explicit timeout and leave the socket's read timeout
     * unset.
     */
    private int _timeOut; // in milli seconds
    private AuthInfo _authInfo; // null if no PKI authentication

    static {
        _plainFactory = SocketFactory.getDefault();
        _defaultSSLFactory = null;
    }

    /**
     * Builds the socket factory for SSL connections, returning the cached default factory when no
     * authentication is requested. Example: a null authInfo, or one with CBA and server
     * verification both off, reuses _defaultSSLFactory once it has been set. Any other authInfo
     * gets a new SSLContext every time.
     */
    private static SocketFactory makeSSLFactory(AuthInfo authInfo)
            throws GeneralSecurityException, IOException {
        KeyManager[] km = null;
        TrustManager[] tm = null;
        SSLSocketFactory sf = null;

        boolean noAuth = false;
        try {
            if (authInfo == null || (authInfo.isCBAEnabled() == false
                    && authInfo.isServerCertVerificationEnabled() == false)) {
                noAuth = true;
            }
            // The cache is used only for the no-authentication case, because other factories
            // depend on per-AuthInfo key stores and host names.
            if (noAuth && _defaultSSLFactory != null) {
                return _defaultSSLFactory;
            }

            // Client key managers are loaded only when CBA is on and a key store file is set;
            // otherwise km stays null and no client certificate is offered.
            if (authInfo != null && authInfo.isCBAEnabled()
                    && authInfo.getKeyStoreFile() != null) {
                km = getKeyManagers(authInfo);
            }

            // With verification off, the trust managers from getDefaultTrustManagers accept any
            // server chain without checking it.
            if (authInfo != null && authInfo.isServerCertVerificationEnabled() == true) {
                tm = getTrustManagers(authInfo);
            } else {
                tm = getDefaultTrustManagers();
            }

            // A fresh context per call, so factories built for different AuthInfo settings never
            // share key or trust managers.
            SSLContext ctx = SSLContext.getInstance("SSL");
            ctx.init(km, tm, new SecureRandom());
            sf = ctx.getSocketFactory();
            // Only the no-authentication factory is stored for reuse, and every later noAuth
            // caller then receives this same instance.
            if (noAuth) {
                _defaultSSLFactory = sf;
            }

        } catch (GeneralSecurityException exp) {
            throw exp;
        } catch (IOException exp) {
            throw exp;
        }
        return sf;
    }

    /**
     * Returns a single trust manager whose server and client checks return without throwing, so
     * every chain is accepted, and which reports no accepted issuers.
     */
    private static X509TrustManager[] getDefaultTrustManagers() {
        return new X509TrustManager[] { new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType)
                        throws CertificateException {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType)
                        throws CertificateException {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }};
    }

    /**
     * Wraps one CustomX509TrustManager, which loads the trust store named by authInfo when it is
     * constructed.
     */
    private static X509TrustManager[] getTrustManagers(AuthInfo authInfo)
            throws GeneralSecurityException, IOException {
        X509TrustManager[] xtm = new X509TrustManager[1];
        CustomX509TrustManager customTrustMgr = new CustomX509TrustManager(authInfo);
        xtm[0] = customTrustMgr;
        return xtm;
    }

    /**
     * Loads the key store file named by authInfo and turns it into key managers for
     * client-certificate authentication. Failures to open or parse the file propagate to the
     * caller.
     */
    private static KeyManager[] getKeyManagers(AuthInfo authInfo)
            throws GeneralSecurityException, IOException {
        KeyStore ks = null;
        FileInputStream fin = null;
        try {
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory
                    .getDefaultAlgorithm());
            fin = new FileInputStream(authInfo.getKeyStoreFile());

            ks = KeyStore.getInstance(authInfo.getKeyStoreType());

            // A null store password is passed through as null rather than as an empty array.
            ks.load(fin, authInfo.getKeyStorePasswd() != null ? authInfo.getKeyStorePasswd()
                    .toCharArray() : null);
            fin.close();

            // getKeyPasswd falls back to the key store password when no separate key password was
            // set, so a null here means both are unset.
            char[] keypasswd = null;
            if (authInfo.getKeyPasswd() != null) {
                keypasswd = authInfo.getKeyPasswd().toCharArray();
            }

            kmf.init(ks, keypasswd);
            return kmf.getKeyManagers();
        } catch (IOException e) {
            throw e;
        } catch (GeneralSecurityException e) {
            throw e;
        } finally {
            if (fin != null) {
                fin.close();
            }
        }

    }

    /**
     * Calls HTTPClient(ssl, host, port, false)
     * 
     * @see #HTTPClient(boolean, String, int, boolean)
     */
    public HTTPClient(boolean ssl, String host, int port) throws IOException, UnknownHostException {
        this(ssl, host, port, false);
    }

    /**
     * Constructs an HTTPClient for a particular host/port. If ssl is
     * specified, an SSLSocketFactory is used to create an SSL connection.
     * 
     * This may throw SocketException for errors connecting to the server, or
     * associated problems involved in initialising SSL, and UnknownHostException
     * if the server hostname cannot be resolved.
     * 
     * @param ssl If true specifies that SSL must be used
     * @param host Remote host that this client will connect to
     * @param port Remote port that this client will connect to
     * @param useReservedPort Specifies if a reserved port must be used
     */
    public HTTPClient(boolean ssl, String host, int port, boolean useReservedPort)
            throws IOException, UnknownHostException {
        // Name resolution happens before any socket is made, so an unknown host fails with
        // UnknownHostException and nothing is opened.
        this(ssl, InetAddress.getByName(host), port, useReservedPort, 0, null);
    }

    /**
     * Calls HTTPClient(ssl, host, port, false)
     * 
     * @see #HTTPClient(boolean, InetAddress, int, boolean)
     */
    public HTTPClient(boolean ssl, InetAddress host, int port) throws IOException {
        this(ssl, host, port, false, 0, null);
    }

    /**
     * Constructs an HTTPClient for a particular host/port. If ssl is
     * specified, an SSLSocketFactory is used to create an SSL connection.
     * 
     * This may throw SocketException for errors connecting to the server, or
     * associated problems involved in initialising SSL.
     * 
     * @param ssl If true specifies that SSL must be used
     * @param host Remote host that this client will connect to
     * @param port Remote port that this client will connect to
     * @param useReservedPort Specifies if a reserved port must be used
     */
    public HTTPClient(boolean ssl, InetAddress host, int port, boolean useReservedPort)
            throws IOException {
        this(ssl, host, port, useReservedPort, 0, null);
    }

    /**
     * same as the other constructor, but it takes in timeout in milliseconds
     * 
     */
    public HTTPClient(boolean ssl, InetAddress host, int port, boolean useReservedPort, int timeout)
            throws IOException, SocketTimeoutException, IllegalArgumentException,
            IllegalBlockingModeException {
        this(ssl, host, port, useReservedPort, timeout, null, false);
    }

    public HTTPClient(boolean ssl, InetAddress host, int port, boolean useReservedPort,
            int timeout, AuthInfo authInfo) throws IOException, SocketTimeoutException,
            IllegalArgumentException, IllegalBlockingModeException {
        this(ssl, host, port, useReservedPort, timeout, authInfo, false);
    }

    /**
     * Main constructor that every other overload delegates to; it connects immediately and leaves
     * the streams ready for doRequest. useTLS only decides whether the TLSv1 protocol stays
     * enabled on an SSL socket.
     */
    public HTTPClient(boolean ssl, InetAddress host, int port, boolean useReservedPort,
            int timeout, AuthInfo authInfo, boolean useTLS) throws IOException,
            SocketTimeoutException, IllegalArgumentException, IllegalBlockingModeException {

        _useTLS = useTLS;
        _ssl = ssl;
        _host = host;
        _port = port;
        _timeOut = timeout;
        _authInfo = authInfo;

        // The SSL branch ignores useReservedPort; only plain sockets try to bind a port below
        // 1024.
        if (_ssl) {
            synchronized (_lock) {
                try {
                    _sslFactory = makeSSLFactory(authInfo);
                } catch (GeneralSecurityException e) {
                    throw (IOException) new IOException(e.toString()).initCause(e);
                } catch (IOException e) {
                    throw e;
                }
            }

            // With a positive timeout the socket is created unconnected so the connect itself can
            // be bounded. Example: a timeout of 5000 makes connect give up after about five
            // seconds, and later reads use the same limit.
            if (_timeOut > 0) {
                _sock = _sslFactory.createSocket();
                SocketAddress endpoint = new InetSocketAddress(_host, _port);
                _sock.connect(endpoint, _timeOut);
                _sock.setSoTimeout(_timeOut);
            } else {
                _sock = _sslFactory.createSocket(_host, _port);
            }
        } else {
            // Each pass of the loop below tries the next lower local port, from 1023 down to 1,
            // and stops at the first socket that binds and connects. A BindException moves on to
            // the next port, while any other IOException, such as a refused connection, leaves the
            // constructor at once.
            if (useReservedPort) {
                // Try the reserved ports from 1023 downwards until one
                // can be bound
                for (int localPort = 1023; (null == _sock) && (0 != localPort); localPort--) {
                    try {
                        if (_timeOut > 0) {
                            _sock = _plainFactory.createSocket();
                            SocketAddress endpoint = new InetSocketAddress(_host, _port);
                            SocketAddress local = new InetSocketAddress((InetAddress) null, localPort);
                            _sock.bind(local);
                            _sock.connect(endpoint, _timeOut);
                            _sock.setSoTimeout(_timeOut);
                        } else {
                            _sock = _plainFactory.createSocket(_host, _port, null, localPort);
                        }
                    } catch (BindException e) {
                        // Can we tell if this port is available, or
                        // only if does not fail because permission
                        // is denied? ie, are we root?
                        if (null != _sock) {
                            // The socket from a failed bind is closed before the next port is
                            // tried, so no unbound socket is kept open.
                            _sock.close();
                        }
                        _sock = null;
                    }
                }
                // Reached only when all 1023 ports failed to bind.
                if (null == _sock) {
                    throw new IOException("Failed to bind to a reserved port");
                }
            } else {
                if (_timeOut > 0) {
                    _sock = _plainFactory.createSocket();
                    SocketAddress endpoint = new InetSocketAddress(_host, _port);
                    _sock.connect(endpoint, _timeOut);
                    _sock.setSoTimeout(_timeOut);
                } else {
                    _sock = _plainFactory.createSocket(_host, _port);
                }
            }
        }

        /* Adjust enabled protocols and cipher suites */
        if (_sock instanceof SSLSocket) {
            // Only sockets from the SSL factory are SSLSocket instances, so plain connections skip
            // the protocol and cipher filtering below.
            SSLSocket sslSock = (SSLSocket) _sock;
            String[] enabledProtocols = sslSock.getEnabledProtocols();
            List protocolList = new ArrayList(Arrays.asList(enabledProtocols));
            // TLSv1 is kept only when the caller passed useTLS; SSLv2Hello is removed in every
            // case.
            if (!_useTLS) {
                protocolList.remove("TLSv1");
            }
            protocolList.remove("SSLv2Hello");
            String[] protocolArray = (String[]) protocolList.toArray(new String[0]);
            sslSock.setEnabledProtocols(protocolArray);

            // Drops every enabled cipher suite whose name contains MD5 and keeps the rest in their
            // original order.
            List cipherSList = new ArrayList();
            String[] enabledCipherS = sslSock.getEnabledCipherSuites();
            for (int i = 0; i < enabledCipherS.length; i++) {
                if (enabledCipherS[i].indexOf("MD5") == -1) {
                    cipherSList.add(enabledCipherS[i]);
                }
            }
            String[] cipherSArray = (String[]) cipherSList.toArray(new String[0]);
            sslSock.setEnabledCipherSuites(cipherSArray);
        }

        // The streams are fetched once and reused by every doRequest and by close.
        _out = _sock.getOutputStream();
        _in = _sock.getInputStream();

        _useCount = 0;
        // Construction counts as a use, so isTimedOut measures 30 seconds from creation until the
        // first request.
        _lastTimeUsed = System.currentTimeMillis();
    }

    /**
     * Close this client.
     */
    public void close() {
        // Each close runs in its own try block, so a failure on one stream still lets the others
        // and the socket be closed.
        try {
            _out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            _in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            _sock.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns TRUE iff specified connection parameters are compatible
     */
    public boolean isCompatible(boolean ssl, String host, int port, AuthInfo authInfo) {

        // Compares the given name with the host name of the stored address and does not look at
        // the TLS flag. A name that resolves to the same address but is spelled differently does
        // not match.
        return ssl == _ssl && host.equals(_host.getHostName()) && port == _port
                && AuthInfo.compare(_authInfo, authInfo);
    }

    /**
     * Returns TRUE iff specified connection parameters are compatible.
     */
    public boolean isCompatible(boolean ssl, InetAddress host, int port, AuthInfo authInfo,
            boolean useTLS) {

        // Compares addresses directly and also requires the same TLS flag, unlike the String
        // overload.
        return ssl == _ssl && host.equals(_host) && port == _port
                && AuthInfo.compare(_authInfo, authInfo) && useTLS == _useTLS;
    }

    /**
     * Return TRUE iff this connection has timed out
     */
    public boolean isTimedOut() {
        // Example: a client last used at time T is timed out once the clock passes T + 30000
        // milliseconds.
        return System.currentTimeMillis() > _lastTimeUsed + TIMEOUT;
    }

    /**
     * Returns the number of times this connection has been used
     */
    public int getUseCount() {
        return _useCount;
    }

    /**
     * Only changes the flag read by isCompatible and isTLSEnabled; the protocols of the already
     * connected socket stay as they were.
     */
    public void enableTLS() {
        _useTLS = true;
    }

    public void disableTLS() {
        _useTLS = false;
    }

    public boolean isTLSEnabled() {
        return _useTLS;
    }

    /**
     * Make a request over an open connection
     * 
     * @return the HTTPResponse from the server
     */
    public HTTPResponse doRequest(HTTPRequest request) throws IOException, HTTPException {
        // The port is added to the Host header unless it is 80. Example: port 443 gives a header
        // of the form name:443.
        request.setHeader("Host", _host.getHostName()
                + (80 == _port ? "" : (":" + _port)));

        // The request is written completely before the response is read, so requests on one client
        // must run one after another.
        request.write(_out);
        HTTPResponse response = HTTPResponse.read(_in);

        // Counters change only after a response has been read, so a failed request leaves them
        // untouched.
        _useCount++;
        _lastTimeUsed = System.currentTimeMillis();

        return response;
    }

    /**
     * Trust manager used when server certificate verification is on. The chosen platform trust
     * manager checks the chain first. The leaf certificate's dates are then checked, and a chain
     * whose leaf is not self-issued is validated as a PKIX path. When enabled, the host name is
     * matched last.
     */
    static class CustomX509TrustManager implements X509TrustManager {

        private X509TrustManager _trustManager = null;
        private String _hostNameOrIP;
        private boolean _isHostnameVerificationEnabled;
        private KeyStore _truststore = null;

        /**
         * Copies the host name and hostname-verification flag from authInfo when constructed, so
         * later changes to that AuthInfo have no effect on this instance.
         */
        public CustomX509TrustManager(AuthInfo authInfo) throws GeneralSecurityException,
                IOException {

            FileInputStream fin = null;
            _hostNameOrIP = authInfo.getHost();
            _isHostnameVerificationEnabled = authInfo.isHostnameVerificationEnabled();

            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // The trust store file is loaded without a password and is also kept in
                // _truststore for the PKIX path check.
                if (authInfo.getTrustStoreFile() != null) {
                    fin = new FileInputStream(authInfo.getTrustStoreFile());
                    KeyStore ksTrust = KeyStore.getInstance(authInfo.getTrustStoreType());
                    ksTrust.load(fin, null);
                    fin.close();

                    tmf.init(ksTrust);
                    _truststore = ksTrust;
                } else {
                    // A null key store makes the factory use the platform's default trust store;
                    // _truststore stays null and is loaded lazily in checkServerTrusted.
                    tmf.init((KeyStore) null);
                }

                // The first X509TrustManager from the factory becomes the delegate for all three
                // interface methods.
                TrustManager[] tms = tmf.getTrustManagers();
                for (int i = 0; i < tms.length; i++) {
                    // take default trust manager
                    if (tms[i] instanceof X509TrustManager) {
                        _trustManager = (X509TrustManager) tms[i];
                        break;
                    }
                }
            } catch (NoSuchAlgorithmException e) {
                throw e;
            } catch (CertificateException e) {
                throw e;
            } catch (KeyStoreException e) {
                throw e;
            } catch (FileNotFoundException e) {
                throw e;
            } catch (IOException e) {
                throw e;
            } finally {
                if (fin != null) {
                    fin.close();
                }
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            _trustManager.checkClientTrusted(chain, authType);
        }

        /**
         * Any failure ends with a NaCertificateException that carries the presented chain, except
         * a CN match in the fallback below, which returns normally.
         */
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            // The first chain entry is treated as the server's own certificate for the validity,
            // path and name checks.
            X509Certificate myCert = chain[0];

            try {
                _trustManager.checkServerTrusted(chain, authType);

                // Check the validity of the server certificate
                myCert.checkValidity();
                // Self-issued certificates, where subject equals issuer, skip the PKIX path
                // validation and go straight to the hostname check.
                if (!myCert.getSubjectDN().equals(myCert.getIssuerDN())) {
                    if (_truststore == null) {
                        KeyStore ksTrust = null;
                        String truststorePath = null;
                        FileInputStream fin = null;
                        // The lookup order is the javax.net.ssl.trustStore property, then
                        // jssecacerts under java.home, then cacerts. The loaded store is cached
                        // for later handshakes on this instance.
                        truststorePath = System.getProperty("javax.net.ssl.trustStore");
                        if (truststorePath != null) {
                            fin = new FileInputStream(truststorePath);
                        } else {
                            char separator = File.separatorChar;
                            String defaultPath = System.getProperty("java.home")
                                    + "/lib/security/jssecacerts".replace('/', separator);
                            File f = new File(defaultPath);
                            if (!f.exists()) {
                                defaultPath = System.getProperty("java.home")
                                        + "/lib/security/cacerts".replace('/', separator);
                                f = new File(defaultPath);
                            }
                            fin = new FileInputStream(f);
                        }
                        ksTrust = KeyStore.getInstance(KeyStore.getDefaultType());
                        ksTrust.load(fin, null);
                        fin.close();
                        _truststore = ksTrust;
                    }
                    PKIXParameters params = new PKIXParameters(_truststore);
                    // Revocation checking is turned off, so the PKIX check covers only signatures,
                    // dates and chaining to a trust anchor.
                    params.setRevocationEnabled(false);

                    CertPath path = null;
                    CertificateFactory cf = CertificateFactory.getInstance("X.509");

                    // The chain is turned into a path in the order the server sent it, leaf first.
                    List xcertList = Arrays.asList(chain);
                    path = cf.generateCertPath(xcertList);

                    CertPathValidator validator = CertPathValidator.getInstance(CertPathValidator
                            .getDefaultType());
                    validator.validate(path, params);
                }

                // The host name from AuthInfo is matched against the leaf certificate, and a
                // mismatch throws CertificateException.
                if (_isHostnameVerificationEnabled) {
                    HostnameChecker checker = HostnameChecker.getInstance(HostnameChecker.TYPE_TLS);
                    checker.match(_hostNameOrIP, myCert);
                }
            } catch (FileNotFoundException fe) {
                throw new NaCertificateException(chain, fe.getMessage());
            } catch (KeyStoreException ke) {
                throw new NaCertificateException(chain, ke.getMessage());
            } catch (NoSuchAlgorithmException ne) {
                throw new NaCertificateException(chain, ne.getMessage());
            } catch (IOException ie) {
                throw new NaCertificateException(chain, ie.getMessage());
            } catch (InvalidAlgorithmParameterException ia) {
                throw new NaCertificateException(chain, ia.getMessage());
            } catch (CertPathValidatorException ce) {
                throw new NaCertificateException(chain, ce.getMessage());
            } catch (CertificateException ue) {
                String msg = ue.getMessage();
                // Only this exact message triggers the common-name fallback; every other
                // CertificateException, including a plain name mismatch, becomes a
                // NaCertificateException with its original message.
                if (msg != null && msg.equals("No subject alternative names present")) {
                    // no specified subject alternative names found in certificate
                    // so fallback to subject name check
                    String x500name = myCert.getSubjectX500Principal().getName();
                    // The tokenizer splits on whitespace only, so a name such as CN=filer1,O=Lab
                    // stays one token and the comma search below cuts out the CN value.
                    StringTokenizer nameScanner = new StringTokenizer(x500name);
                    String cnName = "";
                    while (nameScanner.hasMoreTokens()) {
                        String token = nameScanner.nextToken();
                        int cnStart = token.indexOf("CN=");
                        if (cnStart < 0) {
                            continue;
                        }
                        // Example: for the token CN=filer1,O=Lab, cnStart is 0, cnEnd is the index
                        // of the first comma, and cnName becomes filer1. Without a comma the value
                        // runs to the end of the token.
                        int cnEnd = token.indexOf(',', cnStart + 3);
                        if (cnEnd == -1) {
                            cnEnd = token.length();
                        }
                        cnName = token.substring(cnStart + 3, cnEnd);
                        break;
                    }// end-while
                    // The comparison ignores case, and an empty cnName, left when no CN= token
                    // exists, matches only an empty host name.
                    if (_hostNameOrIP.equalsIgnoreCase(cnName)) {
                        return;
                    }
                    msg = "Server certificate name (CN=" + cnName + "), hostname ("
                            + _hostNameOrIP + ") mismatch.";
                    throw new NaCertificateException(chain, msg);
                }
                throw new NaCertificateException(chain, msg);
            }
        }

        /**
         * Delegates to the platform trust manager, so the issuers reported come from the trust
         * store chosen in the constructor.
         */
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return _trustManager.getAcceptedIssuers();
        }
    }
}
