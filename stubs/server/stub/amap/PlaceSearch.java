// Stand-in for the AMap web service's place input tips (https://restapi.amap.com/v3/assistant/inputtips), which
// cannot be had here: a small HTTPS server for restapi.amap.com on this machine, reached through a local proxy that
// the JVM's https.proxyHost/https.proxyPort settings point at.
package stub.amap;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import stub.backend.Store;

/**
 * Answers the input tips the address picker asks for, from the "places" of the seed data
 * (stubs/server/seed.json: name, address, district, adcode, city, location "lng,lat", typecode).
 * A tip matches when its name or address contains the keywords and, if a city is given, it lies
 * in that city; a request without a key is refused as the real service refuses it. The server
 * presents the certificate of stubs/server/amap-tls.p12 (restapi.amap.com), which
 * backend-tls.p12 trusts as "amap-ca".
 */
public final class PlaceSearch {
    public static final String HOST = "restapi.amap.com";
    private static PlaceSearch running;

    private final HttpsServer server;
    private final ServerSocket proxy;
    private final JsonArray places;

    private PlaceSearch() throws IOException {
        JsonElement p = Store.readSeed().get("places");
        places = p != null && p.isJsonArray() ? p.getAsJsonArray() : new JsonArray();
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        server = HttpsServer.create(new InetSocketAddress(lo, 0), 20);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext("amap.keystore", "amap-tls.p12")));
        server.createContext("/v3/assistant/inputtips", this::inputTips);
        server.start();
        proxy = new ServerSocket(0, 20, lo);
        Thread t = new Thread(this::acceptLoop, "place-search-proxy");
        t.setDaemon(true);
        t.start();
    }

    /** Starts once per JVM and points the JVM's HTTPS proxy setting at it; returns the proxy port. */
    public static synchronized int start() {
        if (running == null) {
            try {
                running = new PlaceSearch();
            } catch (IOException e) {
                throw new IllegalStateException("place search stand-in did not start", e);
            }
        }
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(running.proxy.getLocalPort()));
        return running.proxy.getLocalPort();
    }

    private void inputTips(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        JsonObject out = new JsonObject();
        if (q.get("key") == null || q.get("key").isEmpty()) {
            out.addProperty("status", "0");
            out.addProperty("info", "INVALID_USER_KEY");
            out.addProperty("infocode", "10001");
        } else {
            String keywords = q.getOrDefault("keywords", "");
            String city = q.get("city");
            JsonArray tips = new JsonArray();
            for (JsonElement e : places) {
                JsonObject place = e.getAsJsonObject();
                String name = Store.s(place, "name"), address = Store.s(place, "address");
                boolean word = !keywords.isEmpty() && (Store.like(name, keywords) || Store.like(address, keywords));
                boolean inCity = city == null || city.isEmpty() || city.equals(Store.s(place, "city"));
                if (!word || !inCity) continue;
                JsonObject tip = new JsonObject();
                for (String k : new String[]{"id", "name", "district", "adcode", "location", "address", "typecode"}) {
                    tip.add(k, place.get(k));
                }
                tips.add(tip);
            }
            out.addProperty("status", "1");
            out.addProperty("count", String.valueOf(tips.size()));
            out.addProperty("info", "OK");
            out.addProperty("infocode", "10000");
            out.add("tips", tips);
        }
        byte[] body = new Gson().toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return m;
    }

    /** The proxy: CONNECT restapi.amap.com:443 is tunnelled to the local server; anything else is refused. */
    private void acceptLoop() {
        while (true) {
            try {
                Socket client = proxy.accept();
                Thread t = new Thread(() -> tunnel(client), "place-search-tunnel");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void tunnel(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            String head = readHead(in);
            String first = head.split("\r\n", 2)[0];
            OutputStream out = c.getOutputStream();
            if (!first.startsWith("CONNECT " + HOST + ":443 ")) {
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            try (Socket upstream = new Socket("127.0.0.1", server.getAddress().getPort())) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                Thread back = new Thread(() -> pipe(upstream, c), "place-search-pipe");
                back.setDaemon(true);
                back.start();
                pipe(c, upstream);
                back.join(2000);
            }
        } catch (IOException | InterruptedException e) {
            // the client went away
        }
    }

    /** The request head of a proxy client, up to its blank line (the upload storage stand-in's proxy reads it too). */
    public static String readHead(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int b;
        while ((b = in.read()) != -1) {
            sb.append((char) b);
            if (sb.length() >= 4 && sb.substring(sb.length() - 4).equals("\r\n\r\n")) break;
        }
        return sb.toString();
    }

    public static void pipe(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            // closed
        }
    }

    /** TLS with the key store the property names, else stubs/server/FILE (or that resource). */
    public static SSLContext sslContext(String property, String file) throws IOException {
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            String prop = System.getProperty(property);
            Path p = prop != null ? Paths.get(prop) : Paths.get("stubs", "server", file);
            try (InputStream in = Files.exists(p) ? Files.newInputStream(p) : PlaceSearch.class.getResourceAsStream("/" + file)) {
                if (in == null) throw new IOException("key store not found: " + p.toAbsolutePath());
                ks.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "changeit".toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("cannot set up TLS", e);
        }
    }
}
