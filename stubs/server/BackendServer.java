// Stand-in for the app's backend API (the mobile API and the IDN API behind BASE_URL and
// IDN_BASE_URL): a plain HTTP server on 127.0.0.1 that keeps its state in memory, seeded from
// stubs/server/seed.json, and computes each answer from the request and that state.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves an in-memory HTTP API on the loopback address. The constructor has each endpoint class
 * register its routes through route(), and each {name} in a template becomes a capture of exactly
 * one path segment. serve() hands every exchange to dispatch(), which strips leading slashes and
 * tries routes in registration order, so the first route whose pattern and method both match wins.
 * A path that matches some route but not with that method gets a 405 body, a path matching none
 * gets a 404, and a RuntimeException from a handler becomes a 500. Every answer is written as Gson
 * JSON, and handlers see header names lowercased with only each header's first value. start() must
 * run before url(), which reads the bound port, and start() also starts irc.
 */
public final class BackendServer {

    /** One request: its method, path parameters, query parameters, headers and body. */
    public static final class Request {
        public final String method;
        public final Map<String, String> pathParams;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final String body;

        Request(String method, Map<String, String> pathParams, Map<String, String> query,
                Map<String, String> headers, String body) {
            this.method = method;
            this.pathParams = pathParams;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String path(String name) {
            return pathParams.get(name);
        }

        public int intQuery(String name, int fallback) {
            String value = query.get(name);
            try {
                return value == null ? fallback : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** An answer: HTTP status and JSON body. */
    public static final class Response {
        public final int status;
        public final Object body;

        public Response(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    public interface Handler {
        Response handle(Request request);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.names = new ArrayList<>();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new Gson();
    public final State state;
    /** The live rooms' chat server, started and stopped with this one. */
    public final IrcServer irc = new IrcServer();
    private HttpServer server;

    public BackendServer(State state) {
        this.state = state;
        ExploreEndpoints.register(this);
        EventEndpoints.register(this);
        GoldEndpoints.register(this);
        AccountEndpoints.register(this);
        LifestreamEndpoints.register(this);
        FingerprintEndpoints.register(this);
        ChatEndpoints.register(this);
        QuizEndpoints.register(this);
        PubSubEndpoints.register(this);
        RemoteConfigEndpoints.register(this);
        QuestEndpoints.register(this);
        VirtualGiftEndpoints.register(this);
        HomeEndpoints.register(this);
        ArticleEndpoints.register(this);
        NewsBodies.register(this);
        SearchEndpoints.register(this);
        TierEndpoints.register(this);
        SubscriptionEndpoints.register(this);
        PaymentEndpoints.register(this);
        OverviewEndpoints.register(this);
        ShortMovieEndpoints.register(this);
        CommonEndpoints.register(this);
        EditorEndpoints.register(this);
        UserEndpoints.register(this);
        EditProfileEndpoints.register(this);
        ReferralEndpoints.register(this);
        LiveEndpoints.register(this);
        LivePlusEndpoints.register(this);
        LiveChatEndpoints.register(this);
        QnaEndpoints.register(this);
        TopicEndpoints.register(this);
        GalleryEndpoints.register(this);
        AuthEndpoints.register(this);
        PointEndpoints.register(this);
        ProfileEndpoints.register(this);
        WriterEndpoints.register(this);
    }

    /** A server over the seed file at [seed]. */
    public static BackendServer fromSeed(Path seed) throws IOException {
        return new BackendServer(State.load(seed));
    }

    /** A server over stubs/server/seed.json (or the file the system property backend.seed names). */
    public static BackendServer fromDefaultSeed() throws IOException {
        return fromSeed(Paths.get(System.getProperty("backend.seed", "stubs/server/seed.json")));
    }

    public void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    /** Starts on 127.0.0.1 at [port] (0 picks a free one). */
    public BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        irc.start(0);
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
        irc.stop();
    }

    /** The base URL the app's BASE_URL and IDN_BASE_URL point at, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            response = dispatch(exchange);
        } catch (RuntimeException e) {
            response = error(500, "Server error", String.valueOf(e.getMessage()));
        }
        byte[] bytes = gson.toJson(response.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Response dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
        String method = exchange.getRequestMethod();
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(method)) continue;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < route.names.size(); i++) {
                params.put(route.names.get(i), decode(m.group(i + 1)));
            }
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            return route.handler.handle(new Request(method, params, query(exchange.getRequestURI().getRawQuery()), headers, body));
        }
        return pathKnown ? error(405, "Method not allowed", method + " " + path)
                : error(404, "Not found", "No endpoint " + path);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) result.put(decode(pair), "");
            else result.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return result;
    }

    private static String decode(String value) {
        return URLDecoder.decode(value, StandardCharsets.UTF_8);
    }

    /** The API's error body: status, title and message. */
    public static Response error(int status, String title, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("title", title);
        body.put("message", message);
        return new Response(status, body);
    }

    public static Response ok(Object body) {
        return new Response(200, body);
    }

    /** The API's envelope for the newer endpoints: status, title, message and data. */
    public static Response envelope(String message, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", 200);
        body.put("title", "Success");
        body.put("message", message);
        body.put("data", data);
        return new Response(200, body);
    }

    public JsonElement parse(String json) {
        return gson.fromJson(json, JsonElement.class);
    }

    /** Runs the server until the process ends: `java ... server.BackendServer [port]`. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer server = fromDefaultSeed().start(port);
        System.out.println(server.url());
    }
}
