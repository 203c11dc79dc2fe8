// Part of the backend stand-in (see BackendServer): quizzes (seed collection "quizzes" in
// seed/quiz.json). The home list, one quiz with its related quizzes and the next one, and the play
// counter, which also tallies the results players reach.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class QuizEndpoints {

    /** How many related quizzes a quiz carries. */
    static final int RELATED = 4;

    private QuizEndpoints() {
    }

    static void register(BackendServer server) {
        State state = server.state;

        // Newest first, of the site asked for.
        server.route("GET", "v3/quizzes", request -> {
            int site = request.intQuery("site", 1);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject quiz : newest(state, site)) list.add(homeItem(quiz));
            return BackendServer.envelope("Latest quizzes", State.array(list));
        });

        server.route("GET", "v3/quizzes/{slug}", request -> {
            String id = request.path("slug");
            JsonObject quiz = find(state, id);
            if (quiz == null) return BackendServer.error(404, "Not found", "No quiz " + id);
            JsonObject detail = quiz.deepCopy();
            detail.remove("site");
            detail.add("related_quiz", State.array(related(state, quiz)));
            JsonObject next = next(state, quiz);
            if (next != null) detail.add("next_quiz", next);
            if (request.query.containsKey("counter")) detail.addProperty("counter", request.intQuery("counter", 0));
            return BackendServer.envelope("Quiz", detail);
        });

        // A play is counted when a quiz starts and again when it is finished; a finished play
        // names the result reached, which is tallied per quiz.
        server.route("POST", "v3/quizzes/play-count", request -> {
            JsonObject body = server.parse(request.body).getAsJsonObject();
            String key = State.string(body, "key");
            JsonObject quiz = find(state, key);
            if (quiz == null) return BackendServer.error(404, "Not found", "No quiz " + key);
            boolean finished = body.has("is_finish") && body.get("is_finish").getAsBoolean();
            synchronized (state) {
                if (finished) {
                    String result = State.string(body, "result");
                    JsonObject tally = quiz.has("result_tally") ? quiz.getAsJsonObject("result_tally") : new JsonObject();
                    if (result != null) {
                        tally.addProperty(result, (tally.has(result) ? tally.get(result).getAsInt() : 0) + 1);
                    }
                    quiz.add("result_tally", tally);
                } else {
                    quiz.addProperty("play_count", quiz.get("play_count").getAsInt() + 1);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("key", key);
            data.put("play_count", quiz.get("play_count").getAsInt());
            data.put("result_tally", quiz.has("result_tally") ? quiz.get("result_tally") : new JsonObject());
            return BackendServer.envelope("Play counted", data);
        });
    }

    /** The quiz whose key or slug is [id]. */
    static JsonObject find(State state, String id) {
        JsonObject quiz = state.find("quizzes", "key", id);
        return quiz != null ? quiz : state.find("quizzes", "slug", id);
    }

    static List<JsonObject> newest(State state, int site) {
        List<JsonObject> list = state.where("quizzes", q -> site == (q.has("site") ? q.get("site").getAsInt() : 1));
        list.sort(Comparator.comparingLong((JsonObject q) -> q.get("release_date").getAsLong()).reversed());
        return list;
    }

    /** Other quizzes of the same site, those of the same category first, newest first. */
    static List<JsonObject> related(State state, JsonObject quiz) {
        int site = quiz.has("site") ? quiz.get("site").getAsInt() : 1;
        String category = State.string(quiz.getAsJsonObject("category"), "slug");
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject q : newest(state, site)) if (q != quiz) others.add(q);
        others.sort(Comparator.comparingInt((JsonObject q) -> category.equals(State.string(q.getAsJsonObject("category"), "slug")) ? 0 : 1));
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject q : others.subList(0, Math.min(RELATED, others.size()))) result.add(summary(q));
        return result;
    }

    /** The quiz released just before [quiz] on its site (the one a reader meets next), or null. */
    static JsonObject next(State state, JsonObject quiz) {
        int site = quiz.has("site") ? quiz.get("site").getAsInt() : 1;
        List<JsonObject> list = newest(state, site);
        int index = list.indexOf(quiz);
        return index >= 0 && index + 1 < list.size() ? summary(list.get(index + 1)) : null;
    }

    /** A quiz without its questions, as related and next quizzes are sent. */
    static JsonObject summary(JsonObject quiz) {
        JsonObject copy = quiz.deepCopy();
        copy.remove("body");
        copy.remove("site");
        copy.remove("result_tally");
        return copy;
    }

    /** The fields of a quiz the home list shows. */
    static JsonObject homeItem(JsonObject quiz) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"title", "excerpt", "uuid", "slug", "key", "article_url", "category",
                "is_adult", "play_count", "release_date", "updated_at", "tags"}) {
            JsonElement value = quiz.get(field);
            if (value != null) item.add(field, value.deepCopy());
        }
        JsonObject cover = new JsonObject();
        cover.addProperty("source_url", State.string(quiz.getAsJsonObject("cover"), "source_url"));
        item.add("cover", cover);
        JsonObject author = quiz.getAsJsonObject("author");
        JsonObject homeAuthor = new JsonObject();
        homeAuthor.addProperty("name", State.string(author, "name"));
        homeAuthor.addProperty("uuid", State.string(author, "uuid"));
        homeAuthor.addProperty("image_url", State.string(author, "image_url"));
        item.add("author", homeAuthor);
        item.add("publisher", quiz.get("publisher").deepCopy());
        return item;
    }
}
