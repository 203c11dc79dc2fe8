// Part of the backend stand-in (see BackendServer): the in-memory state, seeded from a JSON file
// whose top-level keys name collections of objects (articles, publishers, ...).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class State {

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();

    /** Loads [seed], then each feature's file in the folder "seed" beside it (collections add up). */
    public static State load(Path seed) throws IOException {
        State state = new State();
        List<Path> files = new ArrayList<>(List.of(seed));
        Path dir = seed.resolveSibling("seed");
        if (Files.isDirectory(dir)) {
            try (var list = Files.list(dir)) {
                list.filter(p -> p.toString().endsWith(".json")).sorted().forEach(files::add);
            }
        }
        for (Path file : files) {
            JsonObject root = new Gson().fromJson(Files.readString(file, StandardCharsets.UTF_8), JsonObject.class);
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                List<JsonObject> items = state.all(entry.getKey());
                for (JsonElement item : entry.getValue().getAsJsonArray()) items.add(item.getAsJsonObject());
            }
        }
        return state;
    }

    /** The live list of a collection (created empty when absent). */
    public synchronized List<JsonObject> all(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> where(String collection, Predicate<JsonObject> filter) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject item : all(collection)) if (filter.test(item)) result.add(item);
        return result;
    }

    /** The first object of a collection whose [field] is [value], or null. */
    public synchronized JsonObject find(String collection, String field, String value) {
        for (JsonObject item : all(collection)) {
            if (value != null && value.equals(string(item, field))) return item;
        }
        return null;
    }

    public static String string(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** Whether one of the objects in the array [field] of [item] has the given slug. */
    public static boolean hasSlug(JsonObject item, String field, String slug) {
        JsonElement value = item.get(field);
        if (value == null || value.isJsonNull()) return false;
        if (value.isJsonObject()) return slug.equals(string(value.getAsJsonObject(), "slug"));
        for (JsonElement element : value.getAsJsonArray()) {
            if (element.isJsonObject() && slug.equals(string(element.getAsJsonObject(), "slug"))) return true;
        }
        return false;
    }

    /** Page [page] (from 1) of [size] items. */
    public static <T> List<T> page(List<T> items, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (from >= items.size()) return new ArrayList<>();
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    public static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) array.add(item);
        return array;
    }
}
