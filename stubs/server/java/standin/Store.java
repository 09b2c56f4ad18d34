// Stand-in for the app's API server: the in-memory tables it answers from, and the helpers its acts
// use to filter, page, find, add and remove rows and to build the ApiResponse envelope.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Tables of JSON rows named like the beans' fields, loaded from seed.json. Row ids are unique
 * across all tables, and new rows go first, so lists show the newest first.
 */
class Store {

    /** The request's query and form fields. Absent fields read "" and 0. */
    static final class Req {
        final Map<String, String> m;

        Req(Map<String, String> m) {
            this.m = m;
        }

        boolean has(String k) {
            return m.containsKey(k);
        }

        String s(String k) {
            String v = m.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k) {
            return (int) d(k);
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    final Map<String, List<JsonObject>> db = new HashMap<>();
    /** The pictures the server keeps by name: the seed's, from files/ beside seed.json, and the uploads. */
    final Map<String, byte[]> files = new HashMap<>();
    int lastId;

    Store() {
        String seed = System.getProperty("standin.seed", "stubs/server/seed.json");
        try {
            JsonObject all = JsonParser.parseString(Files.readString(Paths.get(seed), StandardCharsets.UTF_8)).getAsJsonObject();
            for (String table : all.keySet()) {
                if (table.startsWith("_")) continue; // _comment
                for (JsonElement e : all.getAsJsonArray(table)) {
                    JsonObject r = e.getAsJsonObject();
                    t(table).add(r);
                    lastId = Math.max(lastId, r.has(key(table)) ? r.get(key(table)).getAsInt() : 0);
                }
            }
            Path dir = Paths.get(seed).resolveSibling("files");
            if (Files.isDirectory(dir)) {
                try (DirectoryStream<Path> pics = Files.newDirectoryStream(dir)) {
                    for (Path f : pics) files.put(f.getFileName().toString(), Files.readAllBytes(f));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("seed " + seed, e);
        }
    }

    List<JsonObject> t(String table) {
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** Coupons are keyed by youhuiquanid (the bean has no id); every other table by id. */
    static String key(String table) {
        return table.equals("youhuiquans") ? "youhuiquanid" : "id";
    }

    JsonObject find(String table, int id) {
        return first(table, key(table), id);
    }

    JsonObject first(String table, String field, Object v) {
        return t(table).stream().filter(r -> eq(r.get(field), String.valueOf(v))).findFirst().orElse(null);
    }

    JsonObject add(String table, JsonObject r) {
        r.addProperty(key(table), ++lastId);
        if (!r.has("addtime")) r.addProperty("addtime", now());
        t(table).add(0, r);
        return r;
    }

    /** Removes the row with this id; answers with the removed row. */
    JsonObject del(String table, int id) {
        JsonObject r = find(table, id);
        if (r == null) return fail("记录不存在");
        t(table).remove(r);
        return ok("删除成功", r);
    }

    /**
     * Rows of a table that match the request. Each spec is "param" or "param=field" or
     * "param=f1|f2": k and K search the fields for the text, other params must equal the field.
     * A param that is absent, empty or 0 does not filter, and a row without the field is kept
     * (so a city filter only narrows rows that have a city). "uid!" always filters: a user's own
     * rows, none when logged out.
     */
    List<JsonObject> where(String table, Req q, String... specs) {
        return where(t(table), q, specs);
    }

    static List<JsonObject> where(List<JsonObject> rows, Req q, String... specs) {
        Predicate<JsonObject> all = r -> true;
        for (String spec : specs) {
            boolean must = spec.endsWith("!");
            String[] kv = spec.replace("!", "").split("=");
            String v = q.s(kv[0]);
            if (!must && (v.isEmpty() || v.equals("0"))) continue;
            String[] fields = (kv.length > 1 ? kv[1] : kv[0]).split("\\|");
            Predicate<JsonObject> p = kv[0].equalsIgnoreCase("k")
                    ? r -> Arrays.stream(fields).anyMatch(f -> r.has(f) && r.get(f).getAsString().contains(v))
                    : r -> (!must && !r.has(fields[0])) || eq(r.get(fields[0]), v);
            all = all.and(p);
        }
        return rows.stream().filter(all).collect(Collectors.toList());
    }

    /** One page by pageIndex/PageSize (.php) or p/pagesize (.ashx); no size means all rows. */
    static JsonObject page(List<JsonObject> rows, Req q) {
        int size = q.i(q.has("PageSize") ? "PageSize" : "pagesize");
        return pageOf(rows, q.i(q.has("pageIndex") ? "pageIndex" : "p"), size);
    }

    static JsonObject all(List<JsonObject> rows) {
        return ok("", rows, rows.size());
    }

    static JsonObject pageOf(List<JsonObject> rows, int index, int size) {
        int n = rows.size(), from = size <= 0 ? 0 : Math.min((Math.max(index, 1) - 1) * size, n);
        return ok("", size <= 0 ? rows : rows.subList(from, Math.min(from + size, n)), n);
    }

    static JsonObject ok(String msg, List<JsonObject> rows, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("msg", msg);
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            // passwords stay on the server
            if (r.has("pw")) {
                r = r.deepCopy();
                r.remove("pw");
            }
            a.add(r);
        }
        o.add("results", a);
        o.addProperty("count", count);
        return o;
    }

    static JsonObject ok(String msg, JsonObject... rows) {
        return ok(msg, Arrays.asList(rows), rows.length);
    }

    static JsonObject fail(String msg) {
        JsonObject o = ok(msg);
        o.addProperty("success", false);
        return o;
    }

    /** A new row from the named form fields ("param" or "param=field"). */
    static JsonObject row(Req q, String... specs) {
        JsonObject r = new JsonObject();
        for (String spec : specs) {
            String[] kv = spec.split("=");
            put(r, kv.length > 1 ? kv[1] : kv[0], q.s(kv[0]));
        }
        return r;
    }

    /** Copies the given form fields that were sent onto a row. */
    static JsonObject set(JsonObject r, Req q, String... specs) {
        for (String spec : specs) {
            String[] kv = spec.split("=");
            if (q.has(kv[0])) put(r, kv.length > 1 ? kv[1] : kv[0], q.s(kv[0]));
        }
        return r;
    }

    /** Short whole numbers and decimals go in as numbers, anything else (phones too) as text. */
    static void put(JsonObject r, String field, String v) {
        if (v.matches("-?\\d{1,9}")) r.addProperty(field, Integer.parseInt(v));
        else if (v.matches("-?\\d+\\.\\d+")) r.addProperty(field, Double.parseDouble(v));
        else r.addProperty(field, v);
    }

    static boolean eq(JsonElement e, String v) {
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return false;
        String s = e.getAsString();
        if (s.equals(v)) return true;
        try {
            return Double.parseDouble(s) == Double.parseDouble(v);
        } catch (NumberFormatException x) {
            return false;
        }
    }

    static int num(JsonObject r, String f) {
        return r != null && r.has(f) ? (int) r.get(f).getAsDouble() : 0;
    }

    static double dbl(JsonObject r, String f) {
        return r != null && r.has(f) ? r.get(f).getAsDouble() : 0;
    }

    static String str(JsonObject r, String f) {
        return r != null && r.has(f) && !r.get(f).isJsonNull() ? r.get(f).getAsString() : "";
    }

    static Comparator<JsonObject> by(String f) {
        return Comparator.comparingDouble(r -> dbl(r, f));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String ordernum(int id) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id;
    }
}
