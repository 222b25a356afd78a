// Part of the API server stand-in (ApiServer): the feed's paths.
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.ApiServer.Json;

/**
 * The feed's paths.
 * <ul>
 * <li>GET or POST channel/news-list-for-channel (ChannelNewsTask from ChannelNewsRepository,
 * NewsListLoader, ChannelNewsListRequester; ChannelApi.getNewsList from ChannelNewsListFetcher2):
 * query channel_id (a channel's id or fromId), cstart, cend (end excluded). Answers result (the
 * channel's items from cstart to cend), total, has_more, channel_name, channel_type.</li>
 * <li>GET or POST channel/news-list-for-best-channel (NewsListRequester, for the recommended
 * channel "-999", whose api_url names this path): query group_fromid, cstart, cend. Answers as
 * news-list-for-channel for the group's channel with that api_url.</li>
 * <li>GET channel/recommend-channel (ChannelApi.getRecommendChannels from
 * TopInfoBarSearchContainer and RecommendChannelLoader): query group_id, group_fromid, channel_id,
 * position. Answers channels: the group's channels, of the stored set and of the catalogue
 * (recommend-channels-feed.json, by group fromId), but channel_id.</li>
 * <li>POST channel/create (ChannelManager.addChannel, ChannelNavigator.subscribeToChannel): JSON
 * body from_ids, name, group_id. Each channel of from_ids that the stored set or the catalogue
 * knows (with none, a keyword channel of the name) joins the caller's group group_id (the first
 * group when it has no such group), once. Answers channels (those added) and group_id.</li>
 * <li>POST channel/delete (ChannelManager.deleteChannel, unsubscribe): JSON body group_id,
 * channel_id. The channel leaves the caller's groups. Answers group_id and deleted_channels.</li>
 * <li>GET group/get-user-channels (ChannelManager.refresh, MiguUserChannelsRequest): query
 * group_id, type. Answers user_channels (the caller's groups) and channels (those of group_id, of
 * that type when one is given).</li>
 * </ul>
 * A keyword channel's items are those of every channel whose title holds the keyword.
 */
final class FeedRoutes {
    private final ApiServer api;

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
    }

    /** A JSON body, or the query and form parameters. */
    private static Object body(ApiServer.Call call) {
        String text = new String(call.body, StandardCharsets.UTF_8).trim();
        return text.startsWith("{") ? Json.parse(text) : new LinkedHashMap<String, Object>(call.params);
    }

    private Map<String, Object> newsList(Map<String, String> params, Map<String, Object> caller) throws IOException {
        Map<String, Object> channel = findChannel(params.get("channel_id"), caller);
        if (channel == null) {
            return ApiServer.failed(2, "unknown channel: " + params.get("channel_id"));
        }
        List<Object> items = items(channel);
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
        Map<String, Object> more = Json.asMap(api.data("recommend-channels-feed.json"));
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

    /** The channel's items: stored by its fromId, or for a keyword channel the items that name it. */
    private List<Object> items(Map<String, Object> channel) {
        if (!"keyword".equals(channel.get("type"))) {
            return new ArrayList<>(Json.asList(api.news.get(String.valueOf(channel.get("fromId")))));
        }
        List<Object> items = new ArrayList<>();
        for (Object list : api.news.values()) {
            for (Object item : Json.asList(list)) {
                if (String.valueOf(Json.asMap(item).get("title")).contains(String.valueOf(channel.get("name")))
                        && !items.contains(item)) {
                    items.add(item);
                }
            }
        }
        return items;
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
                Map<String, Object> keyword = new LinkedHashMap<>();
                keyword.put("id", "k" + Math.abs(name.hashCode()));
                keyword.put("fromId", keyword.get("id"));
                keyword.put("name", name);
                keyword.put("type", "keyword");
                channels.add(keyword);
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
}
