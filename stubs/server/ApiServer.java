// Stand-in for the app's API server (the host ProviderModule and ApiRequest name,
// http://a1.news.example/Website/): a small HTTP server on 127.0.0.1 that answers the calls the
// app's jobs make, from the state it keeps and from the data files in stubs/server/data.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The app's API server, for tests and local runs. The app goes to it when the system property
 * {@code wellatro.api.base} is {@code http://127.0.0.1:PORT/Website/} (read by
 * ProviderModule.getBaseUrl for the Retrofit calls and by ApiRequest for the tasks).
 *
 * <p>Paths are under /Website/. Parameters come from the query and from a form-encoded POST body.
 * Answers are JSON: {"status":"success","code":0,...}, or {"status":"failed","code":N,"reason":..}
 * for a call that cannot be served; a path not listed here gets HTTP 404.
 * <ul>
 * <li>POST user/login-as-guest (AccountApi.loginAsGuest from GuestLoginPresenter, through
 * CreateGuestPresenter / GuestLoginRetrier): query username, secret, preserved_channel, address;
 * form tok. The first call for a name creates the guest (user id, utk, cookie) and keeps it; a
 * later call for the name answers the same guest. Answers userid, username, usertype "guest",
 * utk, cookie (HipuAccount.fromLoginJson, AccountLoader) and user_channels: the guest's groups of
 * channels, the home screen's tabs (SignOffHandler.handleUserChannels, Group/Channel.fromJSON).</li>
 * <li>GET or POST channel/news-list-for-channel (ChannelNewsTask from ChannelNewsRepository,
 * NewsListLoader, ChannelNewsListRequester; ChannelApi.getNewsList from ChannelNewsListFetcher2):
 * query channel_id (a channel's id or fromId), cstart, cend (end excluded). Answers result (the
 * channel's items from cstart to cend), total, has_more, channel_name, channel_type.</li>
 * <li>GET or POST channel/news-list-for-best-channel (NewsListRequester, for the recommended
 * channel "-999", whose api_url names this path): query group_fromid, cstart, cend. Answers as
 * news-list-for-channel for the group's channel with that api_url.</li>
 * <li>GET channel/recommend-channel (ChannelApi.getRecommendChannels from
 * TopInfoBarSearchContainer): query group_id, group_fromid, channel_id, position. Answers
 * channels: the other channels of that group of the caller (known by its Cookie), or of the
 * stored set.</li>
 * <li>GET contents/content (CardFetchTask, NewsListFetchTask): query docid, ids joined by commas.
 * Answers documents: the stored items with those ids.</li>
 * <li>GET config/abtest (FetchExperimentTask from ExperimentManager.fetchConfig). Answers abtest:
 * the stored experiment configs, and for a known caller its bucket_id (its user id mod 100).</li>
 * <li>GET proxy/open-app-log (OpenAppLogTask): query deviceid and the client's details. The open
 * is kept in the server's log (device, caller's user id, time); answers systime (the server's
 * clock, in seconds).</li>
 * <li>GET user/block (AccountApi.queryBlacklist, updateBlacklist, queryBlacklistWithToken through
 * BlacklistStore): query op and utk; the caller is known by its Cookie. op=block adds utk to the
 * caller's block list, op=unblock removes it, op=blocklist changes nothing. Answers users: the
 * caller's block list (Blacklist).</li>
 * </ul>
 * Data: data/channels.json holds the groups of channels a new guest gets; data/news.json the items
 * of each channel, by the channel's fromId; data/abtest.json the experiment configs by key. The
 * folder is {@code wellatro.server.data}, by default stubs/server/data under the working
 * directory. JSON is read and written with Gson, so a run from the source needs it on the class
 * path: {@code java -cp gson.jar stubs/server/ApiServer.java [port]}.
 */
public final class ApiServer {
    private static final String PREFIX = "/Website/";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .disableHtmlEscaping().serializeNulls().create();

    private static HttpServer server;
    private static int lastPort;

    private final List<Object> groups;
    private final Map<String, Object> news;
    private final Map<String, Object> abtest;
    private final AtomicLong nextUserId = new AtomicLong(100001);
    /** Guests by name, and by cookie. */
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> usersByCookie = new LinkedHashMap<>();
    /** Block lists (user tokens) by user id; the log of app opens. */
    private final Map<Object, List<Object>> blocklists = new LinkedHashMap<>();
    private final List<Object> opens = new ArrayList<>();

