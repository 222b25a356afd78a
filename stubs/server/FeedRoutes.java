// Part of the API server stand-in (ApiServer): the feed's paths.
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.ApiServer.Json;

/**
 * The feed's paths.
 * <ul>
 * <li>GET or POST channel/news-list-for-channel (ChannelNewsTask from ChannelNewsRepository,
 * NewsListLoader, ChannelNewsListRequester; ChannelApi.getNewsList from ChannelNewsListFetcher2):
 * query channel_id (a channel's id or fromId; else display, a keyword), cstart, cend (end excluded),
 * refresh, last_docid.
 * Answers result (the channel's items from cstart to cend), total, has_more, channel_name,
 * channel_type. The items come in the caller's order of the channel: a first page (cstart 0)
 * with refresh=0 starts at the channel's first item; with refresh=1 (a pull) the items the
 * caller's last first page did not show come first (the list turned past them, the ones shown
 * after); with last_docid the list starts after that item.</li>
 * <li>GET or POST channel/news-list-for-best-channel (NewsListRequester, for the recommended
 * channel "-999", whose api_url names this path): query group_fromid, cstart, cend. Answers as
 * news-list-for-channel for the group's channel with that api_url.</li>
 * <li>GET channel/recommend-channel (ChannelApi.getRecommendChannels from
 * TopInfoBarSearchContainer and RecommendChannelLoader): query group_id, group_fromid, channel_id,
 * position. Answers channels: the group's channels, of the stored set and of the catalogue
 * (recommend-channels-AREA.json, by group fromId), but channel_id.</li>
 * <li>POST channel/create (ChannelManager.addChannel, ChannelNavigator.subscribeToChannel): JSON
 * body from_ids, name, group_id. Each channel of from_ids that the stored set or the catalogue
 * knows (with none, a keyword channel of the name) joins the caller's group group_id (the first
 * group when it has no such group), once. Answers channels (those added) and group_id.</li>
 * <li>POST channel/delete (ChannelManager.deleteChannel, unsubscribe): JSON body group_id,
 * channel_id. The channel leaves the caller's groups. Answers group_id and deleted_channels.</li>
 * <li>GET group/get-user-channels (ChannelManager.refresh, MiguUserChannelsRequest): query
 * group_id, type. Answers user_channels (the caller's groups) and channels (those of group_id, of
 * that type when one is given).</li>
 * <li>GET interact/dislike-news (VideoRequestRunner: "not interested" on a card; DislikeApi): query
 * docid (or uids, docids with commas), reason_id, reason_text. The caller's disliked docs get them
 * (its lists leave them out from then on), and a reason_id (a keyword's fromId) joins its blocked
 * keywords. With opt_type=1 (DislikeSyncHelper.submitDislikeList): query channel_fromids and
 * wemedia_fromids, the keywords and we-media it blocks no more. Answers deleted (the docs).</li>
 * <li>GET interact/dislike-list (DislikeSyncHelper.loadDislikeList): answers result with
 * wemedia_list and channel_list, the caller's blocked we-media and keywords.</li>
 * <li>GET interact/thumbsup-news, interact/thumbsdown-news (CardStore): query docid. Puts the
 * caller's thumb up (down) on the doc, or takes it back when it is there already. Answers up,
 * down, is_up, is_down: the doc's counts and the caller's thumbs, which its list items carry from
 * then on.</li>
 * <li>GET user/get-following (FollowingDataSource): query timestamp. Answers result, the items that
 * the users the caller follows (its "following", user ids) posted after timestamp (ms), has_more,
 * timestamp (the server's clock) and count (how many it follows).</li>
 * <li>GET channel/set-as-home (SettingHomeCardHelper): query from_id, group_from_id. The channel
 * becomes the first of the caller's group (the one the group opens on), joining it when it was
 * not there.</li>
 * <li>GET user/set-nickname (FeedbackApi.setNickname from NicknameEditActivity): query nickname.
 * The caller's account takes it (its later logins answer it).</li>
 * <li>POST log/online-log (OnlineReportBuilder: the card exposure and action logs): body a serialized
 * OnlineLog. Kept as it was sent, with the caller's user id and the time.</li>
 * </ul>
 * A keyword channel's items are those of every channel whose title or keywords hold the keyword.
 */
