// Part of the API server stand-in (ApiServer): the paths of the community's posts, talk, vine and we-media.
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.ApiServer.Json;
import server.ApiServer.Raw;

/**
 * The paths of the community's posts, talk, vine and we-media.
 * <ul>
 * <li>POST user/token (TokenTask from BasePublishActivity): the caller (by Cookie) gets an upload
 * token good for an hour. Answers token: URL-safe Base64 of "TOKEN__EXPIRY" (seconds).</li>
 * <li>POST upload?action=uploadimage|uploadvideo (from the root: ImageUploadTask, UgcVideoUploader,
 * whose host follows wellatro.api.base): multipart with upload_token and the file (upfile). A
 * token this server did not give answers code 38. Keeps the file and answers status "success" and
 * url, where GET uploaded/ID serves it back.</li>
 * <li>POST ugc/publish-duanneirong (DuanneirongPublishTask), ugc/publish-joke (JokePublishTask),
 * ugc/publish-topic (AlbumRequestTask): query upload_token, content, items (JSON list of the
 * uploaded pictures: content is the picture's url), media_url, location_id/location_name, for a
 * short video topic_ids (talks, by id) and is_original, and for a topic docid (the topic's
 * document). A post with neither text nor media answers code 1. The post is kept as the caller's
 * item (ctype duanneirong, video_live for one video, or joke) and answers card: that item.</li>
 * <li>GET user/follow, user/unfollow (FollowRepositoryImpl): query utk, the user followed. The
 * caller's list of followed users gains or loses it. Answers utks: that list, and following: those
 * users (utk, userid, nickname, profile: an account this server keeps, else an author of its items).</li>
 * <li>GET ugc/delete-ugc (UgcApi from UGCPresenter): query docid, the caller's posts to delete
 * (ids separated by commas). They leave the caller's items.</li>
 * <li>GET or POST channel/news-list-for-hot-channel (HotNewsApi, for the hot channel "-998", whose
 * api_url names this path): query group_fromid, cstart, cend, refresh. Answers as
 * news-list-for-channel for the group's channel with that api_url.</li>
 * <li>GET channel/news-list-for-profile (ListLoadEvent from UgcListDataSource and
 * ProfileFeedRepository): query ugc_id (a user's id or utk, or a we-media channel's fromId),
 * category ("joke": the jokes only), cstart, cend. Answers result: what that user published, newest
 * first (a we-media channel: its items), its videos in the profile's display (dtype 24), as
 * news-list-for-hot-channel pages.</li>
 * <li>GET channel/theme-list (TalkApi.getThemeList from TopicSearchView): query keyword, start.
 * Answers result: the talks (data/talks-community.json) whose name holds the keyword, 20 from
 * start, as topics (name, fromid: the talk's id, card_bg, channel.topicSummary); hasmore.</li>
 * <li>POST talk/news-list-for-talk (TalkApi.getNewsListForTalk from TalkFeedRepository): query
 * talk_id, count, last_doclist_id. Answers talk_info (talk_id, name, summary, image) and result:
 * the talk's videos, the ones published into it newest first, each with its doclist_id (its place
 * in the talk, from 1) and the talk's display (dtype 601), count of them after last_doclist_id;
 * has_more.</li>
 * <li>GET channel/search-channel (ChannelSearchApi from WeMediaChannelRepository): query word.
 * Answers channels: the we-media accounts the server knows (data/recommend-channels-community.json)
 * whose name or summary holds the word.</li>
 * </ul>
 * The calls for a user answer, without a session this server knows, as AccountRoutes does: code 33
 * for an expired one (the app logs in again), code 3 for none.
 */
final class CommunityRoutes {
    private static final long TOKEN_SECONDS = 3600;

    private final ApiServer api;
    /** Upload tokens given: token to the user id it was given to. */
    private final Map<String, Object> tokens = new LinkedHashMap<>();
    /** Uploaded files by id. */
    private final Map<String, Raw> uploads = new LinkedHashMap<>();
    /** What each user published (items, newest first), by user id. */
    final Map<Object, List<Object>> posts = new LinkedHashMap<>();
    private int nextPost = 1;
    /** The users each user follows (their utks), by user id. */
    final Map<Object, List<Object>> follows = new LinkedHashMap<>();

    private CommunityRoutes(ApiServer api) {
        this.api = api;
    }

