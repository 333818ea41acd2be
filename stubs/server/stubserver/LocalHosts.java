/*
 * Stand-in for name resolution on a device: the host names listed in stubs/hosts (the SDK's ad hosts,
 * the house-ad host, the game's and the gift box's content hosts) are answered by the stand-in server
 * on this machine. http and https requests to them go to the server's loopback port as plain http;
 * every other address is left alone. Needs --add-exports java.base/sun.net.www.protocol.http and
 * .https (pom.xml's argLine) to reach the JDK's own handlers.
 */
package stubserver;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

final class LocalHosts extends URLStreamHandler {
    private static final String PORT = "stubserver.port";

    /** The JDK's handler for this URL's own protocol, for every address not in stubs/hosts. */
    private final URLStreamHandler own;
    private final URLStreamHandler http;
    private final Set<String> hosts;

    private LocalHosts(URLStreamHandler own, URLStreamHandler http, Set<String> hosts) {
        this.own = own;
        this.http = http;
        this.hosts = hosts;
    }

    static synchronized void install(int port) {
        boolean installed = System.getProperty(PORT) != null;
        System.setProperty(PORT, String.valueOf(port));
        if (installed) {
            return;
        }
        try {
            Set<String> hosts = new HashSet<>();
            for (String line : Files.readAllLines(new File("stubs/hosts").toPath())) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    hosts.add(line.toLowerCase());
                }
            }
            URLStreamHandler http = handler("http");
            URLStreamHandler https = handler("https");
            URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) ? new LocalHosts(http, http, hosts)
                    : "https".equals(protocol) ? new LocalHosts(https, http, hosts) : null);
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static URLStreamHandler handler(String protocol) throws ReflectiveOperationException {
        return (URLStreamHandler) Class.forName("sun.net.www.protocol." + protocol + ".Handler")
                .getDeclaredConstructor().newInstance();
    }

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        return openConnection(url, null);
    }

    @Override
    protected URLConnection openConnection(URL url, Proxy proxy) throws IOException {
        if (!hosts.contains(url.getHost().toLowerCase())) {
            URL same = new URL(null, url.toString(), own);
            return proxy == null ? same.openConnection() : same.openConnection(proxy);
        }
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        URL local = new URL("http", host, Integer.getInteger(PORT), url.getFile(), http);
        URLConnection connection = local.openConnection(Proxy.NO_PROXY);
        connection.setRequestProperty("X-Forwarded-Host", url.getHost());
        return connection;
    }

    @Override
    protected int getDefaultPort() {
        return own == http ? 80 : 443;
    }
}
