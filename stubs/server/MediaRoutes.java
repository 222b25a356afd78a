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
 * <li>GET interact/get-like for the audio albums, TV stations and films (ctype album, tvstation,
 * video_album, audio; XimaFavoriteNetwork, MiguDataSource, FavoriteLoader): the caller's
 * favourites (kept in the account by interact/like-news) of that ctype, cstart to cend; other
 * ctypes go to the paths before. GET interact/update-like (XimaLikeNetwork): uids (docids joined by
 * commas) and opt: "0" or "cancel" takes them out of the favourites, any other value adds them
 * through interact/like-news; answers result, the favourites changed.</li>
 * <li>GET mall/rank-list (SplashAdLoader): answers result, the leaderboard groups of
 * albums-media.json "ranks". GET mall/miscellaneous (XimaRankDataSource): uri ranks/albums and
 * params (JSON: rank_list_id): answers result, that leaderboard's albums; uri albums/list and
 * params (JSON: category_id): that category's albums. GET mall/product-category (CategoryRepository;
 * other ctypes than the audio's go to the paths before): answers result, the audio categories
 * (id, name, image) of albums-media.json "categories".</li>
 * <li>pay/order (PayOrderTask's tasks, PaidListRepository), by action: create_order (a known
 * caller; detail: JSON [{resource_id: "album" and an album's id, count}]) keeps an unpaid order and answers
 * info (orderNo, totalCost in fen, userid); pay_query and update_order (order_no) answer info
 * (orderNo, state: 0 unpaid, 1 paid); query_all_order and query_user_bought answer info (and
 * result), the caller's orders (docid, title, image, order_no, state, update_time), bought ones
 * only for query_user_bought. No payment is taken here: an order stays unpaid unless paid() says
 * otherwise (a test's own call), and only a paid order opens its album's tracks.</li>
 * <li>POST migu/playbill-list (ChannelNewsListApi, the full program list): channel_fake, a TV
 * category (none: the channel's first page), and tv_channel_time: the programs (ctype
 * migu_program) of that category's channels in news-media.json that end after that time, by
 * their start.</li>
 * <li>GET ybn.mp3, houlai.mp3, laputa.mp3 (AudioTestActivity's test audios, at the server's
 * root): the file data/files/media/track1.mp3.</li>
 * </ul>
 */
final class MediaRoutes {
    /** The Migu TV channel, by its id or fromId. */
    private static final Map<String, Object> MIGU = new LinkedHashMap<>();

    static {
        MIGU.put("id", "c2214612");
        MIGU.put("fromId", "t2214612");
    }

    /** The kinds of favourites these paths keep apart from the documents'. */
    private static final List<String> MEDIA_LIKES = java.util.Arrays.asList("album", "tvstation", "video_album", "audio");

    private final ApiServer api;
    private final Map<String, Object> data;
    /** The albums each caller (by user id) bought. */
    private final Map<Object, Set<String>> bought = new LinkedHashMap<>();
    /** The orders by their number, in the order made. */
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private static MediaRoutes current;

    private MediaRoutes(ApiServer api) throws IOException {
        this.api = api;
        data = Json.asMap(api.data("albums-media.json"));
    }

    static void register(ApiServer api) throws IOException {
        MediaRoutes media = new MediaRoutes(api);
        current = media;
        api.route("mall/product-detail", call -> media.productDetail(call.params.get("docid"), call.caller));
        for (String name : new String[]{"ybn.mp3", "houlai.mp3", "laputa.mp3"}) {
            api.route(name, call -> api.routeOf("files/").answer(new ApiServer.Call("files/media/track1.mp3", call.method,
                    call.params, call.caller, call.headers, call.body)));
        }
        api.route("mall/rank-list", call -> media.rankList());
        api.route("mall/miscellaneous", call -> "albums/list".equals(call.params.get("uri"))
                ? media.categoryAlbums(call.params) : media.rankAlbums(call.params));
        ApiServer.Route categories = api.routeOf("mall/product-category");
        api.route("mall/product-category", call -> call.params.get("ctype") == null || categories == null
                ? media.categories() : categories.answer(call));
        api.route("pay/order", call -> media.payOrder(call.params, call.caller));
        ApiServer.Route likes = api.routeOf("interact/get-like");
        api.route("interact/get-like", call -> MEDIA_LIKES.contains(call.params.get("ctype")) || likes == null
                ? media.likes(call.params, call.caller) : likes.answer(call));
        api.route("interact/update-like", media::updateLike);
        api.route("migu/playbill-list", call -> media.playbill(call.params));
        ApiServer.Route feed = api.routeOf("channel/news-list-for-channel");
        api.route("channel/news-list-for-channel", call -> !call.params.getOrDefault("category_id", "").isEmpty()
                && ApiServer.matches(MIGU, call.params.get("channel_id")) ? media.miguCategory(call.params) : feed.answer(call));
    }

    private Map<String, Object> rankList() {
        Map<String, Object> answer = ApiServer.success();
        answer.put("result", Json.asList(data.get("ranks")));
        return answer;
    }

    private Map<String, Object> rankAlbums(Map<String, String> params) {
        Object rankListId = Json.asMap(Json.parse(params.getOrDefault("params", "{}"))).get("rank_list_id");
        List<Object> albums = new ArrayList<>();
        for (Object group : Json.asList(data.get("ranks"))) {
            for (Object rank : Json.asList(Json.asMap(group).get("rankList"))) {
                if (String.valueOf(Json.asMap(rank).get("rank_list_id")).equals(String.valueOf(rankListId).replace(".0", ""))) {
                    for (Object docid : Json.asList(Json.asMap(rank).get("albums"))) {
                        albums.add(album((String) docid));
                    }
                }
            }
        }
        Map<String, Object> answer = ApiServer.success();
        answer.put("result", albums);
        return answer;
    }

    private Map<String, Object> categories() {
        Map<String, Object> answer = ApiServer.success();
        answer.put("result", Json.asList(data.get("categories")));
        return answer;
    }

    private Map<String, Object> categoryAlbums(Map<String, String> params) {
        Object categoryId = Json.asMap(Json.parse(params.getOrDefault("params", "{}"))).get("category_id");
        List<Object> albums = new ArrayList<>();
        for (Object category : Json.asList(data.get("categories"))) {
            if (String.valueOf(Json.asMap(category).get("id")).equals(String.valueOf(categoryId))) {
                for (Object docid : Json.asList(Json.asMap(category).get("albums"))) {
                    albums.add(album((String) docid));
                }
            }
        }
        Map<String, Object> answer = ApiServer.success();
        answer.put("result", albums);
        return answer;
    }

    /** Marks the order paid, as a payment would: a test's own call (no payment is taken here). */
    static synchronized void paid(String orderNo) {
        Map<String, Object> order = current.orders.get(orderNo);
        order.put("state", 1);
        current.bought.computeIfAbsent(order.get("userid"), k -> new LinkedHashSet<>()).add((String) order.get("docid"));
    }

    private Map<String, Object> payOrder(Map<String, String> params, Map<String, Object> caller) {
        synchronized (MediaRoutes.class) {
            String action = String.valueOf(params.get("action"));
            Map<String, Object> answer = ApiServer.success();
            if (caller == null) {
                return ApiServer.failed(3, "not logged in");
            }
            if ("create_order".equals(action)) {
                Map<String, Object> detail = Json.asMap(Json.asList(Json.parse(params.getOrDefault("detail", "[]"))).get(0));
                Map<String, Object> album = null;
                for (Object a : Json.asList(data.get("albums"))) {
                    if (("album" + Json.asMap(a).get("id")).equals(detail.get("resource_id"))) {
                        album = Json.asMap(a);
                    }
                }
                if (album == null) {
                    return ApiServer.failed(2, "unknown album: " + detail.get("resource_id"));
                }
                Map<String, Object> price = Json.asMap(Json.asList(album.get("price_type_info")).get(0));
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("orderNo", "o" + (orders.size() + 1));
                order.put("totalCost", Math.round(Double.parseDouble((String) price.get("discounted_price")) * 100));
                order.put("userid", caller.get("userid"));
                order.put("docid", album.get("docid"));
                order.put("title", album.get("title"));
                order.put("image", album.get("image"));
                order.put("state", 0);
                order.put("update_time", String.valueOf(System.currentTimeMillis() / 1000));
                orders.put((String) order.get("orderNo"), order);
                answer.put("info", order);
            } else if ("pay_query".equals(action) || "update_order".equals(action)) {
                Map<String, Object> order = orders.get(params.get("order_no"));
                if (order == null || !order.get("userid").equals(caller.get("userid"))) {
                    return ApiServer.failed(2, "unknown order: " + params.get("order_no"));
                }
                answer.put("info", order);
            } else {
                List<Object> mine = new ArrayList<>();
                for (Map<String, Object> order : orders.values()) {
                    if (order.get("userid").equals(caller.get("userid"))
                            && (!"query_user_bought".equals(action) || Integer.valueOf(1).equals(order.get("state")))) {
                        Map<String, Object> item = new LinkedHashMap<>(order);
                        item.put("order_no", order.get("orderNo"));
                        mine.add(item);
                    }
                }
                answer.put("info", mine);
                answer.put("result", mine);
            }
            return answer;
        }
    }

    private synchronized Map<String, Object> likes(Map<String, String> params, Map<String, Object> caller) {
        List<Object> liked = new ArrayList<>();
        for (Object f : caller == null ? new ArrayList<>() : Json.asList(caller.get("favorites"))) {
            if (String.valueOf(params.get("ctype")).equals(Json.asMap(f).get("ctype"))) {
                liked.add(f);
            }
        }
        int start = Math.min(Math.max(ApiServer.intParam(params, "cstart", 0), 0), liked.size());
        int end = Math.min(Math.max(ApiServer.intParam(params, "cend", liked.size()), start), liked.size());
        Map<String, Object> answer = ApiServer.success();
        answer.put("result", new ArrayList<>(liked.subList(start, end)));
        answer.put("total", liked.size());
        answer.put("usertags", new ArrayList<>());
        return answer;
    }

    private Object updateLike(ApiServer.Call call) throws IOException {
        if (call.caller == null) {
            return ApiServer.failed(3, "not logged in");
        }
        List<Object> changed = new ArrayList<>();
        List<String> uids = java.util.Arrays.asList(String.valueOf(call.params.get("uids")).split(","));
        if ("0".equals(call.params.get("opt")) || "cancel".equals(call.params.get("opt"))) {
            synchronized (this) {
                Json.asList(call.caller.get("favorites")).removeIf(f -> (uids.contains(Json.asMap(f).get("uid"))
                        || uids.contains(Json.asMap(f).get("docid"))) && changed.add(f));
            }
        } else {
            for (String docid : uids) {
                Map<String, String> params = new LinkedHashMap<>();
                params.put("docid", docid);
                Map<String, Object> liked = Json.asMap(api.routeOf("interact/like-news").answer(new ApiServer.Call(
                        "interact/like-news", "GET", params, call.caller, call.headers, new byte[0])));
                if ("success".equals(liked.get("status"))) {
                    changed.add(liked);
                }
            }
        }
        Map<String, Object> answer = ApiServer.success();
        answer.put("result", changed);
        return answer;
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

    private Map<String, Object> playbill(Map<String, String> params) {
        long from = Long.parseLong(params.getOrDefault("tv_channel_time", "0"));
        List<Map<String, Object>> programs = new ArrayList<>();
        for (Object item : Json.asList(api.news.get("t2214612" + (params.getOrDefault("channel_fake", "").isEmpty() ? "" : ":" + params.get("channel_fake"))))) {
            Map<String, Object> channel = Json.asMap(item);
            for (Object document : "migu_channel".equals(channel.get("ctype")) ? Json.asList(channel.get("documents")) : new ArrayList<>()) {
                Map<String, Object> program = new LinkedHashMap<>(Json.asMap(document));
                if (((Number) program.get("end_date")).longValue() > from) {
                    program.put("ctype", "migu_program");
                    program.put("docid", channel.get("uid") + "-" + ((Number) program.get("start_date")).longValue());
                    program.put("tv_channel_id", channel.get("uid"));
                    program.put("tv_channel_info", java.util.Collections.singletonMap("name", channel.get("title")));
                    program.put("image", channel.get("image"));
                    programs.add(program);
                }
            }
        }
        programs.sort(java.util.Comparator.comparingLong(p -> ((Number) p.get("start_date")).longValue()));
        Map<String, Object> answer = ApiServer.success();
        answer.put("result", programs);
        answer.put("total", programs.size());
        answer.put("has_more", false);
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
        boolean open;
        synchronized (MediaRoutes.class) {
            open = !Boolean.TRUE.equals(album.get("is_paid"))
                    || caller != null && bought.getOrDefault(caller.get("userid"), new LinkedHashSet<>()).contains(docid);
        }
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
