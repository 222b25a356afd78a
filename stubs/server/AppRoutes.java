// Part of the API server stand-in (ApiServer): the paths of the app-wide calls (home screen, bottom bar, search, HipuService).
package server;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.ApiServer.Json;

/**
 * The paths of the app-wide calls (home screen, bottom bar, search, HipuService).
 * <ul>
 * <li>POST channel/news-list-for-channel with search=true (a tag word's list, FMContentRemoteSource
 * from the search result page): query word_id (the words searched), channel_id (optional), cstart,
 * cend. Answers result: the items of the channel channel_id and of the channels named word_id, then
 * every item whose title holds word_id, each once; total, has_more. Other calls of the path go to
 * the feed's route.</li>
 * <li>POST log/user-actions (ActionUploader): the body is the queued user actions, each a
 * serialized report preceded by its length as a 4-byte big-endian int. They are kept in the
 * order received; answers received (how many came in this batch), or HTTP 400 for a body that
 * does not split into whole records.</li>
 * <li>GET proxy/open-app-log: as ApiServer answers it, and while the server runs its campaigns
 * (system property wellatro.server.campaigns=true; off by default, so that no popup stands in
 * front of a run's screens) with the parts of data/campaigns-app.json: client (a pending update,
 * which the home screen checks), app_popup_config (the operation popup: the upgrade offer),
 * push_popup_config (the push guide's daily windows) and the mini-games' switch and ids.</li>
 * <li>GET channel/theme-subscribed-channels (ChannelFetchTask, the discovery center's "my discover"):
 * answers channels: the theme channels (type theme) in the caller's groups, each with themeImage
 * (its image), themeType and themeDocCnt (how many items it holds).</li>
 * <li>GET app/check-update (AppUpdateManager.checkForUpdate; the code names no path, this is the
 * plainest): answers the newest version of the app (data/update-app.json): version_code,
 * version_name and url, the address of its package (served from files/app/).</li>
 * </ul>
 */
final class AppRoutes {
    private final ApiServer api;
    /** The user actions received, each as it was serialized. */
    private final List<byte[]> userActions = new ArrayList<>();

    private AppRoutes(ApiServer api) {
        this.api = api;
    }

    static void register(ApiServer api) {
        AppRoutes routes = new AppRoutes(api);
        ApiServer.Route newsList = api.routeOf("channel/news-list-for-channel");
        api.route("channel/news-list-for-channel", call -> "true".equals(call.params.get("search"))
                ? routes.search(call.params) : newsList.answer(call));
        api.route("log/user-actions", call -> routes.userActions(call.body));
        ApiServer.Route openLog = api.routeOf("proxy/open-app-log");
        api.route("proxy/open-app-log", call -> routes.campaigns(openLog.answer(call)));
        api.route("channel/theme-subscribed-channels", call -> routes.themeChannels(call.caller));
        api.route("app/check-update", call -> {
            Map<String, Object> answer = ApiServer.success();
            answer.putAll(Json.asMap(api.data("update-app.json")));
            return answer;
        });
    }

    /** The theme channels in the caller's groups, each with its picture, type and item count. */
    private Map<String, Object> themeChannels(Map<String, Object> caller) {
        List<Object> channels = new ArrayList<>();
        for (Object g : caller == null ? api.groups : Json.asList(caller.get("user_channels"))) {
            for (Object c : Json.asList(Json.asMap(g).get("channels"))) {
                Map<String, Object> channel = new java.util.LinkedHashMap<>(Json.asMap(c));
                if ("theme".equals(channel.get("type"))) {
                    Object items = api.news.get(String.valueOf(channel.get("fromId")));
                    channel.put("themeImage", channel.get("image"));
                    channel.put("themeType", "news");
                    channel.put("themeDocCnt", items == null ? 0 : Json.asList(items).size());
                    channels.add(channel);
                }
            }
        }
        Map<String, Object> answer = ApiServer.success();
        answer.put("channels", channels);
        return answer;
    }

    /** The campaigns' parts join the answer while they run. */
    private Object campaigns(Object answer) throws java.io.IOException {
        if (Boolean.getBoolean("wellatro.server.campaigns")) {
            Json.asMap(answer).putAll(Json.asMap(api.data("campaigns-app.json")));
        }
        return answer;
    }

    private synchronized Object userActions(byte[] body) {
        List<byte[]> batch = new ArrayList<>();
        ByteBuffer records = ByteBuffer.wrap(body);
        while (records.remaining() >= 4) {
            int length = records.getInt();
            if (length < 0 || length > records.remaining()) {
                break;
            }
            byte[] record = new byte[length];
            records.get(record);
            batch.add(record);
        }
        if (records.hasRemaining()) {
            return new ApiServer.Raw(400, "text/plain", "not whole records".getBytes(StandardCharsets.UTF_8));
        }
        userActions.addAll(batch);
        Map<String, Object> answer = ApiServer.success();
        answer.put("received", batch.size());
        return answer;
    }

    private Map<String, Object> search(Map<String, String> params) {
        String word = params.get("word_id") == null ? "" : params.get("word_id").trim();
        List<Object> found = new ArrayList<>();
        Set<Object> docIds = new HashSet<>();
        for (Object g : api.groups) {
            for (Object c : Json.asList(Json.asMap(g).get("channels"))) {
                Map<String, Object> channel = Json.asMap(c);
                if (ApiServer.matches(channel, params.get("channel_id")) || word.equals(channel.get("name"))) {
                    addItems(found, docIds, api.news.get(String.valueOf(channel.get("fromId"))), "");
                }
            }
        }
        if (!word.isEmpty()) {
            for (Object items : api.news.values()) {
                addItems(found, docIds, items, word);
            }
        }
        int start = Math.min(Math.max(ApiServer.intParam(params, "cstart", 0), 0), found.size());
        int end = Math.min(Math.max(ApiServer.intParam(params, "cend", found.size()), start), found.size());
        Map<String, Object> answer = ApiServer.success();
        answer.put("result", new ArrayList<>(found.subList(start, end)));
        answer.put("total", found.size());
        answer.put("has_more", end < found.size());
        answer.put("channel_name", word);
        return answer;
    }

    /** Adds the items whose title holds word (every item for ""), each docid once. */
    private static void addItems(List<Object> found, Set<Object> docIds, Object items, String word) {
        if (items == null) {
            return;
        }
        for (Object i : Json.asList(items)) {
            Map<String, Object> item = Json.asMap(i);
            if (String.valueOf(item.get("title")).contains(word) && docIds.add(item.get("docid"))) {
                found.add(item);
            }
        }
    }
}
