// Part of the backend stand-in (see BackendServer): users' public pages and the creator's own data.
// Follow counts come from the follows; a user's articles are the articles they wrote, their live
// streams the live rooms they created (the live endpoints' "live_rooms"); the writer ranking sums
// the views of each writer's articles released in the week or month up to the newest article; the
// creator's live stream history and insight are computed from their rooms and the gifts sent in
// them. The creator menu, notifications and writer guideline come from seed/user.json.
package server;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserEndpoints {

    static final int PAGE_SIZE = 10;
    static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private UserEndpoints() {
    }

    /** The user whose uuid or username is [id], or null. */
    static JsonObject user(State state, String id) {
        JsonObject user = state.find("users", "uuid", id);
        return user != null ? user : state.find("users", "username", id);
    }

    static void register(BackendServer server) {
        State state = server.state;

        server.route("GET", "v2/users/{username}/follow-count", request -> {
            JsonObject user = user(state, request.path("username"));
            if (user == null) return BackendServer.error(404, "Not found", "No user " + request.path("username"));
            String uuid = State.string(user, "uuid");
            JsonObject viewer = AccountEndpoints.me(state, request);
            JsonObject count = new JsonObject();
            count.addProperty("followers", state.where("follows", f -> uuid.equals(State.string(f, "following"))).size());
            count.addProperty("following", state.where("follows", f -> uuid.equals(State.string(f, "follower"))).size());
            count.addProperty("is_follow", viewer != null && AccountEndpoints.isFollowing(state, State.string(viewer, "uuid"), uuid));
            return BackendServer.ok(count);
        });

        server.route("GET", "v2/users/{username}/articles", request -> {
            JsonObject user = user(state, request.path("username"));
            if (user == null) return BackendServer.error(404, "Not found", "No user " + request.path("username"));
            return BackendServer.ok(State.array(State.page(articlesOf(state, user), request.intQuery("page", 1), PAGE_SIZE)));
        });

        server.route("GET", "v2/account/articles", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            return BackendServer.ok(State.array(State.page(articlesOf(state, me), Math.max(1, request.intQuery("page", 1)), PAGE_SIZE)));
        });

        server.route("GET", "v2/users/{username}/livestreams", request -> {
            JsonObject user = user(state, request.path("username"));
            if (user == null) return BackendServer.error(404, "Not found", "No user " + request.path("username"));
            JsonObject viewer = AccountEndpoints.me(state, request);
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonObject room : roomsOf(state, State.string(user, "uuid"))) rooms.add(LiveEndpoints.card(state, room, viewer));
            return BackendServer.ok(State.array(State.page(rooms, request.intQuery("page", 1), PAGE_SIZE)));
        });

        server.route("GET", "v2/account/livestreams/history", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            List<JsonObject> history = new ArrayList<>();
            for (JsonObject room : inPeriod(state, me, request)) {
                JsonObject item = new JsonObject();
                item.addProperty("slug", State.string(room, "slug"));
                item.addProperty("title", State.string(room, "title"));
                item.addProperty("live_at", LiveEndpoints.number(room, "live_at"));
                item.add("category", LiveEndpoints.category(state, State.string(room, "category")));
                history.add(item);
            }
            return BackendServer.ok(State.array(State.page(history, request.intQuery("page", 1), PAGE_SIZE)));
        });

        server.route("GET", "v2/account/livestreams/insight", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            List<JsonObject> rooms = inPeriod(state, me, request);
            long duration = 0;
            int viewers = 0;
            List<String> slugs = new ArrayList<>();
            for (JsonObject room : rooms) {
                slugs.add(State.string(room, "slug"));
                viewers += (int) LiveEndpoints.number(room, "view_count");
                long end = LiveEndpoints.number(room, "end_at");
                if (end > 0) duration += end - LiveEndpoints.number(room, "live_at");
            }
            int gifts = 0;
            int giftPoints = 0;
            Map<String, int[]> gifters = new LinkedHashMap<>();
            for (JsonObject send : state.where("gift_sends", s -> slugs.contains(State.string(s, "livestream")))) {
                gifts++;
                giftPoints += send.get("point").getAsInt();
                int[] total = gifters.computeIfAbsent(State.string(send, "sender"), k -> new int[2]);
                total[0] += send.get("gold").getAsInt();
                total[1] += send.get("point").getAsInt();
            }
            String uuid = State.string(me, "uuid");
            JsonObject statistic = new JsonObject();
            statistic.addProperty("live_duration", duration);
            statistic.addProperty("total_livestream", rooms.size());
            statistic.addProperty("total_unique_viewers", viewers);
            statistic.addProperty("total_viewers", viewers);
            statistic.addProperty("total_followers", state.where("follows", f -> uuid.equals(State.string(f, "following"))).size());
            statistic.addProperty("total_gifts", gifts);
            statistic.addProperty("total_idn_points", giftPoints);
            statistic.addProperty("total_comments", 0);
            statistic.addProperty("total_gift_points", giftPoints);
            statistic.addProperty("total_ticket_sold", 0);
            statistic.addProperty("total_ticket_points", 0);
            for (String percent : new String[]{"percent_duration", "percent_livestream", "percent_unique_viewers", "percent_viewers",
                    "percent_followers", "percent_gifts", "percent_points", "percent_comments", "percent_gift_points",
                    "percent_ticket_sold", "percent_ticket_points"}) {
                statistic.addProperty(percent, 0);
            }
            List<JsonObject> top = new ArrayList<>();
            gifters.forEach((sender, total) -> {
                JsonObject user = state.find("users", "uuid", sender);
                if (user == null) return;
                JsonObject gifter = new JsonObject();
                gifter.addProperty("name", State.string(user, "name"));
                gifter.addProperty("image_url", State.string(user, "avatar"));
                gifter.addProperty("uuid", sender);
                gifter.addProperty("email", "");
                gifter.addProperty("is_follow", AccountEndpoints.isFollowing(state, uuid, sender));
                gifter.addProperty("username", State.string(user, "username"));
                gifter.addProperty("total_gold", total[0]);
                gifter.addProperty("total_point", total[1]);
                top.add(gifter);
            });
            top.sort(Comparator.comparingInt((JsonObject g) -> g.get("total_gold").getAsInt()).reversed());
            JsonObject insight = new JsonObject();
            insight.add("statistic", statistic);
            insight.add("top_gifters", State.array(top));
            return BackendServer.ok(insight);
        });

        server.route("GET", "v2/writers/rank", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            long end = 0;
            for (JsonObject article : state.all("articles")) end = Math.max(end, article.get("release_date").getAsLong());
            long start = end - ("monthly".equals(request.query.get("type")) ? 30 : 7) * DAY_MILLIS;
            final long from = start;
            final long until = end;
            Map<String, Integer> views = new LinkedHashMap<>();
            for (JsonObject article : state.all("articles")) {
                long released = article.get("release_date").getAsLong();
                JsonObject author = article.getAsJsonObject("author");
                if (author == null || released < from || released > until) continue;
                views.merge(State.string(author, "uuid"), article.get("view_count").getAsInt(), Integer::sum);
            }
            List<Map.Entry<String, Integer>> order = new ArrayList<>(views.entrySet());
            order.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
            List<JsonObject> ranks = new ArrayList<>();
            JsonObject mine = null;
            for (Map.Entry<String, Integer> entry : order) {
                JsonObject item = rankItem(user(state, entry.getKey()), entry.getValue(), ranks.size() + 1);
                ranks.add(item);
                if (entry.getKey().equals(State.string(me, "uuid"))) mine = item;
            }
            JsonObject rank = new JsonObject();
            rank.addProperty("start_date", from);
            rank.addProperty("end_date", until);
            rank.add("my_rank", mine != null ? mine : rankItem(me, 0, 0));
            rank.add("ranks", State.array(ranks));
            return BackendServer.ok(rank);
        });

        server.route("GET", "v2/creator-menu", request -> {
            List<JsonObject> menus = state.all("creator_menus");
            return menus.isEmpty() ? BackendServer.error(404, "Not found", "No creator menu") : BackendServer.ok(menus.get(0));
        });

        server.route("GET", "v2/account/notifications", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            String uuid = State.string(me, "uuid");
            List<JsonObject> mine = state.where("notifications", n -> uuid.equals(State.string(n, "user")));
            mine.sort(Comparator.comparingLong((JsonObject n) -> n.get("created_at").getAsLong()).reversed());
            int page = Math.max(1, request.intQuery("page", 1));
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject n : State.page(mine, page, PAGE_SIZE)) {
                JsonObject copy = n.deepCopy();
                copy.remove("user");
                shown.add(copy);
            }
            JsonObject body = new JsonObject();
            body.addProperty("current_page", page);
            body.add("notifications", State.array(shown));
            body.addProperty("total_pages", Math.max(1, (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE));
            body.addProperty("total_unread", (int) mine.stream().filter(n -> "unread".equals(State.string(n, "status"))).count());
            return BackendServer.ok(body);
        });

        server.route("GET", "v2/writers/guidelines/articles", request ->
                BackendServer.ok(State.array(State.page(state.all("guideline_articles"), Math.max(1, request.intQuery("page", 1)), PAGE_SIZE))));
        server.route("GET", "v2/writers/guidelines/podcasts", request ->
                BackendServer.ok(State.array(State.page(state.all("guideline_podcasts"), Math.max(1, request.intQuery("page", 1)), PAGE_SIZE))));
    }

    private static JsonObject rankItem(JsonObject user, int views, int rank) {
        JsonObject item = new JsonObject();
        item.addProperty("name", user == null ? "" : State.string(user, "name"));
        item.addProperty("avatar_url", user == null ? null : State.string(user, "avatar"));
        item.addProperty("total_views", views);
        item.addProperty("rank", rank);
        item.addProperty("rank_status", 0);
        return item;
    }

    private static List<JsonObject> articlesOf(State state, JsonObject user) {
        String uuid = State.string(user, "uuid");
        List<JsonObject> articles = new ArrayList<>();
        for (JsonObject article : ArticleEndpoints.newest(state)) {
            JsonObject author = article.getAsJsonObject("author");
            if (author != null && uuid.equals(State.string(author, "uuid"))) articles.add(ArticleEndpoints.shown(article));
        }
        return articles;
    }

    private static List<JsonObject> roomsOf(State state, String uuid) {
        List<JsonObject> rooms = state.where("live_rooms", r -> uuid.equals(State.string(r, "creator")));
        rooms.sort(Comparator.comparingLong((JsonObject r) -> LiveEndpoints.number(r, "live_at")).reversed());
        return rooms;
    }

    /** The signed-in creator's rooms that went live between start_date and end_date (seconds). */
    private static List<JsonObject> inPeriod(State state, JsonObject me, BackendServer.Request request) {
        long start = request.query.containsKey("start_date") ? Long.parseLong(request.query.get("start_date")) : 0;
        long end = request.query.containsKey("end_date") ? Long.parseLong(request.query.get("end_date")) : Long.MAX_VALUE;
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonObject room : roomsOf(state, State.string(me, "uuid"))) {
            long liveAt = LiveEndpoints.number(room, "live_at");
            if (liveAt > 0 && liveAt >= start && liveAt <= end) rooms.add(room);
        }
        return rooms;
    }
}
