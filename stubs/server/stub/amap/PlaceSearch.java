// Stand-in for the AMap web service's place input tips (https://restapi.amap.com/v3/assistant/inputtips) and the
// search SDK's reverse geocode (https://restsdk.amap.com/v3/geocode/regeo), which cannot be had here: a small HTTPS
// server for both hosts on this machine, reached through a local proxy that the JVM's https.proxyHost/https.proxyPort
// settings point at.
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
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import stub.backend.Store;

/**
 * Answers the input tips the address picker asks for, from the "places" of the seed data
 * (stubs/server/seed.json: name, address, district, adcode, city, location "lng,lat", typecode).
 * A tip matches when its name or address contains the keywords and, if a city is given, it lies
 * in that city; a request without a key is refused as the real service refuses it. The map
 * screen's reverse geocode (sent by the search SDK, whose key comes from the app's manifest) is
 * answered from the same places. The server presents the certificate of stubs/server/amap-tls.p12
 * (restapi.amap.com, restsdk.amap.com), which backend-tls.p12 trusts as "amap-ca".
 */
public final class PlaceSearch {
    public static final String HOST = "restapi.amap.com";
    /** The host the search SDK (com.amap.api.services) sends its requests to. */
    public static final String SDK_HOST = "restsdk.amap.com";
    /** The hosts ("host:443") that the stand-ins serve, to their local server's port: each stand-in's proxy tunnels them all. */
    private static final Map<String, Integer> TUNNELS = new ConcurrentHashMap<>();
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
        server.createContext("/v3/geocode/regeo", this::regeo);
        server.start();
        serve(server.getAddress().getPort(), HOST, SDK_HOST);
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
        send(ex, out);
    }

    private static void send(HttpExchange ex, JsonObject out) throws IOException {
        byte[] body = new Gson().toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /**
     * The search SDK's reverse geocode (POST form: location "lng,lat", radius, ...): the address of the
     * nearest place, which stands for the nearest street number. Its "district" text is province, city
     * and district (or 东莞's town) in one ("广东省深圳市宝安区"), split at the place's city.
     */
    private void regeo(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        q.putAll(query(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
        String[] at = q.getOrDefault("location", "").split(",");
        JsonObject out = new JsonObject();
        if (at.length != 2) {
            out.addProperty("status", "0");
            out.addProperty("info", "INVALID_PARAMS");
            out.addProperty("infocode", "20000");
        } else {
            double lng = Double.parseDouble(at[0]), lat = Double.parseDouble(at[1]);
            JsonObject near = null;
            double best = Double.MAX_VALUE;
            for (JsonElement e : places) {
                String[] p = Store.s(e.getAsJsonObject(), "location").split(",");
                double d = meters(lng, lat, Double.parseDouble(p[0]), Double.parseDouble(p[1]));
                if (d < best) {
                    best = d;
                    near = e.getAsJsonObject();
                }
            }
            JsonObject address = new JsonObject();
            JsonObject regeocode = new JsonObject();
            if (near != null) {
                String all = Store.s(near, "district"), city = Store.s(near, "city");
                int c = all.indexOf(city);
                String district = c < 0 ? "" : all.substring(c + city.length());
                String street = Store.s(near, "address").startsWith(district) ? Store.s(near, "address").substring(district.length()) : Store.s(near, "address");
                address.addProperty("country", "中国");
                address.addProperty("province", c < 0 ? all : all.substring(0, c));
                address.addProperty("city", city);
                // a city without districts (东莞: the place's adcode is the city's) has its town as the township
                boolean town = Store.s(near, "adcode").endsWith("00");
                address.addProperty("district", town ? "" : district);
                address.addProperty("township", town ? district : "");
                address.addProperty("adcode", Store.s(near, "adcode"));
                JsonObject number = new JsonObject();
                number.addProperty("street", street);
                number.addProperty("number", "");
                number.add("location", near.get("location"));
                number.addProperty("direction", "");
                number.addProperty("distance", String.format(java.util.Locale.ROOT, "%.4f", best));
                address.add("streetNumber", number);
                address.add("businessAreas", new JsonArray());
                regeocode.addProperty("formatted_address", all + street);
            }
            regeocode.add("addressComponent", address);
            out.addProperty("status", "1");
            out.addProperty("info", "OK");
            out.addProperty("infocode", "10000");
            out.add("regeocode", regeocode);
        }
        send(ex, out);
    }

    /** Distance on the earth's surface between two points (haversine). */
    private static double meters(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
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

    /** The proxy: CONNECT restapi.amap.com:443 or restsdk.amap.com:443 is tunnelled to the local server; anything else is refused. */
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

    /** Lets every stand-in's proxy tunnel these hosts to the local server on that port. */
    public static void serve(int port, String... hosts) {
        for (String host : hosts) TUNNELS.put(host + ":443", port);
    }

    /** The proxy: CONNECT to a host that a stand-in serves is tunnelled to its local server; anything else is refused. */
    public static void tunnel(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            String[] first = readHead(in).split("\r\n", 2)[0].split(" ");
            Integer port = first.length > 1 && first[0].equals("CONNECT") ? TUNNELS.get(first[1]) : null;
            OutputStream out = c.getOutputStream();
            if (port == null) {
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            try (Socket upstream = new Socket("127.0.0.1", port)) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                Thread back = new Thread(() -> pipe(upstream, c), "stand-in-pipe");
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
