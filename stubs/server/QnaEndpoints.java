// Part of the backend stand-in (see BackendServer): the QnA (questions and answers) the older QnA
// screens read and write. A question shows its author (with whether the viewer follows them), its
// answer count and a featured answer (the one asked for, else its newest); answers come newest
// first, a page at a time; related questions are the others sharing one of its topics. Posting,
// editing and deleting an answer change the state. Seed: seed/qna.json ("qna_questions",
// "qna_answers"; authors by username).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class QnaEndpoints {

    static final int PAGE_SIZE = 10;

    private QnaEndpoints() {
    }

    /** The user [username] as the QnA answers show an author to [viewer]. */
    static JsonObject person(State state, String username, JsonObject viewer) {
        JsonObject user = state.find("users", "username", username);
        JsonObject shown = new JsonObject();
        shown.addProperty("username", username);
        if (user == null) return shown;
        shown.addProperty("name", State.string(user, "name"));
        shown.addProperty("avatar", State.string(user, "avatar"));
        shown.addProperty("status", State.string(user, "status"));
        shown.addProperty("is_following", viewer != null
                && AccountEndpoints.isFollowing(state, State.string(viewer, "uuid"), State.string(user, "uuid")));
        return shown;
    }

    /** The answers to question [slug], newest first. */
    static List<JsonObject> answersOf(State state, String slug) {
        List<JsonObject> answers = new ArrayList<>(state.where("qna_answers", a -> slug.equals(State.string(a, "question"))));
        answers.sort(Comparator.comparingLong((JsonObject a) -> a.get("created_at").getAsLong()).reversed());
        return answers;
    }

    static JsonObject answer(State state, JsonObject answer, JsonObject viewer) {
        JsonObject shown = answer.deepCopy();
        shown.remove("question");
        shown.add("author", person(state, State.string(answer, "author"), viewer));
        shown.addProperty("is_upvote", false);
        shown.addProperty("is_downvote", false);
        return shown;
    }

    /** Question [q] with its author, answer count and featured answer ([answerSlug]'s, else the newest). */
    static JsonObject question(State state, JsonObject q, JsonObject viewer, String answerSlug) {
        JsonObject shown = q.deepCopy();
        List<JsonObject> answers = answersOf(state, State.string(q, "slug"));
        shown.add("author", person(state, State.string(q, "author"), viewer));
        shown.addProperty("answer_count", answers.size());
        shown.addProperty("is_upvote", false);
        shown.addProperty("is_downvote", false);
        JsonObject featured = answers.isEmpty() ? null : answers.get(0);
        for (JsonObject a : answers) if (State.string(a, "slug").equals(answerSlug)) featured = a;
        if (featured != null) shown.add("answer", answer(state, featured, viewer));
        return shown;
    }

    private static Set<String> topics(JsonObject q) {
        Set<String> slugs = new HashSet<>();
        JsonArray topics = q.has("topics") ? q.getAsJsonArray("topics") : new JsonArray();
        for (JsonElement t : topics) slugs.add(State.string(t.getAsJsonObject(), "slug"));
        return slugs;
    }

    private static BackendServer.Response data(String key, Object value) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put(key, value);
        return BackendServer.envelope("Success", body);
    }

    /** The answer [slug] when [me] wrote it; an error answer otherwise (in [error][0]). */
    private static JsonObject ownAnswer(State state, JsonObject me, String slug, BackendServer.Response[] error) {
        if (me == null) {
            error[0] = AccountEndpoints.unauthorized();
            return null;
        }
        JsonObject answer = state.find("qna_answers", "slug", slug);
        if (answer == null) error[0] = BackendServer.error(404, "Not found", "No answer " + slug);
        else if (!State.string(me, "username").equals(State.string(answer, "author"))) {
            error[0] = BackendServer.error(403, "Forbidden", "Not your answer");
            return null;
        }
        return answer;
    }

    static void register(BackendServer server) {
        State state = server.state;

        server.route("GET", "v2.1/qna/question/{slug}", request -> {
            JsonObject q = state.find("qna_questions", "slug", request.path("slug"));
            if (q == null) return BackendServer.error(404, "Not found", "No question " + request.path("slug"));
            return data("question", question(state, q, AccountEndpoints.me(state, request), request.query.get("answer")));
        });

        server.route("GET", "v2.1/qna/question/{slug}/answers", request -> {
            JsonObject viewer = AccountEndpoints.me(state, request);
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject a : answersOf(state, request.path("slug"))) shown.add(answer(state, a, viewer));
            return data("answers", State.array(State.page(shown, request.intQuery("page", 1), PAGE_SIZE)));
        });

        server.route("GET", "v2.1/qna/question/{slug}/related", request -> {
            JsonObject q = state.find("qna_questions", "slug", request.path("slug"));
            if (q == null) return BackendServer.error(404, "Not found", "No question " + request.path("slug"));
            Set<String> topics = topics(q);
            JsonObject viewer = AccountEndpoints.me(state, request);
            List<JsonObject> related = new ArrayList<>();
            for (JsonObject other : state.all("qna_questions")) {
                if (other == q) continue;
                Set<String> shared = topics(other);
                shared.retainAll(topics);
                if (!shared.isEmpty()) related.add(question(state, other, viewer, null));
            }
            return data("other_questions", State.array(State.page(related, request.intQuery("page", 1), PAGE_SIZE)));
        });

        server.route("GET", "v2.1/qna/users", request -> {
            String keyword = request.query.getOrDefault("keyword", "").toLowerCase(Locale.ROOT);
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject user : state.all("users")) {
                String name = State.string(user, "name").toLowerCase(Locale.ROOT);
                String username = State.string(user, "username").toLowerCase(Locale.ROOT);
                if (name.startsWith(keyword) || username.startsWith(keyword)) {
                    users.add(person(state, State.string(user, "username"), null));
                }
            }
            return data("users", State.array(State.page(users, 1, PAGE_SIZE)));
        });

        server.route("POST", "v2.1/qna/answer", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            Map<String, String> form = LiveEndpoints.formFields(request);
            String slug = form.getOrDefault("question", "");
            if (state.find("qna_questions", "slug", slug) == null) return BackendServer.error(404, "Not found", "No question " + slug);
            String text = form.getOrDefault("answer", "").trim();
            if (text.isEmpty()) return BackendServer.error(422, "Invalid", "An answer needs its text");
            JsonObject answer = new JsonObject();
            answer.addProperty("slug", slug + "-answer-" + (state.all("qna_answers").size() + 1));
            answer.addProperty("question", slug);
            answer.addProperty("author", State.string(me, "username"));
            answer.addProperty("answer", text);
            answer.addProperty("created_at", System.currentTimeMillis() / 1000);
            state.all("qna_answers").add(answer);
            return data("answers", List.of(answer(state, answer, me)));
        });

        server.route("POST", "v2.1/qna/answer/{slug}", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            BackendServer.Response[] error = new BackendServer.Response[1];
            JsonObject answer = ownAnswer(state, me, request.path("slug"), error);
            if (answer == null) return error[0];
            String text = LiveEndpoints.formFields(request).getOrDefault("answer", "").trim();
            if (text.isEmpty()) return BackendServer.error(422, "Invalid", "An answer needs its text");
            answer.addProperty("answer", text);
            answer.addProperty("updated_at", System.currentTimeMillis() / 1000);
            return data("answers", List.of(answer(state, answer, me)));
        });

        server.route("DELETE", "v2/qna/answer/{slug}", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            BackendServer.Response[] error = new BackendServer.Response[1];
            JsonObject answer = ownAnswer(state, me, request.path("slug"), error);
            if (answer == null) return error[0];
            state.all("qna_answers").remove(answer);
            return BackendServer.ok(new JsonObject());
        });
    }
}
