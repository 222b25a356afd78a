// Stand-in for the app's API server (the host ProviderModule and ApiRequest name,
// http://a1.news.example/Website/): a small HTTP server on 127.0.0.1 that answers the calls the
// app's jobs make, from the state it keeps and from the data files in stubs/server/data.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The app's API server, for tests and local runs. The app goes to it when the system property
 * {@code wellatro.api.base} is {@code http://127.0.0.1:PORT/Website/} (read by
 * ProviderModule.getBaseUrl for the Retrofit calls and by ApiRequest for the tasks).
 *
 * <p>Paths are under /Website/ (other hosts' paths, which settings point here, from the root).
 * Parameters come from the query and from a form-encoded POST body. Answers are JSON:
 * {"status":"success","code":0,...}, or {"status":"failed","code":N,"reason":..} for a call that
 * cannot be served; a path no route names gets HTTP 404. In a JSON answer, and in a data file's
 * text served as it is, {@code ${server}} stands for this server's origin (http://127.0.0.1:PORT).
 *
 * <p>The paths are answered by one class per area of the app (FeedRoutes, AccountRoutes, ...), each
 * registering its paths here in its {@code register}. This class answers the calls every area
 * shares:
 * <ul>
 * <li>GET config/abtest (FetchExperimentTask from ExperimentManager.fetchConfig). Answers abtest:
 * the stored experiment configs, and for a known caller its bucket_id (its user id mod 100).</li>
 * <li>GET proxy/open-app-log (OpenAppLogTask): query deviceid and the client's details. The open
 * is kept in the server's log (device, caller's user id, time); answers systime (the server's
 * clock, in seconds) and the parts the data files open-app-log*.json hold.</li>
 * <li>GET files/NAME: the file data/files/NAME as it is (images, pages, media).</li>
 * </ul>
 * Data (the folder {@code wellatro.server.data}, by default stubs/server/data under the working
 * directory): channels.json the groups of channels a new guest gets; news.json the items of each
 * channel, by the channel's fromId; abtest.json the experiment configs by key. An area adds its own
 * files beside them: channels-AREA.json (groups; a group already there gets their channels),
 * news-AREA.json, abtest-AREA.json and open-app-log-AREA.json (merged by key). JSON is read and
 * written with Gson: {@code java -cp target/classes:gson.jar server.ApiServer [port]}.
 */
public final class ApiServer {
    private static final String PREFIX = "/Website/";
    static final SecureRandom RANDOM = new SecureRandom();
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .disableHtmlEscaping().serializeNulls().create();

    private static HttpServer server;
    private static int lastPort;

    final Path dataDir;
    /** The groups of channels a new guest gets; the items of each channel by its fromId. */
    final List<Object> groups;
    final Map<String, Object> news;
    private final Map<String, Object> abtest;
    private final Map<String, Object> openAppLog;
    /** Users by cookie (AccountRoutes creates them); the log of app opens. */
    final Map<String, Map<String, Object>> usersByCookie = new LinkedHashMap<>();
    private final List<Object> opens = new ArrayList<>();
    private final Map<String, Route> routes = new TreeMap<>();
    private String origin = "http://127.0.0.1";

    /** One path's answer: a map or list, sent as JSON, or a {@link Raw}, sent as it is. */
    public interface Route {
        Object answer(Call call) throws IOException;
    }

    /** A call to a path: its parameters (query and form), its caller (by Cookie) and its body. */
    public static final class Call {
        public final String path;
        public final String method;
        public final Map<String, String> params;
        public final Map<String, Object> caller;
        public final Headers headers;
        public final byte[] body;

        Call(String path, String method, Map<String, String> params, Map<String, Object> caller, Headers headers, byte[] body) {
            this.path = path;
            this.method = method;
            this.params = params;
            this.caller = caller;
            this.headers = headers;
            this.body = body;
        }
    }

