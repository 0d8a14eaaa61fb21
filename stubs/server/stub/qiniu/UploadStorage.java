// Stand-in for Qiniu's upload cloud (the zone query at https://uc.qbox.me and the form upload at https://upload.qiniup.com),
// which cannot be had here: a small HTTPS server on this machine, reached through a local CONNECT proxy that the JVM's
// https.proxyHost/https.proxyPort settings point at. The app's own code and the served Qiniu SDK run unchanged.
package stub.qiniu;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stub.amap.PlaceSearch;
import stub.backend.Store;

/**
 * Upload storage of the backend stand-in. The backend hands out upload tokens as Qiniu does
 * ({@link #uploadToken}: access key, HMAC-SHA1 of the put policy with the secret key, the policy
 * with scope and deadline); this server answers the SDK's zone query with its own upload host and
 * takes form uploads (fields token, key, file): a token that is forged, expired or of another
 * access key is refused (401), an empty file too (400); what is taken is kept in the backend's
 * store as "uploads" (bucket, key, size, hash). The server presents the certificate of
 * stubs/server/qiniu-tls.p12 (uc.qbox.me, upload.qiniup.com), which backend-tls.p12 trusts as "qiniu-ca".
 */
public final class UploadStorage {
    public static final String ZONE_HOST = "uc.qbox.me";
    public static final String UPLOAD_HOST = "upload.qiniup.com";
    static final String ACCESS_KEY = "stand-in-access-key";
    private static final byte[] SECRET_KEY = "stand-in-secret-key".getBytes(StandardCharsets.UTF_8);
    private static UploadStorage running;

    private final HttpsServer server;
    private final ServerSocket proxy;
    private volatile Store store;

    private UploadStorage() throws IOException {
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        server = HttpsServer.create(new InetSocketAddress(lo, 0), 20);
        server.setHttpsConfigurator(new HttpsConfigurator(PlaceSearch.sslContext("qiniu.keystore", "qiniu-tls.p12")));
        server.createContext("/v2/query", this::zone);
        server.createContext("/", this::upload);
        server.start();
        PlaceSearch.serve(server.getAddress().getPort(), ZONE_HOST, UPLOAD_HOST);
        proxy = new ServerSocket(0, 20, lo);
        Thread t = new Thread(this::acceptLoop, "upload-storage-proxy");
        t.setDaemon(true);
        t.start();
    }

    /**
     * Starts once per JVM (later calls keep the server and take the new store), then points the
     * JVM's HTTPS proxy setting at it; returns the proxy port.
     */
    public static synchronized int start(Store store) {
        if (running == null) {
            try {
                running = new UploadStorage();
            } catch (IOException e) {
                throw new IllegalStateException("upload storage stand-in did not start", e);
            }
        }
        running.store = store;
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(running.proxy.getLocalPort()));
        return running.proxy.getLocalPort();
    }

    /** An upload token for the bucket, valid for an hour, as the backend hands it to the app. */
    public static String uploadToken(String bucket) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", bucket);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = b64(new Gson().toJson(policy).getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + b64(hmac(encoded)) + ":" + encoded;
    }

    /** The policy of a token this storage signed and that has not expired; null for any other. */
    static JsonObject policy(String token) {
        String[] p = token == null ? new String[0] : token.split(":");
        if (p.length != 3 || !ACCESS_KEY.equals(p[0]) || !MessageDigest.isEqual(b64(hmac(p[2])).getBytes(StandardCharsets.UTF_8), p[1].getBytes(StandardCharsets.UTF_8))) {
            return null;
        }
        JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(p[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        return policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000 ? null : policy;
    }

    /** The zone of every bucket: this server is its only upload host. */
    private void zone(HttpExchange ex) throws IOException {
        String q = ex.getRequestURI().getRawQuery();
        if (q == null || !q.contains("ak=" + ACCESS_KEY)) {
            reply(ex, 401, error("unknown access key"));
            return;
        }
        JsonObject up = new JsonObject();
        for (String group : new String[]{"acc", "src", "old_acc", "old_src"}) {
            JsonObject g = new JsonObject();
            JsonArray main = new JsonArray();
            main.add(UPLOAD_HOST);
            g.add("main", main);
            g.add("backup", new JsonArray());
            up.add(group, g);
        }
        JsonObject out = new JsonObject();
        out.addProperty("ttl", 86400);
        out.add("up", up);
        reply(ex, 200, out);
    }

    private void upload(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            reply(ex, 405, error("method not allowed"));
            return;
        }
        Map<String, byte[]> form = multipart(ex);
        String token = text(form.get("token"));
        JsonObject policy = policy(token);
        byte[] file = form.get("file");
        if (policy == null) {
            reply(ex, 401, error("bad token"));
            return;
        }
        if (file == null || file.length == 0) {
            reply(ex, 400, error("file is empty"));
            return;
        }
        String hash = hex(sha1(file));
        String key = form.containsKey("key") ? text(form.get("key")) : hash;
        JsonObject rec = new JsonObject();
        rec.addProperty("bucket", policy.get("scope").getAsString().split(":")[0]);
        rec.addProperty("key", key);
        rec.addProperty("size", file.length);
        rec.addProperty("hash", hash);
        store.insert("uploads", rec);
        System.out.println("[upload] " + key + " (" + file.length + " bytes)");
        JsonObject out = new JsonObject();
        out.addProperty("hash", hash);
        out.addProperty("key", key);
        reply(ex, 200, out);
    }

    /** The fields of a multipart/form-data body by name (a file field holds its bytes). */
    private static Map<String, byte[]> multipart(HttpExchange ex) throws IOException {
        Map<String, byte[]> fields = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return fields;
        byte[] body = readAll(ex.getRequestBody());
        byte[] delimiter = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int n = head.indexOf("name=\"");
            if (n >= 0) {
                String name = head.substring(n + 6, head.indexOf('"', n + 6));
                fields.put(name, Arrays.copyOfRange(body, headEnd + 4, next - 2));
            }
            pos = next;
        }
        return fields;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String text(byte[] b) {
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    private static JsonObject error(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("error", msg);
        return o;
    }

    private static void reply(HttpExchange ex, int status, JsonObject json) throws IOException {
        byte[] body = new Gson().toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY, "HmacSHA1"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha1(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }

    /** The proxy, as the place search stand-in's: the hosts of every stand-in are tunnelled. */
    private void acceptLoop() {
        while (true) {
            try {
                Socket client = proxy.accept();
                Thread t = new Thread(() -> PlaceSearch.tunnel(client), "upload-storage-tunnel");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }
}
