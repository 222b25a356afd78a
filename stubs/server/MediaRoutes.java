// Part of the API server stand-in (ApiServer): the paths of video, audio, FM and TV.
package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.ApiServer.Json;

/**
 * The paths of video, audio, FM and TV, from albums-media.json (the audio albums and their tracks).
 * <ul>
 * <li>GET mall/product-detail (XimaApi.getProductDetailXima from FloatWindowManager): query docid.
 * Answers result: the album with its tracks; a paid album's tracks carry their play_url only when
 * free or when the caller bought the album.</li>
 * <li>GET or POST channel/news-list-for-channel for the Migu TV channel (t2214612) with a
 * category_id (ChannelNewsListFetcher2, the channel's right column): the items of that category,
 * news-media.json's "t2214612:CATEGORY", as the feed answers a channel; other calls go to the feed.</li>
 * </ul>
 */
final class MediaRoutes {
    /** The Migu TV channel, by its id or fromId. */
    private static final Map<String, Object> MIGU = new LinkedHashMap<>();

    static {
        MIGU.put("id", "c2214612");
        MIGU.put("fromId", "t2214612");
    }

    private final ApiServer api;
    private final Map<String, Object> data;
    /** The albums each caller (by user id) bought. */
    private final Map<Object, Set<String>> bought = new LinkedHashMap<>();

    private MediaRoutes(ApiServer api) throws IOException {
        this.api = api;
        data = Json.asMap(api.data("albums-media.json"));
    }

    static void register(ApiServer api) throws IOException {
        MediaRoutes media = new MediaRoutes(api);
        api.route("mall/product-detail", call -> media.productDetail(call.params.get("docid"), call.caller));
        ApiServer.Route feed = api.routeOf("channel/news-list-for-channel");
        api.route("channel/news-list-for-channel", call -> call.params.containsKey("category_id")
                && ApiServer.matches(MIGU, call.params.get("channel_id")) ? media.miguCategory(call.params) : feed.answer(call));
    }

    private Map<String, Object> miguCategory(Map<String, String> params) {
        List<Object> items = Json.asList(api.news.get("t2214612:" + params.get("category_id")));
        int start = Math.min(Math.max(ApiServer.intParam(params, "cstart", 0), 0), items.size());
        int end = Math.min(Math.max(ApiServer.intParam(params, "cend", items.size()), start), items.size());
        Map<String, Object> answer = ApiServer.success();
        answer.put("result", new ArrayList<>(items.subList(start, end)));
        answer.put("total", items.size());
        answer.put("has_more", end < items.size());
        answer.put("channel_name", "电视");
        return answer;
    }

    private Map<String, Object> album(String docid) {
        for (Object a : Json.asList(data.get("albums"))) {
            if (Json.asMap(a).get("docid").equals(docid)) {
                return Json.asMap(a);
            }
        }
        return null;
    }

    private synchronized Map<String, Object> productDetail(String docid, Map<String, Object> caller) {
        Map<String, Object> album = album(docid);
        if (album == null) {
            return ApiServer.failed(2, "unknown album: " + docid);
        }
        Map<String, Object> copy = new LinkedHashMap<>(album);
        boolean open = !Boolean.TRUE.equals(album.get("is_paid"))
                || caller != null && bought.getOrDefault(caller.get("userid"), new LinkedHashSet<>()).contains(docid);
        List<Object> tracks = new ArrayList<>();
        for (Object t : Json.asList(album.get("tracks"))) {
            Map<String, Object> track = new LinkedHashMap<>(Json.asMap(t));
            if (!open && !Boolean.TRUE.equals(track.get("free"))) {
                track.remove("play_url");
            }
            tracks.add(track);
        }
        copy.put("tracks", tracks);
        Map<String, Object> answer = ApiServer.success();
        answer.put("result", copy);
        return answer;
    }
}
