/*
 * StorageServerStub: a STAND-IN for the storage server's XML API, written from what the project's
 * client (netapp.manage.NaServer) sends and accepts. It is not the real server. It serves on
 * localhost, over HTTP and HTTPS (a self-signed key made at start with the JDK's keytool), checks
 * HTTP basic authorization (401 on mismatch), and answers each API element of a <netapp> request
 * with one <results> element, computed from the request and a small in-memory set of volumes.
 *
 * Run:  java stubs/StorageServerStub.java [--port 8080] [--https-port 8443] [--user admin]
 *           [--password secret] [--ontapi 1.21] [--release "Storage OS 8.1"] [--cluster true]
 *           [--dfm-version 5.1]
 *
 * ontap URI (/servlets/netapp.servlets.admin.XMLrequest_filer): system-get-version,
 * system-get-ontapi-version, volume-create, volume-destroy, volume-list-info,
 * volume-list-info-iter-start / -iter-next / -iter-end.
 * dfm URI (/apis/XMLrequest): dfm-about.
 * Any other API fails with errno 13005, a missing input with 13006.
 */

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class StorageServerStub {

    static final String ONTAP_URI = "/servlets/netapp.servlets.admin.XMLrequest_filer";
    static final String DFM_URI = "/apis/XMLrequest";

    // errno values as netapp.manage.NaErrno has them
    static final int EAPIERROR = 13001, EAPINOTFOUND = 13005, EAPIMISSINGARGUMENT = 13006,
            EINVALIDINPUTERROR = 13115, EVOLUMEDOESNOTEXIST = 13040, EVOLEXISTS = 17159,
            EINVALIDTAG = 14633;

    static final Map<String, String> options = new HashMap<>(Map.of("--port", "8080",
            "--https-port", "8443", "--user", "admin", "--password", "secret", "--ontapi", "1.21",
            "--release", "Storage OS 8.1", "--cluster", "true", "--dfm-version", "5.1"));

    /** volume name -> size in bytes, sorted by name */
    static final TreeMap<String, Long> volumes = new TreeMap<>();
    /** iterator tag -> names still to hand out */
    static final Map<String, List<String>> iterators = new HashMap<>();
    static int nextTag = 1;

    /** An API failure, answered as results status="failed". */
    static class ApiFailure extends Exception {
        final int errno;

        ApiFailure(int errno, String reason) {
            super(reason);
            this.errno = errno;
        }
    }

    public static void main(String[] args) throws Exception {
        for (int i = 0; i < args.length; i += 2) {
            if (!options.containsKey(args[i]) || i + 1 == args.length) {
                System.err.println("usage: java stubs/StorageServerStub.java " + options.keySet()
                        + " (each followed by a value)");
                System.exit(2);
            }
            options.put(args[i], args[i + 1]);
        }
        InetAddress host = InetAddress.getByName("localhost");
        ServerSocket https = sslContext().getServerSocketFactory()
                .createServerSocket(Integer.parseInt(options.get("--https-port")), 50, host);
        ServerSocket http = new ServerSocket(Integer.parseInt(options.get("--port")), 50, host);
        new Thread(() -> serve(https)).start();
        new Thread(() -> serve(http)).start();
        System.out.println("StorageServerStub: http://localhost:" + http.getLocalPort()
                + " https://localhost:" + https.getLocalPort() + " user " + options.get("--user"));
    }

    /** A TLS context with a self-signed key for CN=localhost made by keytool in a temp dir. */
    static SSLContext sslContext() throws Exception {
        Path dir = Files.createTempDirectory("storage-stub");
        File store = dir.resolve("stub.p12").toFile();
        char[] pass = Long.toHexString(new SecureRandom().nextLong()).toCharArray();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity",
                "3650", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-storetype",
                "PKCS12", "-keystore", store.getPath(), "-storepass", new String(pass), "-noprompt")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (0 != keytool.waitFor())
            throw new IOException("keytool failed with exit code " + keytool.exitValue());
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, pass);
        }
        store.delete();
        dir.toFile().delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, pass);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    static void serve(ServerSocket listener) {
        while (true) {
            try {
                Socket socket = listener.accept();
                new Thread(() -> handle(socket)).start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Answers requests on one connection until the client closes it or no keep-alive was asked. */
    static void handle(Socket socket) {
        try (socket) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            boolean keepAlive = true;
            while (keepAlive) {
                String requestLine = readLine(in);
                if (null == requestLine)
                    return;
                String[] parts = requestLine.split(" ");
                Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                for (String line; null != (line = readLine(in)) && !line.isEmpty();) {
                    int colon = line.indexOf(':');
                    if (colon > 0)
                        headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
                byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("Content-Length", "0")));
                String connection = headers.getOrDefault("Connection", "");
                keepAlive = 3 == parts.length && (parts[2].equals("HTTP/1.1")
                        ? !connection.equalsIgnoreCase("close") : connection.equalsIgnoreCase("keep-alive"));

                // Every request must carry the one configured user and password as Basic
                // authorization, otherwise it gets 401. The real server also has other users and
                // can admit trusted hosts without a password.
                String expected = "Basic " + Base64.getEncoder().encodeToString((options.get("--user")
                        + ":" + options.get("--password")).getBytes(StandardCharsets.UTF_8));
                if (3 != parts.length || !parts[0].equals("POST")
                        || !(parts[1].equals(ONTAP_URI) || parts[1].equals(DFM_URI)))
                    respond(out, "404 Not Found", "", keepAlive);
                else if (!expected.equals(headers.get("Authorization")))
                    respond(out, "401 Unauthorized", "", keepAlive);
                else
                    respond(out, "200 OK", answer(parts[1].equals(DFM_URI),
                            new String(body, StandardCharsets.UTF_8)), keepAlive);
            }
        } catch (IOException | RuntimeException e) {
            // the client went away or sent no valid request: drop the connection
        }
    }

    /** A line without its CRLF, or null at end of stream. */
    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; '\n' != (c = in.read());) {
            if (c < 0)
                return 0 == line.size() ? null : line.toString(StandardCharsets.ISO_8859_1);
            if ('\r' != c)
                line.write(c);
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    static void respond(OutputStream out, String status, String xml, boolean keepAlive)
            throws IOException {
        byte[] body = xml.getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.0 " + status + "\r\n"
                + (status.startsWith("401") ? "WWW-Authenticate: Basic realm=\"storage\"\r\n" : "")
                + (xml.isEmpty() ? "" : "Content-Type: text/xml\r\n")
                + "Content-Length: " + body.length + "\r\n"
                + (keepAlive ? "Connection: Keep-Alive\r\n" : "") + "\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    /** The response document: one results element per API element of the request. */
    static String answer(boolean dfm, String request) {
        StringBuilder results = new StringBuilder();
        Element root = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(request)))
                    .getDocumentElement();
        } catch (Exception e) {
            results.append(failed(EAPIERROR, "Malformed request: " + e.getMessage()));
        }
        if (null != root && !root.getTagName().equals("netapp"))
            results.append(failed(EAPIERROR, "Request root is <" + root.getTagName() + ">, not <netapp>"));
        else if (null != root)
            for (Element api : children(root)) {
                try {
                    String outputs = call(dfm, api);
                    results.append("<results status=\"passed\">").append(outputs).append("</results>");
                } catch (ApiFailure e) {
                    results.append(failed(e.errno, e.getMessage()));
                }
            }
        String ns = null == root ? "" : root.getAttribute("xmlns");
        return "<?xml version='1.0' encoding='UTF-8' ?>\n<!DOCTYPE netapp SYSTEM 'file:/etc/netapp_"
                + (dfm ? "dfm" : "filer") + ".dtd'>\n<netapp version='" + options.get("--ontapi")
                + "' xmlns='" + esc(ns) + "'>" + results + "</netapp>\n";
    }

    static String failed(int errno, String reason) {
        return "<results status=\"failed\" errno=\"" + errno + "\" reason=\"" + esc(reason) + "\"/>";
    }

    /** The outputs of one API call, or an ApiFailure. */
    static String call(boolean dfm, Element api) throws ApiFailure {
        String name = api.getTagName();
        if (dfm) {
            if (name.equals("dfm-about"))
                return leaf("version", options.get("--dfm-version"));
            throw new ApiFailure(EAPINOTFOUND, "Unable to find API: " + name);
        }
        // Volumes live only in memory, start empty and are lost when the process ends, while the
        // real server keeps them on its disks.
        synchronized (volumes) {
            switch (name) {
            case "system-get-version":
                return leaf("version", options.get("--release"))
                        + leaf("is-clustered", options.get("--cluster"));
            case "system-get-ontapi-version": {
                String[] version = options.get("--ontapi").split("\\.");
                return leaf("major-version", version[0]) + leaf("minor-version", version[1]);
            }
            case "volume-create": {
                String volume = input(api, "volume", true);
                String size = input(api, "size", false);
                if (volumes.containsKey(volume))
                    throw new ApiFailure(EVOLEXISTS, "Volume " + volume + " already exists");
                volumes.put(volume, null == size ? 20L << 20 : bytes(size));
                return "";
            }
            case "volume-destroy": {
                String volume = input(api, "name", true);
                if (null == volumes.remove(volume))
                    throw new ApiFailure(EVOLUMEDOESNOTEXIST, "Volume " + volume + " does not exist");
                return "";
            }
            case "volume-list-info":
                return "<volumes>" + volumeInfos(selected(input(api, "volume", false))) + "</volumes>";
            case "volume-list-info-iter-start": {
                List<String> names = selected(input(api, "volume", false));
                String tag = "volume-list-info-iter-" + nextTag++;
                iterators.put(tag, names);
                return leaf("tag", tag) + leaf("records", String.valueOf(names.size()));
            }
            case "volume-list-info-iter-next": {
                List<String> names = iterator(input(api, "tag", true));
                int maximum = number(input(api, "maximum", true));
                List<String> batch = names.subList(0, Math.min(maximum, names.size()));
                String infos = volumeInfos(batch);
                int records = batch.size();
                batch.clear();
                return leaf("records", String.valueOf(records)) + "<volumes>" + infos + "</volumes>";
            }
            case "volume-list-info-iter-end": {
                String tag = input(api, "tag", true);
                iterator(tag);
                iterators.remove(tag);
                return "";
            }
            // Only the APIs above exist here; any other fails with 13005, even one the real server
            // offers.
            default:
                throw new ApiFailure(EAPINOTFOUND, "Unable to find API: " + name);
            }
        }
    }

    /** All volume names, or the one named (which must exist). */
    static List<String> selected(String volume) throws ApiFailure {
        if (null == volume)
            return new ArrayList<>(volumes.keySet());
        if (!volumes.containsKey(volume))
            throw new ApiFailure(EVOLUMEDOESNOTEXIST, "Volume " + volume + " does not exist");
        return new ArrayList<>(List.of(volume));
    }

    static List<String> iterator(String tag) throws ApiFailure {
        List<String> names = iterators.get(tag);
        if (null == names)
            throw new ApiFailure(EINVALIDTAG, "Invalid tag: " + tag);
        return names;
    }

    /** volume-info elements of the named volumes that still exist. */
    static String volumeInfos(List<String> names) {
        StringBuilder infos = new StringBuilder();
        // Each volume reports state online, whereas real volumes can also be offline or
        // restricted.
        for (String volume : names)
            if (volumes.containsKey(volume))
                infos.append("<volume-info>").append(leaf("name", volume))
                        .append(leaf("size-total", String.valueOf(volumes.get(volume))))
                        .append(leaf("state", "online")).append("</volume-info>");
        return infos.toString();
    }

    /** The text of the named input element, or null when absent and optional. */
    static String input(Element api, String name, boolean required) throws ApiFailure {
        for (Element child : children(api))
            if (child.getTagName().equals(name) && !child.getTextContent().trim().isEmpty())
                return child.getTextContent().trim();
        if (required)
            throw new ApiFailure(EAPIMISSINGARGUMENT, "Missing input: " + name);
        return null;
    }

    static int number(String text) throws ApiFailure {
        try {
            if (Integer.parseInt(text) >= 0)
                return Integer.parseInt(text);
        } catch (NumberFormatException e) {
        }
        throw new ApiFailure(EINVALIDINPUTERROR, "Not a count: " + text);
    }

    /** A size such as 1048576, 512k, 20m, 1g or 2t, in bytes. */
    static long bytes(String size) throws ApiFailure {
        int unit = "kmgt".indexOf(Character.toLowerCase(size.isEmpty() ? ' ' : size.charAt(size.length() - 1)));
        try {
            return Long.parseLong(unit < 0 ? size : size.substring(0, size.length() - 1)) << (10 * (unit + 1));
        } catch (NumberFormatException e) {
            throw new ApiFailure(EINVALIDINPUTERROR, "Invalid size: " + size);
        }
    }

    static List<Element> children(Element parent) {
        List<Element> elements = new ArrayList<>();
        for (Node node = parent.getFirstChild(); null != node; node = node.getNextSibling())
            if (node instanceof Element)
                elements.add((Element) node);
        return elements;
    }

    static String leaf(String name, String text) {
        return "<" + name + ">" + esc(text) + "</" + name + ">";
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&apos;");
    }
}