    static void register(ApiServer api) {
        CommunityRoutes routes = new CommunityRoutes(api);
        api.route("user/token", call -> call.caller == null ? notLoggedIn(call) : routes.token(call.caller));
        api.route("upload", routes::upload);
        api.route("uploaded/", call -> routes.uploaded(call.path.substring("uploaded/".length())));
        api.route("ugc/publish-duanneirong", call -> call.caller == null ? notLoggedIn(call) : routes.publish("duanneirong", call.params, call.caller));
        api.route("ugc/publish-joke", call -> call.caller == null ? notLoggedIn(call) : routes.publish("joke", call.params, call.caller));
        api.route("ugc/publish-topic", call -> call.caller == null ? notLoggedIn(call) : routes.publish("duanneirong", call.params, call.caller));
        api.route("ugc/delete-ugc", call -> call.caller == null ? notLoggedIn(call) : routes.deletePosts(call.params, call.caller));
        api.route("channel/news-list-for-hot-channel", routes::hotNews);
        api.route("channel/news-list-for-profile", call -> routes.profileList(call.params));
        api.route("channel/search-channel", call -> routes.searchChannels(call.params));
        api.route("channel/theme-list", call -> routes.themeList(call.params));
        api.route("talk/news-list-for-talk", call -> routes.talkFeed(call.params));
        api.route("user/follow", call -> call.caller == null ? notLoggedIn(call) : routes.follow(call.params, call.caller, true));
        api.route("user/unfollow", call -> call.caller == null ? notLoggedIn(call) : routes.follow(call.params, call.caller, false));
    }

    private synchronized Map<String, Object> token(Map<String, Object> caller) {
        String token = ApiServer.randomHex(12);
        tokens.put(token, caller.get("userid"));
        long expiry = System.currentTimeMillis() / 1000 + TOKEN_SECONDS;
        Map<String, Object> answer = ApiServer.success();
        answer.put("token", Base64.getUrlEncoder().encodeToString((token + "__" + expiry).getBytes(StandardCharsets.UTF_8)));
        return answer;
    }

    /** A multipart upload: its text parts and its one file part (upfile). */
    private synchronized Object upload(ApiServer.Call call) {
        String type = call.headers.getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return ApiServer.failed(1, "not multipart");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        byte[] file = null;
        String fileType = "application/octet-stream";
        byte[] body = call.body;
        byte[] delimiter = ("--" + type.substring(at + 9).trim()).getBytes(StandardCharsets.ISO_8859_1);
        for (int start = indexOf(body, delimiter, 0); start >= 0; ) {
            int next = indexOf(body, delimiter, start + delimiter.length);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2;
            String name = between(head, "name=\"", "\"");
            if (head.contains("filename=")) {
                file = java.util.Arrays.copyOfRange(body, headEnd + 4, dataEnd);
                String partType = between(head, "Content-Type: ", "\r\n");
                if (partType != null && partType.contains("/")) {
                    fileType = partType.trim();
                }
            } else if (name != null) {
                fields.put(name, new String(body, headEnd + 4, dataEnd - headEnd - 4, StandardCharsets.UTF_8));
            }
            start = next;
        }
        if (!tokens.containsKey(fields.get("upload_token"))) {
            return ApiServer.failed(38, "upload token invalid");
        }
        if (file == null) {
            return ApiServer.failed(1, "no file");
        }
        String id = ApiServer.randomHex(8);
        uploads.put(id, new Raw(200, fileType, file));
        Map<String, Object> answer = ApiServer.success();
        answer.put("url", "${server}/uploaded/" + id);
        return answer;
    }

    private synchronized Object uploaded(String id) {
        Raw file = uploads.get(id);
        return file != null ? file : new Raw(404, "text/plain", new byte[0]);
    }

