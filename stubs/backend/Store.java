/*
 * Stand-in for the app's REST backend (the maker's server, which can't be had here): its data.
 * Named collections of JSON objects, seeded from stubs/backend/data.json and changed in memory
 * only; nothing is written back to the file.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Store {

    private final Map<String, List<JsonObject>> collections = new HashMap<>();
    private final JsonObject settings;
    private long sequence = 1000;

    Store(String path) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(path)), StandardCharsets.UTF_8)) {
            JsonObject root = new JsonParser().parse(in).getAsJsonObject();
            JsonObject one = new JsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    List<JsonObject> list = new ArrayList<>();
                    for (JsonElement item : e.getValue().getAsJsonArray()) {
                        list.add(item.getAsJsonObject());
                    }
                    collections.put(e.getKey(), list);
                } else {
                    one.add(e.getKey(), e.getValue());
                }
            }
            settings = one;
        }
    }

    /** A single value of the seed file that is no collection (the motto, the version record...). */
    JsonElement setting(String name) {
        return settings.get(name);
    }

    /** The live list of a collection; an unknown name gives a new empty one. */
    List<JsonObject> all(String collection) {
        List<JsonObject> list = collections.get(collection);
        if (list == null) {
            list = new ArrayList<>();
            collections.put(collection, list);
        }
        return list;
    }

    List<JsonObject> where(String collection, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(collection)) {
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    List<JsonObject> where(String collection, String key, Object value) {
        return where(collection, o -> is(o, key, value));
    }

    JsonObject find(String collection, String key, Object value) {
        for (JsonObject o : all(collection)) {
            if (is(o, key, value)) {
                return o;
            }
        }
        return null;
    }

    /** The record, or the "not found" answer the app shows. */
    JsonObject get(String collection, String key, Object value) {
        JsonObject o = value == null ? null : find(collection, key, value);
        if (o == null) {
            throw new Fail(404, "内容不存在或已删除");
        }
        return o;
    }

    JsonObject add(String collection, JsonObject o) {
        all(collection).add(0, o);
        return o;
    }

    boolean remove(String collection, JsonObject o) {
        return all(collection).remove(o);
    }

    String newId() {
        return Long.toString(++sequence);
    }

    /** A user's mark of a kind on a record (follow, favourite, thumb-up, join, hide). */
    boolean marked(String kind, String userid, String eid) {
        return userid != null && mark(kind, userid, eid) != null;
    }

    List<JsonObject> marks(String kind, String userid) {
        return where("marks", o -> is(o, "kind", kind) && is(o, "userid", userid));
    }

    /** Sets the mark; false when it was already set. */
    boolean setMark(String kind, String userid, String eid) {
        if (mark(kind, userid, eid) != null) {
            return false;
        }
        JsonObject m = new JsonObject();
        m.addProperty("kind", kind);
        m.addProperty("userid", userid);
        m.addProperty("eid", eid);
        m.addProperty("time", System.currentTimeMillis());
        add("marks", m);
        return true;
    }

    /** Clears the mark; false when it was not set. */
    boolean clearMark(String kind, String userid, String eid) {
        JsonObject m = mark(kind, userid, eid);
        return m != null && remove("marks", m);
    }

    private JsonObject mark(String kind, String userid, String eid) {
        for (JsonObject o : all("marks")) {
            if (is(o, "kind", kind) && is(o, "userid", userid) && is(o, "eid", eid)) {
                return o;
            }
        }
        return null;
    }

    static boolean is(JsonObject o, String key, Object value) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || value == null) {
            return false;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonPrimitive() && x.getAsString().equals(value.toString())) {
                    return true;
                }
            }
            return false;
        }
        return e.isJsonPrimitive() && e.getAsString().equals(value.toString());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static boolean flag(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Adds n to a counter field. */
    static void count(JsonObject o, String key, int n) {
        o.addProperty(key, Math.max(0, num(o, key) + n));
    }
}
