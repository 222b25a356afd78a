// Part of the API server stand-in (ApiServer): the feed's paths.
package server;

import java.util.ArrayList;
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
 * TopInfoBarSearchContainer): query group_id, group_fromid, channel_id, position. Answers
 * channels: the other channels of that group of the caller (known by its Cookie), or of the
 * stored set.</li>
 * </ul>
 */
final class FeedRoutes {
    private final ApiServer api;

    private FeedRoutes(ApiServer api) {
        this.api = api;
    }

    static void register(ApiServer api) {
        FeedRoutes feed = new FeedRoutes(api);
        api.route("channel/news-list-for-channel", call -> feed.newsList(call.params));
        api.route("channel/news-list-for-best-channel", call -> feed.bestNewsList(call.params));
        api.route("channel/recommend-channel", call -> feed.recommendChannels(call.params, call.caller));
    }

    private Map<String, Object> newsList(Map<String, String> params) {
        Map<String, Object> channel = ApiServer.findChannel(api.groups, params.get("channel_id"));
        if (channel == null) {
            return ApiServer.failed(2, "unknown channel: " + params.get("channel_id"));
        }
        Object stored = api.news.get(String.valueOf(channel.get("fromId")));
        List<Object> items = stored != null ? Json.asList(stored) : new ArrayList<>();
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
    private Map<String, Object> bestNewsList(Map<String, String> params) {
        for (Object g : api.groups) {
            if (ApiServer.matches(Json.asMap(g), params.get("group_fromid"))) {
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
        List<Object> source = caller != null ? Json.asList(caller.get("user_channels")) : api.groups;
        List<Object> channels = new ArrayList<>();
        for (Object g : source) {
            Map<String, Object> group = Json.asMap(g);
            if (ApiServer.matches(group, params.get("group_id")) || ApiServer.matches(group, params.get("group_fromid"))) {
                for (Object c : Json.asList(group.get("channels"))) {
                    if (!ApiServer.matches(Json.asMap(c), params.get("channel_id"))) {
                        channels.add(c);
                    }
                }
                break;
            }
        }
        Map<String, Object> answer = ApiServer.success();
        answer.put("channels", channels);
        return answer;
    }
}