    private synchronized Map<String, Object> publish(String ctype, Map<String, String> params, Map<String, Object> caller) {
        if (!tokens.containsKey(params.get("upload_token"))) {
            return ApiServer.failed(38, "upload token invalid");
        }
        String content = params.getOrDefault("content", "");
        List<Object> images = new ArrayList<>();
        for (Object item : Json.asList(params.containsKey("items") ? Json.parse(params.get("items")) : null)) {
            images.add(Json.asMap(item).get("content"));
        }
        String media = params.get("media_url");
        if (content.trim().isEmpty() && images.isEmpty() && media == null) {
            return ApiServer.failed(1, "内容不能为空");
        }
        Map<String, Object> item = new LinkedHashMap<>();
        String id = "ugc" + nextPost++;
        item.put("ctype", ctype);
        item.put("display_scope", "ugc");
        item.put("docid", id);
        item.put("ugc_id", id);
        item.put("summary", content);
        item.put("title", content);
        item.put("date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        item.put("image_urls", images);
        if (!images.isEmpty()) {
            item.put("image", images.get(0));
        }
        if (media != null) {
            // A post of one video is a short video.
            item.put("ctype", images.isEmpty() && "duanneirong".equals(ctype) ? "video_live" : ctype);
            item.put("video_url", media);
        }
        if (params.get("topic_ids") != null) {
            item.put("talk_ids", java.util.Arrays.asList(params.get("topic_ids").split(",")));
        }
        item.put("is_original", "true".equals(params.get("is_original")));
        if (params.get("docid") != null) {
            item.put("topic", params.get("docid"));
        }
        if (params.get("location_id") != null) {
            Map<String, Object> city = new LinkedHashMap<>();
            city.put("name", params.get("location_name"));
            item.put("city_info", city);
        }
        // The author is named by the account's nickname, as the comments are, else by its name.
        Object name = caller.get("nickname") != null && !"".equals(caller.get("nickname")) ? caller.get("nickname") : caller.get("username");
        Map<String, Object> author = new LinkedHashMap<>();
        author.put("fromId", "u" + caller.get("userid"));
        author.put("name", name);
        item.put("wemedia_info", author);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("nickname", name);
        user.put("profile", caller.get("profile"));
        user.put("utk", caller.get("utk"));
        item.put("author_info", user);
        item.put("source", name);
        posts.computeIfAbsent(caller.get("userid"), u -> new ArrayList<>()).add(0, item);
        Map<String, Object> answer = ApiServer.success();
        answer.put("card", item);
        return answer;
    }

    private synchronized Map<String, Object> deletePosts(Map<String, String> params, Map<String, Object> caller) {
        List<String> ids = java.util.Arrays.asList(params.getOrDefault("docid", "").split(","));
        posts.getOrDefault(caller.get("userid"), new ArrayList<>()).removeIf(item -> ids.contains(Json.asMap(item).get("docid")));
        return ApiServer.success();
    }

    private Object hotNews(ApiServer.Call call) throws IOException {
        Map<String, String> params = call.params;
        for (Object g : api.groups) {
            if (ApiServer.matches(Json.asMap(g), params.get("group_fromid"))) {
                for (Object c : Json.asList(Json.asMap(g).get("channels"))) {
                    if (String.valueOf(Json.asMap(c).get("api_url")).endsWith("channel/news-list-for-hot-channel")) {
                        // The channel's own list (FeedRoutes): a pull brings what the last page did not show.
                        params.put("channel_id", String.valueOf(Json.asMap(c).get("fromId")));
                        return api.routeOf("channel/news-list-for-channel").answer(call);
                    }
                }
            }
        }
        return ApiServer.failed(2, "no hot channel in group: " + params.get("group_fromid"));
    }

    private synchronized Map<String, Object> profileList(Map<String, String> params) {
        String id = params.getOrDefault("ugc_id", "");
        Object userid = null;
        for (Map<String, Object> user : api.usersByCookie.values()) {
            if (id.equals(String.valueOf(user.get("userid"))) || id.equals(user.get("utk"))) {
                userid = user.get("userid");
            }
        }
        List<Object> items = new ArrayList<>();
        // A we-media account's profile (ugc_id its channel's fromId) lists that channel's items.
        List<Object> published = userid == null && id.startsWith("m") ? Json.asList(api.news.get(id))
                : posts.getOrDefault(userid, new ArrayList<>());
        for (Object item : published) {
            if (!"joke".equals(params.get("category")) || "joke".equals(Json.asMap(item).get("ctype"))) {
                Map<String, Object> post = new LinkedHashMap<>(Json.asMap(item));
                if ("video_live".equals(post.get("ctype"))) {
                    // A profile shows its videos in its own display (24, the big picture row).
                    post.put("dtype", 24);
                }
                items.add(post);
            }
        }
        return page(items, params);
    }

    private Map<String, Object> searchChannels(Map<String, String> params) throws java.io.IOException {
        String word = params.getOrDefault("word", "");
        List<Object> channels = new ArrayList<>();
        for (Object c : Json.asList(Json.asMap(api.data("recommend-channels-community.json")).get("wemedia"))) {
            Map<String, Object> channel = Json.asMap(c);
            if (String.valueOf(channel.get("name")).contains(word) || String.valueOf(channel.get("summary")).contains(word)) {
                channels.add(channel);
            }
        }
        Map<String, Object> answer = ApiServer.success();
        answer.put("channels", channels);
        return answer;
    }

    private Map<String, Object> themeList(Map<String, String> params) throws java.io.IOException {
        String keyword = params.getOrDefault("keyword", "");
        List<Object> topics = new ArrayList<>();
        for (Object t : Json.asList(api.data("talks-community.json"))) {
            Map<String, Object> talk = Json.asMap(t);
            if (String.valueOf(talk.get("name")).contains(keyword)) {
                Map<String, Object> topic = new LinkedHashMap<>();
                topic.put("name", talk.get("name"));
                topic.put("fromid", String.valueOf(talk.get("talk_id")));
                topic.put("card_bg", talk.get("image"));
                topic.put("channel", java.util.Collections.singletonMap("topicSummary", talk.get("summary")));
                topics.add(topic);
            }
        }
        int start = Math.min(Math.max(ApiServer.intParam(params, "start", 0), 0), topics.size());
        int end = Math.min(start + 20, topics.size());
        Map<String, Object> answer = ApiServer.success();
        answer.put("result", new ArrayList<>(topics.subList(start, end)));
        answer.put("hasmore", end < topics.size());
        return answer;
    }

    private synchronized Map<String, Object> talkFeed(Map<String, String> params) throws java.io.IOException {
        String talkId = params.get("talk_id");
        for (Object t : Json.asList(api.data("talks-community.json"))) {
            Map<String, Object> talk = Json.asMap(t);
            if (String.valueOf(talk.get("talk_id")).equals(talkId)) {
                List<Object> items = new ArrayList<>();
                for (List<Object> userPosts : posts.values()) {
                    for (Object post : userPosts) {
                        if (Json.asList(Json.asMap(post).get("talk_ids")).contains(talkId)) {
                            items.add(post);
                        }
                    }
                }
                items.addAll(Json.asList(talk.get("items")));
                int from = Math.max(ApiServer.intParam(params, "last_doclist_id", 0), 0);
                int end = Math.min(from + Math.max(ApiServer.intParam(params, "count", 30), 0), items.size());
                List<Object> page = new ArrayList<>();
                for (int i = Math.min(from, items.size()); i < end; i++) {
                    Map<String, Object> item = new LinkedHashMap<>(Json.asMap(items.get(i)));
                    item.put("doclist_id", i + 1);
                    // A talk shows its videos in its own display (601).
                    item.put("dtype", 601);
                    page.add(item);
                }
                Map<String, Object> info = new LinkedHashMap<>(talk);
                info.remove("items");
                Map<String, Object> answer = ApiServer.success();
                answer.put("talk_info", info);
                answer.put("result", page);
                answer.put("has_more", end < items.size());
                return answer;
            }
        }
        return ApiServer.failed(2, "unknown talk: " + talkId);
    }

    /** The items from cstart to cend (end excluded), with total and has_more. */
    static Map<String, Object> page(List<Object> items, Map<String, String> params) {
        int start = Math.min(Math.max(ApiServer.intParam(params, "cstart", 0), 0), items.size());
        int end = Math.min(Math.max(ApiServer.intParam(params, "cend", items.size()), start), items.size());
        Map<String, Object> answer = ApiServer.success();
        answer.put("result", new ArrayList<>(items.subList(start, end)));
        answer.put("total", items.size());
        answer.put("has_more", end < items.size());
        return answer;
    }

    private synchronized Map<String, Object> follow(Map<String, String> params, Map<String, Object> caller, boolean follow) {
        String utk = params.get("utk");
        if (utk == null || utk.isEmpty()) {
            return ApiServer.failed(1, "utk missing");
        }
        List<Object> utks = follows.computeIfAbsent(caller.get("userid"), u -> new ArrayList<>());
        utks.remove(utk);
        if (follow) {
            utks.add(utk);
        }
        Map<String, Object> answer = ApiServer.success();
        answer.put("utks", new ArrayList<>(utks));
        List<Object> following = new ArrayList<>();
        for (Object followed : utks) {
            following.add(user(followed));
        }
        answer.put("following", following);
        return answer;
    }

    /** The user with the utk: an account this server keeps, else the author of an item it serves. */
    private Map<String, Object> user(Object utk) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("utk", utk);
        for (Map<String, Object> account : api.usersByCookie.values()) {
            if (utk.equals(account.get("utk"))) {
                user.put("userid", account.get("userid"));
                user.put("nickname", account.get("nickname"));
                user.put("profile", account.get("profile"));
                return user;
            }
        }
        for (Object list : api.news.values()) {
            for (Object item : Json.asList(list)) {
                Map<String, Object> author = Json.asMap(Json.asMap(item).get("author_info"));
                if (author != null && utk.equals(author.get("utk"))) {
                    user.put("nickname", author.get("nickname"));
                    user.put("profile", author.get("profile"));
                    return user;
                }
            }
        }
        return user;
    }

    /** As AccountRoutes answers: a session this server doesn't know has expired (code 33). */
    private static Map<String, Object> notLoggedIn(ApiServer.Call call) {
        return call.headers.getFirst("Cookie") != null
                ? ApiServer.failed(33, "登录已过期，请重新登录") : ApiServer.failed(3, "not logged in");
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }

    private static String between(String text, String before, String after) {
        int start = text.indexOf(before);
        if (start < 0) {
            return null;
        }
        start += before.length();
        int end = text.indexOf(after, start);
        return end < 0 ? text.substring(start) : text.substring(start, end);
    }
}
