// Stand-in for the app's API server (the host ProviderModule and ApiRequest name,
// http://a1.news.example/Website/): a small HTTP server on 127.0.0.1 that answers the calls the
// app's jobs make, from the state it keeps and from the data files in stubs/server/data.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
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
 * <li>GET channel/recommend-channel (ChannelApi.getRecommendChannels from
 * TopInfoBarSearchContainer): query group_id, group_fromid, channel_id, position. Answers
 * channels: the other channels of that group of the caller (known by its Cookie), or of the
 * stored set.</li>
 * <li>GET contents/content (CardFetchTask, NewsListFetchTask): query docid, ids joined by commas.
 * Answers documents: the stored items with those ids.</li>
 * </ul>
 * Data: data/channels.json holds the groups of channels a new guest gets; data/news.json the items
 * of each channel, by the channel's fromId. The folder is {@code wellatro.server.data}, by default
 * stubs/server/data under the working directory.
 */
public final class ApiServer {
    private static final String PREFIX = "/Website/";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static HttpServer server;

    private final List<Object> groups;
    private final Map<String, Object> news;
    private final AtomicLong nextUserId = new AtomicLong(100001);
    /** Guests by name, and by cookie. */
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> usersByCookie = new LinkedHashMap<>();

    private ApiServer(Path dataDir) throws IOException {
        groups = Json.asList(Json.parse(read(dataDir.resolve("channels.json"))));
        news = Json.asMap(Json.parse(read(dataDir.resolve("news.json"))));
    }

    /**
     * Starts the server on 127.0.0.1 (port 0: any free port) and returns its port.
     */
    public static synchronized int start(int port) throws IOException {
        stop();
        ApiServer api = new ApiServer(Paths.get(System.getProperty("wellatro.server.data", "stubs/server/data")));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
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
                case "channel/recommend-channel":
                    answer = recommendChannels(params, caller);
                    break;
                case "contents/content":
                    answer = documents(params);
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

    /**
     * Just enough JSON for the data files and the answers: objects as maps (in order), arrays as
     * lists, strings, numbers (Long, or Double with a fraction or exponent), booleans and null.
     */
    static final class Json {
        private final String text;
        private int pos;

        private Json(String text) {
            this.text = text;
        }

        static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.skipSpace();
            if (json.pos != text.length()) {
                throw json.error("text after the value");
            }
            return value;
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
            StringBuilder sb = new StringBuilder();
            write(value, sb);
            return sb.toString();
        }

        private static void write(Object value, StringBuilder sb) {
            if (value instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<String, Object> e : asMap(value).entrySet()) {
                    sb.append(first ? "" : ",");
                    writeString(e.getKey(), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                    first = false;
                }
                sb.append('}');
            } else if (value instanceof List) {
                sb.append('[');
                boolean first = true;
                for (Object item : asList(value)) {
                    sb.append(first ? "" : ",");
                    write(item, sb);
                    first = false;
                }
                sb.append(']');
            } else if (value instanceof String) {
                writeString((String) value, sb);
            } else {
                sb.append(value); // numbers, booleans, null
            }
        }

        private static void writeString(String s, StringBuilder sb) {
            sb.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') {
                    sb.append('\\').append(c);
                } else if (c < 0x20) {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            sb.append('"');
        }

        private Object value() {
            skipSpace();
            if (pos >= text.length()) {
                throw error("value expected");
            }
            char c = text.charAt(pos);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                pos++;
                skipSpace();
                if (peek('}')) {
                    return map;
                }
                do {
                    skipSpace();
                    String key = string();
                    skipSpace();
                    expect(':');
                    map.put(key, value());
                    skipSpace();
                } while (peek(','));
                expect('}');
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                pos++;
                skipSpace();
                if (peek(']')) {
                    return list;
                }
                do {
                    list.add(value());
                    skipSpace();
                } while (peek(','));
                expect(']');
                return list;
            }
            if (c == '"') {
                return string();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (text.startsWith(word, pos)) {
                    pos += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = pos;
            while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) {
                pos++;
            }
            String number = text.substring(start, pos);
            try {
                return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
            } catch (NumberFormatException e) {
                throw error("bad value");
            }
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (pos < text.length() && text.charAt(pos) != '"') {
                char c = text.charAt(pos++);
                if (c == '\\' && pos < text.length()) {
                    char e = text.charAt(pos++);
                    switch (e) {
                        case 'n': sb.append('\n'); break;
                        case 't': sb.append('\t'); break;
                        case 'r': sb.append('\r'); break;
                        case 'b': sb.append('\b'); break;
                        case 'f': sb.append('\f'); break;
                        case 'u':
                            sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
                            pos += 4;
                            break;
                        default: sb.append(e);
                    }
                } else {
                    sb.append(c);
                }
            }
            expect('"');
            return sb.toString();
        }

        private void skipSpace() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }

        private boolean peek(char c) {
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!peek(c)) {
                throw error("'" + c + "' expected");
            }
        }

        private IllegalArgumentException error(String what) {
            return new IllegalArgumentException("JSON: " + what + " at " + pos);
        }
    }
}
