// Stand-in for the app's own backend (see stubs/server/README.md): the generic record store.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Named collections of JSON records (accounts, enterprises, memberships, menus, notices, ...).
 * Every record has a string "id". The seed file fills it; what users create through the API is
 * added here and comes back in lists, details and counts. Handed-out objects are copies.
 */
public final class Store {
    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private JsonObject seed = new JsonObject();
    private long nextId = 100000;

    /** Seed file: system property backend.seed, else stubs/server/seed.json, else /seed.json on the class path. */
    public static JsonObject readSeed() {
        try {
            String prop = System.getProperty("backend.seed");
            Path p = prop != null ? Paths.get(prop) : Paths.get("stubs", "server", "seed.json");
            if (Files.exists(p)) {
                return JsonParser.parseString(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
                if (in != null) return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed data", e);
        }
        throw new IllegalStateException("seed data not found (stubs/server/seed.json or -Dbackend.seed)");
    }

    /** Replaces all data with the seed (each top-level array of the seed object is a collection). */
    public synchronized void load(JsonObject seed) {
        this.seed = seed.deepCopy();
        reset();
    }

    /** Back to the seed: everything created since is dropped. */
    public synchronized void reset() {
        collections.clear();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement el : e.getValue().getAsJsonArray()) {
                JsonObject o = el.getAsJsonObject().deepCopy();
                if (!o.has("id")) o.addProperty("id", String.valueOf(nextId++));
                list.add(o);
            }
            collections.put(e.getKey(), list);
        }
    }

    /** A non-array value of the seed object (settings), or null. */
    public synchronized JsonElement setting(String name) {
        JsonElement e = seed.get(name);
        return e == null ? null : e.deepCopy();
    }

    private List<JsonObject> coll(String name) {
        return collections.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> find(String coll, Predicate<JsonObject> where) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : coll(coll)) if (where == null || where.test(o)) out.add(o.deepCopy());
        return out;
    }

    public List<JsonObject> all(String coll) {
        return find(coll, null);
    }

    public synchronized JsonObject first(String coll, Predicate<JsonObject> where) {
        for (JsonObject o : coll(coll)) if (where.test(o)) return o.deepCopy();
        return null;
    }

    public JsonObject get(String coll, String id) {
        return id == null ? null : first(coll, o -> id.equals(s(o, "id")));
    }

    public synchronized int count(String coll, Predicate<JsonObject> where) {
        int n = 0;
        for (JsonObject o : coll(coll)) if (where == null || where.test(o)) n++;
        return n;
    }

    /** Stores a new record; gives it an id and a createTime when it has none. Returns the stored copy. */
    public synchronized JsonObject insert(String coll, JsonObject rec) {
        JsonObject o = rec.deepCopy();
        if (!o.has("id") || o.get("id").isJsonNull() || s(o, "id").isEmpty()) o.addProperty("id", String.valueOf(nextId++));
        if (!o.has("createTime")) o.addProperty("createTime", now());
        coll(coll).add(o);
        return o.deepCopy();
    }

    /** Merges the given fields into the record; null if there is no such record. */
    public synchronized JsonObject update(String coll, String id, JsonObject changes) {
        for (JsonObject o : coll(coll)) {
            if (id.equals(s(o, "id"))) {
                for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
                    if (!e.getKey().equals("id")) o.add(e.getKey(), e.getValue().deepCopy());
                }
                o.addProperty("updateTime", now());
                return o.deepCopy();
            }
        }
        return null;
    }

    public synchronized boolean delete(String coll, String id) {
        return coll(coll).removeIf(o -> id.equals(s(o, "id")));
    }

    /** A new id for nested things that are not records of their own. */
    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    // ---- helpers shared by the handlers ----

    /** One page (1-based) of a list, in the app's BaseListResponse shape: list, hasNextPage, totalSize. */
    public static JsonObject page(List<JsonObject> all, int pageIndex, int pageSize) {
        int from = Math.min(all.size(), (pageIndex - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        JsonArray arr = new JsonArray();
        for (JsonObject o : all.subList(from, to)) arr.add(o);
        JsonObject page = new JsonObject();
        page.add("list", arr);
        page.addProperty("hasNextPage", to < all.size());
        page.addProperty("totalSize", all.size());
        page.addProperty("pageIndex", pageIndex);
        page.addProperty("pageSize", pageSize);
        return page;
    }

    public static JsonObject page(List<JsonObject> all, Req req) {
        return page(all, req.pageIndex(), req.pageSize());
    }

    /** The whole list as one page. */
    public static JsonObject list(List<JsonObject> all) {
        return page(all, 1, Math.max(1, all.size()));
    }

    /** Newest first by the given time field (text "yyyy-MM-dd HH:mm:ss" sorts as time). */
    public static List<JsonObject> newestFirst(List<JsonObject> list, String field) {
        list.sort(Comparator.comparing((JsonObject o) -> s(o, field) == null ? "" : s(o, field)).reversed());
        return list;
    }

    public static String s(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int i(JsonObject o, String key, int def) {
        String v = s(o, key);
        if (v == null || v.isEmpty()) return def;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static boolean b(JsonObject o, String key) {
        String v = s(o, key);
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    /** Text contains the keyword (case-insensitive); a null keyword matches everything. */
    public static boolean like(String text, String keyword) {
        return keyword == null || (text != null && text.toLowerCase().contains(keyword.toLowerCase()));
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
