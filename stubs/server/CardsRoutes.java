// Part of the API server stand-in (ApiServer): the feed cards' own paths.
package server;

import java.util.Map;

/**
 * The feed cards' own paths.
 * <ul>
 * <li>GET baike/get-link (BaikeLinks.openBaike, from the encyclopedia card's experts and tabs):
 * query keyword (the link the card names), userid. Answers status "true" and url: that link for
 * this user (userid added to its query); an empty keyword fails.</li>
 * </ul>
 */
final class CardsRoutes {

    private CardsRoutes() {
    }

    static void register(ApiServer api) {
        api.route("baike/get-link", call -> baikeLink(call.params));
    }

    private static Map<String, Object> baikeLink(Map<String, String> params) {
        String keyword = params.get("keyword");
        if (keyword == null || keyword.isEmpty()) {
            return ApiServer.failed(1, "no keyword");
        }
        Map<String, Object> answer = ApiServer.success();
        answer.put("status", "true");
        answer.put("url", keyword + (keyword.contains("?") ? "&" : "?") + "userid=" + params.get("userid"));
        return answer;
    }
}
