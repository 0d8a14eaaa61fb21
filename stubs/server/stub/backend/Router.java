// Stand-in for the app's own backend (see stubs/server/README.md): routes requests to handlers.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Paths are matched case-insensitively without the leading slash (the app writes both
 * "api/Account/..." and "api/account/..."); a segment "{name}" matches anything and becomes the
 * parameter name. Every answer is the app's envelope {statusCode, message, data} (BaseResponse;
 * statusCode 0 = success). Access: PUBLIC needs nothing, SIGNED needs valid sign headers, USER
 * needs the token of a session (else HTTP 401, which logs the app out), SIGNED_USER both.
 */
public final class Router {
    public enum Access { PUBLIC, SIGNED, USER, SIGNED_USER }

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Access access;
        final Handler handler;

        Route(String method, String path, Access access, Handler handler) {
            this.method = method;
            this.segments = norm(path).split("/");
            this.access = access;
            this.handler = handler;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final List<Route> routes = new ArrayList<>();
    private final Backend backend;

    Router(Backend backend) {
        this.backend = backend;
    }

    private static String norm(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    public void get(String path, Access access, Handler h) {
        routes.add(new Route("GET", path, access, h));
    }

    public void post(String path, Access access, Handler h) {
        routes.add(new Route("POST", path, access, h));
    }

    private Route match(Req req) {
        String[] segs = norm(req.path).split("/");
        for (Route r : routes) {
            if (!r.method.equals(req.method) || r.segments.length != segs.length) continue;
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                ok = r.segments[i].startsWith("{") || r.segments[i].equals(segs[i]);
            }
            if (ok) return r;
        }
        return null;
    }

    void handle(HttpExchange ex, boolean secure) throws IOException {
        int http = 200;
        Object body;
        String line = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
        try {
            Req req = new Req(ex, secure);
            Route route = match(req);
            if (backend.isMaintenance()) {
                http = 503;
                body = envelope(503, "服务器维护中", null);
            } else if (route == null) {
                http = 404;
                body = envelope(ApiError.NOT_FOUND, "接口不存在: " + req.path, null);
            } else {
                bindPathParams(route, req);
                body = run(route, req);
            }
        } catch (ApiError e) {
            http = e.httpStatus;
            body = envelope(e.statusCode, e.getMessage(), e.data);
        } catch (Exception e) {
            Backend.log("error in " + line + ": " + e);
            e.printStackTrace(System.out);
            http = 500;
            body = envelope(4, "服务器异常", null);
        }
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (body instanceof Reply && ((Reply) body).raw != null) {
            out = ((Reply) body).raw;
            type = ((Reply) body).contentType;
        } else {
            out = GSON.toJson((JsonElement) body).getBytes(StandardCharsets.UTF_8);
        }
        Backend.log(line + " -> " + http + (body instanceof JsonObject ? " " + ((JsonObject) body).get("statusCode") : ""));
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(http, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void bindPathParams(Route route, Req req) {
        // path parameters are looked up by name through Req.str like query parameters
        String[] segs = req.path.replaceAll("^/+", "").split("/");
        for (int i = 0; i < route.segments.length && i < segs.length; i++) {
            if (route.segments[i].startsWith("{")) {
                req.pathParam(route.segments[i].substring(1, route.segments[i].length() - 1), segs[i]);
            }
        }
    }

    private Object run(Route route, Req req) throws Exception {
        if (route.access == Access.SIGNED || route.access == Access.SIGNED_USER) {
            backend.security().checkSign(req);
        }
        req.session = backend.security().byHeader(req.header("Authorization"));
        if ((route.access == Access.USER || route.access == Access.SIGNED_USER) && req.session == null) {
            throw new ApiError(401, "登录已过期，请重新登录", null, 401);
        }
        Object result = route.handler.handle(req);
        if (result instanceof Reply) {
            Reply r = (Reply) result;
            return r.raw != null ? r : envelope(r.statusCode, r.message, r.data);
        }
        return envelope(0, "成功", result);
    }

    static JsonObject envelope(int statusCode, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", statusCode);
        o.addProperty("message", message);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }
}