final class FeedRoutes {
    private final ApiServer api;
    /** Per user id: the docs it disliked; the keywords and we-media it blocked, by fromId. */
    private final Map<Object, Set<String>> disliked = new HashMap<>();
    private final Map<Object, Map<String, Object>> blockedKeywords = new HashMap<>();
    private final Map<Object, Map<String, Object>> blockedWemedia = new HashMap<>();
    /** Per doc id: the users whose thumb is up, down. */
    private final Map<String, Set<Object>> ups = new HashMap<>();
    private final Map<String, Set<Object>> downs = new HashMap<>();
    /** Per caller and channel: how far its list is turned, and the size of its last first page. */
    private final Map<String, int[]> turns = new HashMap<>();
    /** The online logs sent, oldest first: user id, time and body. */
    private final List<Map<String, Object>> onlineLogs = new ArrayList<>();

    private FeedRoutes(ApiServer api) {
        this.api = api;
    }

    static void register(ApiServer api) {
        FeedRoutes feed = new FeedRoutes(api);
        api.route("channel/news-list-for-channel", call -> feed.newsList(call.params, call.caller));
        api.route("channel/news-list-for-best-channel", call -> feed.bestNewsList(call.params, call.caller));
        api.route("channel/recommend-channel", call -> feed.recommendChannels(call.params));
        api.route("channel/create", call -> feed.createChannel(ApiServer.Json.asMap(body(call)), call.caller));
        api.route("channel/delete", call -> feed.deleteChannel(ApiServer.Json.asMap(body(call)), call.caller));
        api.route("group/get-user-channels", call -> feed.userChannels(call.params, call.caller));
        api.route("interact/dislike-news", call -> feed.dislike(call.params, call.caller));
        api.route("user/get-following", call -> feed.following(call.params, call.caller));
        api.route("channel/set-as-home", call -> feed.setAsHome(call.params, call.caller));
        api.route("user/set-nickname", call -> feed.setNickname(call.params, call.caller));
        api.route("interact/dislike-list", call -> feed.dislikeList(call.caller));
        api.route("interact/thumbsup-news", call -> feed.thumb(call.params, call.caller, feed.ups, feed.downs));
        api.route("interact/thumbsdown-news", call -> feed.thumb(call.params, call.caller, feed.downs, feed.ups));
        api.route("log/online-log", call -> feed.onlineLog(call.body, call.caller));
    }

    private synchronized Map<String, Object> onlineLog(byte[] body, Map<String, Object> caller) {
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("userid", caller != null ? caller.get("userid") : null);
        log.put("time", System.currentTimeMillis());
        log.put("body", body);
        onlineLogs.add(log);
        return ApiServer.success();
    }

    /** A JSON body, or the query and form parameters. */
    private static Object body(ApiServer.Call call) {
        String text = new String(call.body, StandardCharsets.UTF_8).trim();
        return text.startsWith("{") ? Json.parse(text) : new LinkedHashMap<String, Object>(call.params);
    }

