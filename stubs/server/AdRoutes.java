// Part of the API server stand-in (ApiServer): the paths of the app's own ads.
package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.ApiServer.Json;

/**
 * The paths of the app's own ads, from data/slots-ads.json.
 * <ul>
 * <li>GET contents/launch-screen (LaunchScreenApiTask from DebugConfig.updateSplashConfigs): query
 * mode ("test" for the test ads). Answers splash: the splash ads (the "splash" list, or "test_splash"
 * in test mode) whose time window (start_time, end_time in ms, 0 for open) holds now, and
 * floating: the floating ads of the home page.</li>
 * <li>GET contents/content-ads (AdFetchTask, VideoAdTask from an article page): query docid,
 * types (the page's slots, joined by commas). Answers ads: the ads of those slots (slot_type),
 * from the "content" list.</li>
 * <li>GET ad-monitor/EVENT (an ad's monitor URL, which AdTracker2 sends on a click): query aid.
 * The hit is kept (event, aid, time); answers ret 0.</li>
 * </ul>
 * Their pictures are files/ads/NAME.
 */
final class AdRoutes {
    private final ApiServer api;
    private final Map<String, Object> data;
    /** The monitor hits: event, aid, time. */
    private final List<Object> hits = new ArrayList<>();

    private AdRoutes(ApiServer api) throws IOException {
        this.api = api;
        data = Json.asMap(api.data("slots-ads.json"));
    }

    static void register(ApiServer api) throws IOException {
        AdRoutes routes = new AdRoutes(api);
        api.route("contents/launch-screen", call -> routes.launchScreen(call.params));
        api.route("contents/content-ads", call -> routes.contentAds(call.params));
        api.route("ad-monitor/", call -> routes.monitor(call.path.substring("ad-monitor/".length()), call.params));
    }

    private synchronized Map<String, Object> monitor(String event, Map<String, String> params) {
        Map<String, Object> hit = new LinkedHashMap<>();
        hit.put("event", event);
        hit.put("aid", params.get("aid"));
        hit.put("time", System.currentTimeMillis());
        hits.add(hit);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ret", 0);
        return answer;
    }

    private Map<String, Object> contentAds(Map<String, String> params) {
        List<String> types = Arrays.asList(String.valueOf(params.get("types")).split(","));
        List<Object> ads = new ArrayList<>();
        for (Object ad : Json.asList(data.get("content"))) {
            if (types.contains(String.valueOf(Json.asMap(ad).get("slot_type")))) {
                ads.add(ad);
            }
        }
        Map<String, Object> answer = ApiServer.success();
        answer.put("ads", ads);
        return answer;
    }

    private Map<String, Object> launchScreen(Map<String, String> params) {
        long now = System.currentTimeMillis();
        List<Object> splash = new ArrayList<>();
        for (Object ad : Json.asList(data.get("test".equals(params.get("mode")) ? "test_splash" : "splash"))) {
            Map<String, Object> item = Json.asMap(ad);
            long start = ((Number) item.getOrDefault("start_time", 0L)).longValue();
            long end = ((Number) item.getOrDefault("end_time", 0L)).longValue();
            if ((start == 0 || start <= now) && (end == 0 || now <= end)) {
                splash.add(item);
            }
        }
        Map<String, Object> answer = ApiServer.success();
        answer.put("splash", splash);
        answer.put("floating", data.get("floating"));
        return answer;
    }
}