    /** An answer sent as it is. */
    public static final class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        public Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private ApiServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        groups = new ArrayList<>();
        for (Object g : mergedList("channels")) {
            Map<String, Object> group = Json.asMap(g);
            Map<String, Object> there = null;
            for (Object h : groups) {
                if (group.get("id").equals(Json.asMap(h).get("id"))) {
                    there = Json.asMap(h);
                }
            }
            if (there == null) {
                groups.add(group);
            } else {
                Json.asList(there.get("channels")).addAll(Json.asList(group.get("channels")));
            }
        }
        news = mergedMap("news");
        abtest = mergedMap("abtest");
        openAppLog = mergedMap("open-app-log");
        route("config/abtest", call -> abtest(call.caller));
        route("proxy/open-app-log", call -> openAppLog(call.params, call.caller));
        route("files/", call -> file(call.path.substring("files/".length())));
        FeedRoutes.register(this);
        ContentRoutes.register(this);
        AccountRoutes.register(this);
        AppRoutes.register(this);
        MediaRoutes.register(this);
        ComicRoutes.register(this);
        NovelRoutes.register(this);
        CommunityRoutes.register(this);
        AdRoutes.register(this);
        PushRoutes.register(this);
        DebugRoutes.register(this);
        CardsRoutes.register(this);
    }

    /**
     * Starts the server on 127.0.0.1 and returns its port. Port 0: the port of the last server of
     * this JVM when it is free (the app keeps the API base it read first, in its Retrofit), else
     * any free port.
     */
    public static synchronized int start(int port) throws IOException {
        stop();
        ApiServer api = new ApiServer(Paths.get(System.getProperty("wellatro.server.data", "stubs/server/data")));
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port == 0 ? lastPort : port), 0);
        } catch (BindException e) {
            if (port != 0) {
                throw e;
            }
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        }
        lastPort = server.getAddress().getPort();
        api.origin = "http://127.0.0.1:" + lastPort;
        server.createContext("/", api::handle);
        server.start();
        return lastPort;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Runs the server until the process ends: {@code ApiServer [port]}, 8080 by default. */
    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in: -Dwellatro.api.base=http://127.0.0.1:" + port + PREFIX);
    }

    /**
     * Answers path (without /Website/) by route; a path ending in "/" answers every path under it.
     * Returns the route the path had (null for none), for a route that answers only some calls.
     */
    Route route(String path, Route route) {
        return routes.put(path, route);
    }

    /** The route of path, for an area that answers some of that path's calls itself. */
    Route routeOf(String path) {
        return routes.get(path);
    }

    /** This server's origin, http://127.0.0.1:PORT. */
    String origin() {
        return origin;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            path = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path.substring(1);
            Map<String, String> params = parseParams(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parseParams(new String(body, StandardCharsets.UTF_8)));
            }
            Route route = routes.get(path);
            for (String p = path; route == null && p.lastIndexOf('/', p.length() - 2) >= 0; ) {
                p = p.substring(0, p.lastIndexOf('/', p.length() - 2) + 1);
                route = routes.get(p);
            }
            if (route == null) {
                send(exchange, 404, failed(404, "not served: " + path));
                return;
            }
            Object answer = route.answer(new Call(path, exchange.getRequestMethod(), params,
                    userByCookie(exchange.getRequestHeaders().getFirst("Cookie")), exchange.getRequestHeaders(), body));
            if (answer instanceof Raw) {
                Raw raw = (Raw) answer;
                send(exchange, raw.status, raw.type, raw.bytes);
            } else {
                send(exchange, 200, answer);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, failed(500, String.valueOf(e)));
        }
    }

    // ---- the calls every area shares

    private Map<String, Object> abtest(Map<String, Object> caller) {
        Map<String, Object> config = new LinkedHashMap<>(abtest);
        if (caller != null) {
            config.put("bucket_id", (Long) caller.get("userid") % 100);
        }
        Map<String, Object> answer = success();
        answer.put("abtest", config);
        return answer;
    }

    private synchronized Map<String, Object> openAppLog(Map<String, String> params, Map<String, Object> caller) {
        long now = System.currentTimeMillis();
        Map<String, Object> open = new LinkedHashMap<>();
        open.put("deviceid", params.get("deviceid"));
        open.put("userid", caller != null ? caller.get("userid") : null);
        open.put("time", now);
        opens.add(open);
        Map<String, Object> answer = success();
        answer.putAll(openAppLog);
        answer.put("systime", now / 1000);
        return answer;
    }

    private Object file(String name) throws IOException {
        Path file = dataDir.resolve("files").resolve(name).normalize();
        if (name.isEmpty() || !file.startsWith(dataDir.resolve("files")) || !Files.isRegularFile(file)) {
            return new Raw(404, "text/plain", ("no file: " + name).getBytes(StandardCharsets.UTF_8));
        }
        String type = Files.probeContentType(file);
        if (name.endsWith(".html")) {
            type = "text/html; charset=utf-8";
        }
        byte[] bytes = Files.readAllBytes(file);
        if (type != null && type.startsWith("text/")) {
            bytes = new String(bytes, StandardCharsets.UTF_8).replace("${server}", origin).getBytes(StandardCharsets.UTF_8);
        }
        return new Raw(200, type != null ? type : "application/octet-stream", bytes);
    }

    // ---- helpers for the areas' routes

    synchronized Map<String, Object> userByCookie(String cookie) {
        return cookie == null ? null : usersByCookie.get(cookie.trim());
    }

    /** A data file's JSON. */
    Object data(String name) throws IOException {
        return Json.parse(read(dataDir.resolve(name)));
    }

    /** NAME.json then each NAME-AREA.json, their lists joined. */
    private List<Object> mergedList(String name) throws IOException {
        List<Object> all = new ArrayList<>();
        for (Path file : dataFiles(name)) {
            all.addAll(Json.asList(Json.parse(read(file))));
        }
        return all;
    }

    /** NAME.json then each NAME-AREA.json, merged by key (lists under one key joined, objects' keys merged). */
    Map<String, Object> mergedMap(String name) throws IOException {
        Map<String, Object> all = new LinkedHashMap<>();
        for (Path file : dataFiles(name)) {
            for (Map.Entry<String, Object> e : Json.asMap(Json.parse(read(file))).entrySet()) {
                Object there = all.get(e.getKey());
                if (there instanceof List && e.getValue() instanceof List) {
                    Json.asList(there).addAll(Json.asList(e.getValue()));
                } else if (there instanceof Map && e.getValue() instanceof Map) {
                    Json.asMap(there).putAll(Json.asMap(e.getValue()));
                } else {
                    all.put(e.getKey(), e.getValue());
                }
            }
        }
        return all;
    }

    private List<Path> dataFiles(String name) throws IOException {
        List<Path> files = new ArrayList<>();
        if (Files.isRegularFile(dataDir.resolve(name + ".json"))) {
            files.add(dataDir.resolve(name + ".json"));
        }
        List<Path> areas = new ArrayList<>();
        try (DirectoryStream<Path> dir = Files.newDirectoryStream(dataDir, name + "-*.json")) {
            dir.forEach(areas::add);
        }
        areas.sort(null);
        files.addAll(areas);
        return files;
    }

    static Map<String, Object> findChannel(List<Object> groups, String idOrFromId) {
        for (Object g : groups) {
            for (Object c : Json.asList(Json.asMap(g).get("channels"))) {
                if (matches(Json.asMap(c), idOrFromId)) {
                    return Json.asMap(c);
                }
            }
        }
        return null;
    }

    /** Whether the id is the object's id or fromId. */
    static boolean matches(Map<String, Object> object, String id) {
        return id != null && !id.isEmpty() && (id.equals(object.get("id")) || id.equals(object.get("fromId")));
    }

    static int intParam(Map<String, String> params, String key, int fallback) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static Map<String, Object> success() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "success");
        answer.put("code", 0);
        return answer;
    }

    static Map<String, Object> failed(int code, String reason) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "failed");
        answer.put("code", code);
        answer.put("reason", reason);
        return answer;
    }

    private void send(HttpExchange exchange, int status, Object answer) throws IOException {
        send(exchange, status, "application/json; charset=utf-8",
                Json.write(answer).replace("${server}", origin).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Query or form parameters; the first value of a repeated key is kept. */
    static Map<String, String> parseParams(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            if (!key.isEmpty()) {
                params.putIfAbsent(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }

    /** The app sends some values unencoded; a value that does not decode is kept as it is. */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return s;
        }
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** JSON through Gson: objects as maps (in order), arrays as lists, numbers as Long or Double. */
    static final class Json {
        static Object parse(String text) {
            return GSON.fromJson(text, Object.class);
        }

        @SuppressWarnings("unchecked")
        static Map<String, Object> asMap(Object value) {
            return (Map<String, Object>) value;
        }

        @SuppressWarnings("unchecked")
        static List<Object> asList(Object value) {
            return value == null ? new ArrayList<>() : (List<Object>) value;
        }

        static String write(Object value) {
            return GSON.toJson(value);
        }
    }
}
