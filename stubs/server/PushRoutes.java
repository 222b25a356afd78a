// Part of the API server stand-in (ApiServer): the paths of push and messages.
package server;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.ApiServer.Json;

/**
 * The paths of push and messages. The server pushes the documents that data/push.json lists under
 * "pushes" (doc ids of the news data), each once to a user, in that order; what it sent a user is
 * that user's push history.
 * <ul>
 * <li>GET push/get-new-push (PushFetchTask, HipuService's push pull): answers result, the next
 * document not yet pushed to the caller (none once all were), which joins its push history.</li>
 * <li>GET push/get-fake-push (FakePushTask, the popup on unlock): query userid. Answers doc
 * (docid, title, summary, img) the same way, or code 1 when nothing is left to push.</li>
 * <li>GET push/get-push-history (PushTask): query key. With an empty key (the push history page)
 * answers result, the documents pushed to the caller, the latest first. With a key, the topic of a
 * "news_list" push (a channel's id or fromId): result, the channel's items as its list has them
 * (news-list-for-channel), and channel, how the list shows (style "topic", title, day_text,
 * date_text: today).</li>
 * <li>GET push/info (PushInfoTask, an article opened from a push): query push_id. Answers the back
 * button's bubble: back_btn_bucket and back_btn_show_bubble 1, back_btn_bubble_num (how many other
 * pushes the caller got), back_btn_bubble_type "numbers", show_tips 0.</li>
 * <li>GET push/ping (PushPingTask): query rid, kept among the pings the caller answered.</li>
 * <li>GET push/binding-token-for-android (GetuiPushBindTask, HuaweiPushBindTask): query new_token,
 * enable, sound, push_level, ...; the caller's token and settings are kept.</li>
 * <li>GET message/get-messages (MessageRefreshUseCase): query type interaction or notification.
 * Answers result, the messages of push.json's "messages" of that kind (message_type 0 and 10 are
 * notifications), dated now the first time the caller reads them, and has_more false.</li>
 * <li>GET config/systime-sync (SystimeSyncTask): answers systime, the server's clock in seconds.</li>
 * <li>GET proxy/open-app-log: once a user got pushes, the answer also holds push.json's "guide" as
 * push_popup_config (the home screen's strip leading to the push history).</li>
 * </ul>
 */
final class PushRoutes {
    private final ApiServer api;
    private final Map<String, Object> data;
    /** Per user id: the pushes sent (docid, time), the pings, the bound token, the message dates. */
    private final Map<Object, List<Map<String, Object>>> sent = new HashMap<>();
    private final Map<Object, List<String>> pings = new HashMap<>();
    private final Map<Object, Map<String, String>> tokens = new HashMap<>();
    private final Map<Object, String> messageDates = new HashMap<>();

    private PushRoutes(ApiServer api) throws IOException {
        this.api = api;
        data = Json.asMap(api.data("push.json"));
    }

    static void register(ApiServer api) throws IOException {
        PushRoutes routes = new PushRoutes(api);
        ApiServer.Route openAppLog = api.routeOf("proxy/open-app-log");
        ApiServer.Route newsList = api.routeOf("channel/news-list-for-channel");
        api.route("proxy/open-app-log", call -> routes.withGuide(Json.asMap(openAppLog.answer(call)), call.caller));
        api.route("push/get-push-history", call -> call.params.getOrDefault("key", "").isEmpty()
                ? routes.history(call.caller) : topicList(newsList, call));
        api.route("push/get-new-push", call -> routes.newPush(call.caller));
        api.route("push/get-fake-push", call -> routes.fakePush(call.caller));
        api.route("push/info", call -> routes.info(call.caller));
        api.route("push/ping", call -> routes.ping(call.params, call.caller));
        api.route("push/binding-token-for-android", call -> routes.bind(call.params, call.caller));
        api.route("message/get-messages", call -> routes.messages(call.params, call.caller));
        api.route("config/systime-sync", call -> {
            Map<String, Object> answer = ApiServer.success();
            answer.put("systime", System.currentTimeMillis() / 1000);
            return answer;
        });
    }

    /** The next document of "pushes" not yet pushed to the caller, now in its history; or null. */
    private synchronized Map<String, Object> push(Map<String, Object> caller) {
        if (caller == null) {
            return null;
        }
        List<Map<String, Object>> history = sent.computeIfAbsent(caller.get("userid"), id -> new ArrayList<>());
        for (Object docId : Json.asList(data.get("pushes"))) {
            boolean pushed = false;
            for (Map<String, Object> push : history) {
                pushed |= docId.equals(push.get("docid"));
            }
            Map<String, Object> doc = find(String.valueOf(docId));
            if (!pushed && doc != null) {
                Map<String, Object> push = new LinkedHashMap<>();
                push.put("docid", docId);
                push.put("time", System.currentTimeMillis());
                history.add(push);
                return doc;
            }
        }
        return null;
    }