    private Map<String, Object> newsList(Map<String, String> params, Map<String, Object> caller) throws IOException {
        Map<String, Object> channel = findChannel(params.get("channel_id"), caller);
        if (channel == null && params.get("display") != null && !params.get("display").isEmpty()) {
            channel = keywordChannel(params.get("display"));
        }
        if (channel == null) {
            return ApiServer.failed(2, "unknown channel: " + params.get("channel_id"));
        }
        List<Object> items = new ArrayList<>();
        synchronized (this) {
            for (Object item : items(channel)) {
                String docid = String.valueOf(Json.asMap(item).get("docid"));
                if (caller == null || !disliked.getOrDefault(caller.get("userid"), Collections.emptySet()).contains(docid)) {
                    items.add(withThumbs(Json.asMap(item), caller));
                }
            }
        }
        int turn;
        synchronized (turns) {
            String key = (caller != null ? caller.get("userid") : "") + "/" + channel.get("id");
            int[] state = turns.computeIfAbsent(key, k -> new int[2]);
            if (ApiServer.intParam(params, "cstart", 0) == 0) {
                state[0] = "1".equals(params.get("refresh")) && !items.isEmpty() ? (state[0] + state[1]) % items.size() : 0;
                state[1] = Math.min(ApiServer.intParam(params, "cend", items.size()), items.size());
            }
            turn = state[0];
        }
        for (int i = 0; i < items.size(); i++) {
            if (String.valueOf(Json.asMap(items.get(i)).get("docid")).equals(params.get("last_docid"))) {
                turn = i + 1;
            }
        }
        Collections.rotate(items, -turn);
        int start = Math.min(Math.max(ApiServer.intParam(params, "cstart", 0), 0), items.size());
        int end = Math.min(Math.max(ApiServer.intParam(params, "cend", items.size()), start), items.size());
        Map<String, Object> answer = ApiServer.success();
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
    private Map<String, Object> bestNewsList(Map<String, String> params, Map<String, Object> caller) throws IOException {
        for (Object g : api.groups) {
            if (ApiServer.matches(Json.asMap(g), params.get("group_fromid"))) {
                for (Object c : Json.asList(Json.asMap(g).get("channels"))) {
                    if (String.valueOf(Json.asMap(c).get("api_url")).endsWith("channel/news-list-for-best-channel")) {
                        params.put("channel_id", String.valueOf(Json.asMap(c).get("fromId")));
                    }
                }
            }
        }
        return newsList(params, caller);
    }

    private Map<String, Object> recommendChannels(Map<String, String> params) throws IOException {
        List<Object> channels = new ArrayList<>();
        for (Object c : catalogue(params.get("group_id"), params.get("group_fromid"))) {
            if (!ApiServer.matches(Json.asMap(c), params.get("channel_id"))) {
                channels.add(c);
            }
        }
        Map<String, Object> answer = ApiServer.success();
        answer.put("channels", channels);
        return answer;
    }

    /** The channels of the group (by id or fromId): the stored set's, then the catalogue's. */
    private List<Object> catalogue(String groupId, String groupFromId) throws IOException {
        List<Object> channels = new ArrayList<>();
        Map<String, Object> more = api.mergedMap("recommend-channels");
        for (Object g : api.groups) {
            Map<String, Object> group = Json.asMap(g);
            if (ApiServer.matches(group, groupId) || ApiServer.matches(group, groupFromId)) {
                channels.addAll(Json.asList(group.get("channels")));
                channels.addAll(Json.asList(more.get(String.valueOf(group.get("fromId")))));
            }
        }
        return channels;
    }

    /** A channel of the stored set, the catalogue or the caller's groups, by id or fromId. */
    private Map<String, Object> findChannel(String id, Map<String, Object> caller) throws IOException {
        List<Object> groups = new ArrayList<>(api.groups);
        for (Object channels : api.mergedMap("recommend-channels").values()) {
            groups.add(Collections.singletonMap("channels", channels));
        }
        if (caller != null) {
            groups.addAll(Json.asList(caller.get("user_channels")));
        }
        return ApiServer.findChannel(groups, id);
    }

    /**
     * The channel's items: stored by its fromId, or for a keyword channel the items that name it in
     * their title or their keywords (a joke's tags).
     */
    private List<Object> items(Map<String, Object> channel) {
        if (!"keyword".equals(channel.get("type"))) {
            return new ArrayList<>(Json.asList(api.news.get(String.valueOf(channel.get("fromId")))));
        }
        List<Object> items = new ArrayList<>();
        for (Object list : api.news.values()) {
            for (Object item : Json.asList(list)) {
                Map<String, Object> doc = Json.asMap(item);
                if ((String.valueOf(doc.get("title")).contains(String.valueOf(channel.get("name")))
                        || Json.asList(doc.get("keywords")).contains(channel.get("name"))) && !items.contains(item)) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /** The keyword channel of the word (a keyword page's feed, and what subscribing it creates). */
    private static Map<String, Object> keywordChannel(String word) {
        Map<String, Object> keyword = new LinkedHashMap<>();
        keyword.put("id", "k" + Math.abs(word.hashCode()));
        keyword.put("fromId", keyword.get("id"));
        keyword.put("name", word);
        keyword.put("type", "keyword");
        return keyword;
    }

    /** The caller's group with that id or fromId, else its first group; null for no caller. */
    private static Map<String, Object> userGroup(Map<String, Object> caller, Object groupId) {
        List<Object> groups = Json.asList(caller.get("user_channels"));
        for (Object g : groups) {
            if (ApiServer.matches(Json.asMap(g), (String) groupId)) {
                return Json.asMap(g);
            }
        }
        return groups.isEmpty() ? null : Json.asMap(groups.get(0));
    }

    private Map<String, Object> createChannel(Map<String, Object> body, Map<String, Object> caller) throws IOException {
        if (caller == null) {
            return ApiServer.failed(3, "not logged in");
        }
        List<Object> added = new ArrayList<>();
        synchronized (api) {
            Map<String, Object> group = userGroup(caller, body.get("group_id"));
            if (group == null) {
                return ApiServer.failed(1, "no group");
            }
            List<Object> channels = new ArrayList<>();
            for (Object fromId : Json.asList(body.get("from_ids"))) {
                Map<String, Object> channel = findChannel(String.valueOf(fromId), caller);
                if (channel == null) {
                    return ApiServer.failed(2, "unknown channel: " + fromId);
                }
                channels.add(channel);
            }
            String name = (String) body.get("name");
            if (channels.isEmpty() && name != null && !name.isEmpty()) {
                channels.add(keywordChannel(name));
            }
            for (Object channel : channels) {
                if (ApiServer.findChannel(Collections.<Object>singletonList(group), (String) Json.asMap(channel).get("id")) == null) {
                    Json.asList(group.get("channels")).add(channel);
                }
                added.add(channel);
            }
            Map<String, Object> answer = ApiServer.success();
            answer.put("channels", added);
            answer.put("group_id", group.get("id"));
            return answer;
        }
    }

    private Map<String, Object> deleteChannel(Map<String, Object> body, Map<String, Object> caller) {
        if (caller == null) {
            return ApiServer.failed(3, "not logged in");
        }
        List<Object> deleted = new ArrayList<>();
        synchronized (api) {
            for (Object g : Json.asList(caller.get("user_channels"))) {
                for (Iterator<Object> it = Json.asList(Json.asMap(g).get("channels")).iterator(); it.hasNext(); ) {
                    Object channel = it.next();
                    if (ApiServer.matches(Json.asMap(channel), (String) body.get("channel_id"))) {
                        it.remove();
                        deleted.add(channel);
                    }
                }
            }
        }
        if (deleted.isEmpty()) {
            return ApiServer.failed(2, "not subscribed: " + body.get("channel_id"));
        }
        Map<String, Object> answer = ApiServer.success();
        answer.put("group_id", body.get("group_id"));
        answer.put("deleted_channels", deleted);
        return answer;
    }

    private Map<String, Object> userChannels(Map<String, String> params, Map<String, Object> caller) {
        if (caller == null) {
            return ApiServer.failed(3, "not logged in");
        }
        List<Object> channels = new ArrayList<>();
        synchronized (api) {
            for (Object g : Json.asList(caller.get("user_channels"))) {
                if (ApiServer.matches(Json.asMap(g), params.get("group_id"))) {
                    for (Object c : Json.asList(Json.asMap(g).get("channels"))) {
                        if (params.get("type") == null || params.get("type").equals(Json.asMap(c).get("type"))) {
                            channels.add(c);
                        }
                    }
                }
            }
            Map<String, Object> answer = ApiServer.success();
            answer.put("user_channels", Json.parse(Json.write(caller.get("user_channels"))));
            answer.put("channels", channels);
            return answer;
        }
    }

    /** The item with its thumb counts and the caller's thumbs. */
    private Map<String, Object> withThumbs(Map<String, Object> item, Map<String, Object> caller) {
        Map<String, Object> copy = new LinkedHashMap<>(item);
        String docid = String.valueOf(item.get("docid"));
        Set<Object> up = ups.getOrDefault(docid, Collections.emptySet());
        Set<Object> down = downs.getOrDefault(docid, Collections.emptySet());
        copy.put("up", ((Number) item.getOrDefault("up", 0L)).longValue() + up.size());
        copy.put("down", ((Number) item.getOrDefault("down", 0L)).longValue() + down.size());
        copy.put("is_up", caller != null && up.contains(caller.get("userid")));
        copy.put("is_down", caller != null && down.contains(caller.get("userid")));
        return copy;
    }

    private synchronized Map<String, Object> dislike(Map<String, String> params, Map<String, Object> caller) {
        if (caller == null) {
            return ApiServer.failed(3, "not logged in");
        }
        Object user = caller.get("userid");
        Map<String, Object> keywords = blockedKeywords.computeIfAbsent(user, u -> new LinkedHashMap<>());
        Map<String, Object> wemedia = blockedWemedia.computeIfAbsent(user, u -> new LinkedHashMap<>());
        if ("1".equals(params.get("opt_type"))) {
            keywords.keySet().removeAll(Arrays.asList(String.valueOf(params.get("channel_fromids")).split(",")));
            wemedia.keySet().removeAll(Arrays.asList(String.valueOf(params.get("wemedia_fromids")).split(",")));
            return ApiServer.success();
        }
        String docids = params.containsKey("docid") ? params.get("docid") : params.get("uids");
        if (docids == null || docids.isEmpty()) {
            return ApiServer.failed(1, "docid missing");
        }
        List<Object> deleted = new ArrayList<>();
        for (String docid : docids.split(",")) {
            disliked.computeIfAbsent(user, u -> new HashSet<>()).add(docid);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("uid", docid);
            item.put("source_docid", params.get("source_docid"));
            deleted.add(item);
        }
        String reasonId = params.get("reason_id");
        if (reasonId != null && !reasonId.isEmpty()) {
            Map<String, Object> keyword = new LinkedHashMap<>();
            keyword.put("fromId", reasonId);
            keyword.put("name", params.getOrDefault("reason_text", reasonId));
            keywords.put(reasonId, keyword);
        }
        Map<String, Object> answer = ApiServer.success();
        answer.put("deleted", deleted);
        return answer;
    }

    private synchronized Map<String, Object> dislikeList(Map<String, Object> caller) {
        if (caller == null) {
            return ApiServer.failed(3, "not logged in");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("wemedia_list", new ArrayList<>(blockedWemedia.getOrDefault(caller.get("userid"), Collections.emptyMap()).values()));
        result.put("channel_list", new ArrayList<>(blockedKeywords.getOrDefault(caller.get("userid"), Collections.emptyMap()).values()));
        Map<String, Object> answer = ApiServer.success();
        answer.put("result", result);
        return answer;
    }

    /** Puts the caller's thumb in mine (out of other's), or takes it out of mine when it is there. */
    private synchronized Map<String, Object> thumb(Map<String, String> params, Map<String, Object> caller,
                                                   Map<String, Set<Object>> mine, Map<String, Set<Object>> other) {
        if (caller == null) {
            return ApiServer.failed(3, "not logged in");
        }
        String docid = params.get("docid");
        if (docid == null || docid.isEmpty()) {
            return ApiServer.failed(1, "docid missing");
        }
        Object user = caller.get("userid");
        Set<Object> thumbs = mine.computeIfAbsent(docid, d -> new HashSet<>());
        if (!thumbs.remove(user)) {
            thumbs.add(user);
            other.getOrDefault(docid, new HashSet<>()).remove(user);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("docid", docid);
        for (Object list : api.news.values()) {
            for (Object i : Json.asList(list)) {
                if (docid.equals(Json.asMap(i).get("docid"))) {
                    item = Json.asMap(i);
                }
            }
        }
        Map<String, Object> thumbed = withThumbs(item, caller);
        Map<String, Object> answer = ApiServer.success();
        for (String key : Arrays.asList("up", "down", "is_up", "is_down")) {
            answer.put(key, thumbed.get(key));
        }
        return answer;
    }

    private Map<String, Object> following(Map<String, String> params, Map<String, Object> caller) {
        if (caller == null) {
            return ApiServer.failed(3, "not logged in");
        }
        List<Object> followed = Json.asList(caller.get("following"));
        List<Object> items = new ArrayList<>();
        long since = ApiServer.intParam(params, "timestamp", 0);
        for (Object list : api.news.values()) {
            for (Object item : Json.asList(list)) {
                Map<String, Object> card = Json.asMap(item);
                if (followed.contains(card.get("userid")) && ((Number) card.getOrDefault("time", 0L)).longValue() > since) {
                    items.add(card);
                }
            }
        }
        Map<String, Object> answer = ApiServer.success();
        answer.put("result", items);
        answer.put("has_more", false);
        answer.put("timestamp", System.currentTimeMillis());
        answer.put("count", followed.size());
        return answer;
    }

    private Map<String, Object> setAsHome(Map<String, String> params, Map<String, Object> caller) throws IOException {
        if (caller == null) {
            return ApiServer.failed(3, "not logged in");
        }
        Map<String, Object> channel = findChannel(params.get("from_id"), caller);
        if (channel == null) {
            return ApiServer.failed(2, "unknown channel: " + params.get("from_id"));
        }
        synchronized (api) {
            Map<String, Object> group = userGroup(caller, params.get("group_from_id"));
            List<Object> channels = Json.asList(group.get("channels"));
            channels.removeIf(c -> ApiServer.matches(Json.asMap(c), params.get("from_id")));
            channels.add(0, channel);
        }
        return ApiServer.success();
    }

    private Map<String, Object> setNickname(Map<String, String> params, Map<String, Object> caller) {
        String nickname = params.get("nickname");
        if (caller == null || nickname == null || nickname.trim().isEmpty()) {
            return caller == null ? ApiServer.failed(3, "not logged in") : ApiServer.failed(1, "nickname missing");
        }
        synchronized (api) {
            caller.put("nickname", nickname.trim());
        }
        return ApiServer.success();
    }
}
