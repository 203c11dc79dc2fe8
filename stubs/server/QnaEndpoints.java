// Part of the backend stand-in (see BackendServer): the QnA (questions and answers) the older QnA
// screens read and write. A question shows its author (with whether the viewer follows them), its
// answer count and a featured answer (the one asked for, else its newest); answers come newest
// first, a page at a time; related questions are the others sharing one of its topics. The feed
// pages all questions, newest or most answered first. Asking (one to three known topics of
// seed/topic.json's "qna_topics"), editing and deleting a question, posting, editing and deleting an
// answer change the state. Seed: seed/qna.json ("qna_questions", "qna_answers"; authors by
// username).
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

    /**
     * Sets [q]'s text, topics (topics[0..2], known ones only) and image from a question form; an
     * error answer when the text or the topics are missing. "text-only" drops the image.
     */
    private static BackendServer.Response fill(State state, JsonObject q, Map<String, String> form) {
        String text = form.getOrDefault("question", "").trim();
        if (text.isEmpty()) return BackendServer.error(422, "Invalid", "A question needs its text");
        JsonArray topics = new JsonArray();
        for (int i = 0; form.containsKey("topics[" + i + "]"); i++) {
            JsonObject topic = state.find("qna_topics", "slug", form.get("topics[" + i + "]"));
            if (topic == null) return BackendServer.error(422, "Invalid", "No topic " + form.get("topics[" + i + "]"));
            JsonObject shown = new JsonObject();
            shown.addProperty("slug", State.string(topic, "slug"));
            shown.addProperty("title", State.string(topic, "title"));
            topics.add(shown);
        }
        if (topics.isEmpty() && !q.has("topics")) return BackendServer.error(422, "Invalid", "Choose one to three topics");
        if (topics.size() > 3) return BackendServer.error(422, "Invalid", "Choose one to three topics");
        q.addProperty("question", text);
        if (!topics.isEmpty()) q.add("topics", topics);
        if ("text-only".equals(form.get("type"))) q.add("image_url", com.google.gson.JsonNull.INSTANCE);
        return null;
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

        server.route("GET", "v2.1/qna", request -> {
            JsonObject viewer = AccountEndpoints.me(state, request);
            List<JsonObject> questions = new ArrayList<>();
            for (JsonObject q : state.all("qna_questions")) questions.add(question(state, q, viewer, null));
            String field = "popular".equals(request.query.get("sort_by")) ? "answer_count" : "created_at";
            Comparator<JsonObject> order = Comparator.comparingLong(q -> q.get(field).getAsLong());
            questions.sort("asc".equals(request.query.get("sort")) ? order : order.reversed());
            return BackendServer.envelope("Success", State.page(questions, request.intQuery("page", 1), PAGE_SIZE));
        });

        server.route("GET", "v2.1/qna/topics", request -> data("items", State.array(state.all("qna_topics"))));

        server.route("POST", "v2.1/qna/question", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            JsonObject q = new JsonObject();
            q.addProperty("author", State.string(me, "username"));
            q.addProperty("created_at", System.currentTimeMillis() / 1000);
            BackendServer.Response refused = fill(state, q, LiveEndpoints.formFields(request));
            if (refused != null) return refused;
            String base = State.string(q, "question").toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
            q.addProperty("slug", base + "-" + (state.all("qna_questions").size() + 1));
            state.all("qna_questions").add(q);
            return BackendServer.envelope("Pertanyaan dibuat", question(state, q, me, null));
        });

        server.route("POST", "v2.1/qna/question/{slug}", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            JsonObject q = state.find("qna_questions", "slug", request.path("slug"));
            if (q == null) return BackendServer.error(404, "Not found", "No question " + request.path("slug"));
            if (!State.string(me, "username").equals(State.string(q, "author"))) return BackendServer.error(403, "Forbidden", "Not your question");
            JsonObject edited = q.deepCopy();
            BackendServer.Response refused = fill(state, edited, LiveEndpoints.formFields(request));
            if (refused != null) return refused;
            for (String field : List.of("question", "topics", "image_url")) q.add(field, edited.get(field));
            q.addProperty("updated_at", System.currentTimeMillis() / 1000);
            return BackendServer.envelope("Pertanyaan diperbarui", question(state, q, me, null));
        });

        server.route("DELETE", "v2/qna/question/{slug}", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            JsonObject q = state.find("qna_questions", "slug", request.path("slug"));
            if (q == null) return BackendServer.error(404, "Not found", "No question " + request.path("slug"));
            if (!State.string(me, "username").equals(State.string(q, "author"))) return BackendServer.error(403, "Forbidden", "Not your question");
            state.all("qna_questions").remove(q);
            state.all("qna_answers").removeIf(a -> request.path("slug").equals(State.string(a, "question")));
            return BackendServer.ok(new JsonObject());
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
