// Stand-in for the app's own backend (see stubs/server/README.md): one incoming request.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A request as the handlers see it: method, path, parameters from the query string, a form body
 * or the top level of a JSON body (names are case-insensitive, as on the real server), the raw
 * JSON body, headers, and the session of the token it carries (null when none).
 */
public final class Req {
    public final String method;
    public final String path;
    public final boolean secure;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final HttpExchange exchange;
    private JsonElement json;
    private int parts;
    Session session;

    Req(HttpExchange exchange, boolean secure) throws IOException {
        this.exchange = exchange;
        this.secure = secure;
        this.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        this.path = exchange.getRequestURI().getPath();
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = header("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8);
        if (body.length > 0 && type != null && type.toLowerCase(Locale.ROOT).contains("json")) {
            json = JsonParser.parseString(text);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    if (v.isJsonNull()) continue;
                    add(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else if (body.length > 0 && type != null && type.toLowerCase(Locale.ROOT).contains("form-urlencoded")) {
            parseForm(text);
        } else if (body.length > 0 && type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            // the parts of an upload are counted; their content is not kept
            parts = text.split("(?i)Content-Disposition: form-data", -1).length - 1;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            add(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void add(String key, String value) {
        params.computeIfAbsent(key.toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(value);
    }

    void pathParam(String name, String value) {
        add(name, decode(value));
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** First value of the first of the names that is present and not blank; null if none. */
    public String str(String... names) {
        for (String n : names) {
            List<String> v = params.get(n.toLowerCase(Locale.ROOT));
            if (v != null && !v.isEmpty() && v.get(0) != null && !v.get(0).trim().isEmpty()) return v.get(0).trim();
        }
        return null;
    }

    public List<String> all(String name) {
        List<String> v = params.get(name.toLowerCase(Locale.ROOT));
        return v == null ? new ArrayList<>() : v;
    }

    public int integer(int def, String... names) {
        String s = str(names);
        if (s == null) return def;
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Required parameter: missing or blank answers statusCode 2 (argument error). */
    public String need(String label, String... names) {
        String s = str(names);
        if (s == null) throw new ApiError(ApiError.ARGUMENT, label + "不能为空");
        return s;
    }

    /** The JSON body as an object (empty object when the body was not a JSON object). */
    /** Number of parts of a multipart upload (0 for other requests). */
    public int parts() {
        return parts;
    }

    public JsonObject body() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    public JsonElement rawJson() {
        return json;
    }

    /** Page number, 1-based (the app's lists start at 1); names the app uses: pageIndex, Index. */
    public int pageIndex() {
        return Math.max(1, integer(1, "pageIndex", "index", "page"));
    }

    public int pageSize() {
        int s = integer(10, "pageSize", "size", "limit");
        return s <= 0 ? 10 : s;
    }

    public Session session() {
        return session;
    }

    @Override
    public String toString() {
        return method + " " + path + " " + params;
    }
}