    private ApiServer(Path dataDir) throws IOException {
        groups = Json.asList(Json.parse(read(dataDir.resolve("channels.json"))));
        news = Json.asMap(Json.parse(read(dataDir.resolve("news.json"))));
        abtest = Json.asMap(Json.parse(read(dataDir.resolve("abtest.json"))));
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
        server.createContext("/", api::handle);
        server.start();
        return server.getAddress().getPort();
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

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            path = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path.substring(1);
            Map<String, String> params = parseParams(exchange.getRequestURI().getRawQuery());
            if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    params.putAll(parseParams(body));
                }
            }
            Map<String, Object> caller = usersByCookie(exchange.getRequestHeaders().getFirst("Cookie"));
            Map<String, Object> answer;
            switch (path) {
                case "user/login-as-guest":
                    answer = loginAsGuest(params);
                    break;
                case "channel/news-list-for-channel":
                    answer = newsList(params);
                    break;
                case "channel/news-list-for-best-channel":
                    answer = bestNewsList(params);
                    break;
                case "channel/recommend-channel":
                    answer = recommendChannels(params, caller);
                    break;
                case "contents/content":
                    answer = documents(params);
                    break;
                case "config/abtest":
                    answer = abtest(caller);
                    break;
                case "proxy/open-app-log":
                    answer = openAppLog(params, caller);
                    break;
                case "user/block":
                    answer = blocklist(params, caller);
                    break;
                default:
                    send(exchange, 404, failed(404, "not served: " + path));
                    return;
            }
            send(exchange, 200, answer);
        } catch (RuntimeException e) {
            send(exchange, 500, failed(500, String.valueOf(e)));
        }
    }

    // ---- the calls

    private synchronized Map<String, Object> loginAsGuest(Map<String, String> params) {
        String name = params.get("username");
        if (name == null || name.isEmpty()) {
            return failed(1, "username missing");
        }
        Map<String, Object> user = users.get(name);
        if (user == null) {
            user = new LinkedHashMap<>();
            user.put("userid", nextUserId.getAndIncrement());
            user.put("username", name);
            user.put("usertype", "guest");
            user.put("utk", randomHex(16));
            user.put("cookie", "JSESSIONID=" + randomHex(16));
            // The guest's own copy of the stored channel set.
            user.put("user_channels", Json.parse(Json.write(groups)));
            users.put(name, user);
            usersByCookie.put((String) user.get("cookie"), user);
        }
        Map<String, Object> answer = success();
        answer.putAll(user);
        return answer;
    }

    private Map<String, Object> newsList(Map<String, String> params) {
        Map<String, Object> channel = findChannel(groups, params.get("channel_id"));
        if (channel == null) {
            return failed(2, "unknown channel: " + params.get("channel_id"));
        }
        Object stored = news.get(String.valueOf(channel.get("fromId")));
        List<Object> items = stored != null ? Json.asList(stored) : new ArrayList<>();
        int start = Math.min(Math.max(intParam(params, "cstart", 0), 0), items.size());
        int end = Math.min(Math.max(intParam(params, "cend", items.size()), start), items.size());
        Map<String, Object> answer = success();
        answer.put("result", new ArrayList<>(items.subList(start, end)));
        answer.put("total", items.size());
        answer.put("has_more", end < items.size());
        answer.put("channel_name", channel.get("name"));
        answer.put("channel_type", channel.get("type"));
        return answer;
    }

    /**
     * The recommended channel's list (NewsListRequester, through the channel's api_url): the group
     * group_fromid's channel that names this path, as news-list-for-channel answers it.
     */
    private Map<String, Object> bestNewsList(Map<String, String> params) {
        for (Object g : groups) {
            if (matches(Json.asMap(g), params.get("group_fromid"))) {
                for (Object c : Json.asList(Json.asMap(g).get("channels"))) {
                    if (String.valueOf(Json.asMap(c).get("api_url")).endsWith("channel/news-list-for-best-channel")) {
                        params.put("channel_id", String.valueOf(Json.asMap(c).get("fromId")));
                    }
                }
            }
        }
        return newsList(params);
    }

    private Map<String, Object> recommendChannels(Map<String, String> params, Map<String, Object> caller) {
        List<Object> source = caller != null ? Json.asList(caller.get("user_channels")) : groups;
        List<Object> channels = new ArrayList<>();
        for (Object g : source) {
            Map<String, Object> group = Json.asMap(g);
            if (matches(group, params.get("group_id")) || matches(group, params.get("group_fromid"))) {
                for (Object c : Json.asList(group.get("channels"))) {
                    if (!matches(Json.asMap(c), params.get("channel_id"))) {
                        channels.add(c);
                    }
                }
                break;
            }
        }
        Map<String, Object> answer = success();
        answer.put("channels", channels);
        return answer;
    }

    private Map<String, Object> documents(Map<String, String> params) {
        List<Object> documents = new ArrayList<>();
        String ids = params.get("docid");
        if (ids != null) {
            for (String id : ids.split(",")) {
                for (Object list : news.values()) {
                    for (Object item : Json.asList(list)) {
                        if (id.equals(Json.asMap(item).get("docid"))) {
                            documents.add(item);
                        }
                    }
                }
            }
        }
        Map<String, Object> answer = success();
        answer.put("documents", documents);
        return answer;
    }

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
        answer.put("systime", now / 1000);
        return answer;
    }

    private synchronized Map<String, Object> blocklist(Map<String, String> params, Map<String, Object> caller) {
        if (caller == null) {
            return failed(3, "not logged in");
        }
        List<Object> users = blocklists.computeIfAbsent(caller.get("userid"), id -> new ArrayList<>());
        String utk = params.get("utk");
        switch (String.valueOf(params.get("op"))) {
            case "block":
                if (utk != null && !users.contains(utk)) {
                    users.add(utk);
                }
                break;
            case "unblock":
                users.remove(utk);
                break;
            case "blocklist":
                break;
            default:
                return failed(1, "unknown op: " + params.get("op"));
        }
        Map<String, Object> answer = success();
        answer.put("users", new ArrayList<>(users));
        return answer;
    }

    // ---- helpers

    private synchronized Map<String, Object> usersByCookie(String cookie) {
        return cookie == null ? null : usersByCookie.get(cookie.trim());
    }

    private static Map<String, Object> findChannel(List<Object> groups, String idOrFromId) {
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
    private static boolean matches(Map<String, Object> object, String id) {
        return id != null && !id.isEmpty() && (id.equals(object.get("id")) || id.equals(object.get("fromId")));
    }

    private static int intParam(Map<String, String> params, String key, int fallback) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, Object> success() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "success");
        answer.put("code", 0);
        return answer;
    }

    private static Map<String, Object> failed(int code, String reason) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "failed");
        answer.put("code", code);
        answer.put("reason", reason);
        return answer;
    }

    private static void send(HttpExchange exchange, int status, Map<String, Object> answer) throws IOException {
        byte[] bytes = Json.write(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Query or form parameters; the first value of a repeated key is kept. */
    private static Map<String, String> parseParams(String query) {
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

    private static String randomHex(int bytes) {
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