    /** The news item of the document, from the channels' items. */
    private Map<String, Object> find(String docId) {
        for (Object items : api.news.values()) {
            for (Object item : Json.asList(items)) {
                if (docId.equals(Json.asMap(item).get("docid"))) {
                    return Json.asMap(item);
                }
            }
        }
        return null;
    }

    private Map<String, Object> newPush(Map<String, Object> caller) {
        if (caller == null) {
            return ApiServer.failed(33, "not logged in");
        }
        Map<String, Object> doc = push(caller);
        List<Object> result = new ArrayList<>();
        if (doc != null) {
            result.add(doc);
        }
        Map<String, Object> answer = ApiServer.success();
        answer.put("result", result);
        return answer;
    }

    private Map<String, Object> fakePush(Map<String, Object> caller) {
        Map<String, Object> doc = push(caller);
        if (doc == null) {
            return ApiServer.failed(1, "nothing to push");
        }
        Map<String, Object> fake = new LinkedHashMap<>();
        fake.put("docid", doc.get("docid"));
        fake.put("title", doc.get("title"));
        fake.put("summary", doc.get("summary"));
        fake.put("img", doc.get("image"));
        Map<String, Object> answer = ApiServer.success();
        answer.put("doc", fake);
        return answer;
    }

    private synchronized Map<String, Object> history(Map<String, Object> caller) {
        List<Object> result = new ArrayList<>();
        for (Map<String, Object> push : caller == null ? new ArrayList<Map<String, Object>>() : sent.getOrDefault(caller.get("userid"), new ArrayList<>())) {
            result.add(0, find(String.valueOf(push.get("docid"))));
        }
        Map<String, Object> answer = ApiServer.success();
        answer.put("result", result);
        return answer;
    }

    /** A topic's pushed news list: the channel's list, with the header it shows under. */
    private static Map<String, Object> topicList(ApiServer.Route newsList, ApiServer.Call call) throws IOException {
        Map<String, String> list = new LinkedHashMap<>();
        list.put("channel_id", call.params.get("key"));
        Map<String, Object> answer = Json.asMap(newsList.answer(new ApiServer.Call(call.path, call.method, list, call.caller, call.headers, new byte[0])));
        if ("success".equals(answer.get("status"))) {
            LocalDate today = LocalDate.now();
            Map<String, Object> channel = new LinkedHashMap<>();
            channel.put("style", "topic");
            channel.put("title", answer.get("channel_name"));
            channel.put("day_text", String.valueOf(today.getDayOfMonth()));
            channel.put("date_text", today.getYear() + "年" + today.getMonthValue() + "月");
            answer.put("channel", channel);
        }
        return answer;
    }

    private synchronized Map<String, Object> info(Map<String, Object> caller) {
        int pushes = caller == null ? 0 : sent.getOrDefault(caller.get("userid"), new ArrayList<>()).size();
        Map<String, Object> answer = ApiServer.success();
        answer.put("back_btn_bucket", 1);
        answer.put("back_btn_show_bubble", 1);
        answer.put("back_btn_bubble_num", String.valueOf(Math.max(pushes - 1, 0)));
        answer.put("back_btn_bubble_type", "numbers");
        answer.put("show_tips", 0);
        return answer;
    }

    private synchronized Map<String, Object> ping(Map<String, String> params, Map<String, Object> caller) {
        pings.computeIfAbsent(caller == null ? null : caller.get("userid"), id -> new ArrayList<>()).add(params.get("rid"));
        return ApiServer.success();
    }

    private synchronized Map<String, Object> bind(Map<String, String> params, Map<String, Object> caller) {
        tokens.put(caller == null ? params.get("device_id") : caller.get("userid"), new LinkedHashMap<>(params));
        return ApiServer.success();
    }

    private synchronized Map<String, Object> messages(Map<String, String> params, Map<String, Object> caller) {
        if (caller == null) {
            return ApiServer.failed(33, "not logged in");
        }
        String date = messageDates.computeIfAbsent(caller.get("userid"),
                id -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        boolean notifications = "notification".equals(params.get("type"));
        List<Object> result = new ArrayList<>();
        for (Object m : Json.asList(data.get("messages"))) {
            Map<String, Object> message = new LinkedHashMap<>(Json.asMap(m));
            long type = (Long) message.get("message_type");
            if ((type == 0 || type == 10) == notifications) {
                message.put("date", date);
                result.add(message);
            }
        }
        Map<String, Object> answer = ApiServer.success();
        answer.put("result", result);
        answer.put("has_more", false);
        return answer;
    }

    private synchronized Map<String, Object> withGuide(Map<String, Object> answer, Map<String, Object> caller) {
        if (caller != null && !sent.getOrDefault(caller.get("userid"), new ArrayList<>()).isEmpty()) {
            answer.put("push_popup_config", data.get("guide"));
        }
        return answer;
    }
}
