/*
 * The backend stand-in's store (test sources): tables of JSON rows. A table starts as the seed file
 * stubs/server/data/<name>.json (an array) or empty, and holds what requests save; uploaded files
 * are kept in memory by name. Billing is unpaid: only a test may mark a user paid.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public final class Store {
    static final File DATA = new File(System.getProperty("standin.data", "stubs/server/data"));

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Set<String> paid = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();

    /** The rows of a table, loaded from its seed file on first use; the list is live. */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            File seed = new File(DATA, name + ".json");
            if (seed.exists()) {
                try {
                    JsonArray array = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()),
                            StandardCharsets.UTF_8)).getAsJsonArray();
                    for (JsonElement row : array) rows.add(row.getAsJsonObject());
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            tables.put(name, rows);
        }
        return rows;
    }

    /** The rows whose field reads as value. */
    public synchronized List<JsonObject> where(String table, String field, String value) {
        return filter(table, row -> row.has(field) && !row.get(field).isJsonNull()
                && row.get(field).getAsString().equals(value));
    }

    public synchronized List<JsonObject> filter(String table, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (test.test(row)) found.add(row);
        }
        return found;
    }

    /** The first row whose field reads as value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        List<JsonObject> found = where(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a row; gives it the next numeric "id" when it has none. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            int max = 0;
            for (JsonObject other : table(table)) {
                if (other.has("id")) max = Math.max(max, other.get("id").getAsInt());
            }
            row.addProperty("id", max + 1);
        }
        table(table).add(row);
        return row;
    }

    public synchronized boolean remove(String table, JsonObject row) {
        return table(table).remove(row);
    }

    /** One page (from 1) of the rows. */
    public static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** Keeps an uploaded file under a new name (a number, then its own name) and gives that name. */
    public synchronized String saveFile(String name, byte[] bytes) {
        String saved = (files.size() + 1) + "-" + name;
        files.put(saved, bytes);
        return saved;
    }

    /** An uploaded file's bytes, or null. */
    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    /** Billing answers unpaid unless a test has called setPaid. */
    public synchronized boolean isPaid(String mobile) {
        return paid.contains(mobile);
    }

    public synchronized void setPaid(String mobile) {
        paid.add(mobile);
    }

    /** Back to the seed data: drops what requests saved. */
    public synchronized void reset() {
        tables.clear();
        paid.clear();
        files.clear();
    }
}
