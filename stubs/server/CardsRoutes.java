// Part of the API server stand-in (ApiServer): the feed cards' own paths.
package server;

import java.io.IOException;
import java.util.Map;

import server.ApiServer.Json;

/**
 * The feed cards' own paths.
 * <ul>
 * <li>GET baike/get-link (BaikeLinks.openBaike, from the encyclopedia card's experts and tabs):
 * query keyword (the link the card names), userid. Answers status "true" and url: that link for
 * this user (userid added to its query); an empty keyword fails.</li>
 * <li>GET navi/get-category (NaviListAdapter and NaviTileAdapter, for the category navigator a
 * navigation card's menu entry opens): query interest_id (the entry's action id), template. Answers
 * result: the menu data/navi-cards.json keeps under that id (groups {"name", "items"} or entries);
 * an unknown id fails.</li>
 * </ul>
 */
final class CardsRoutes {

    private final ApiServer api;

    private CardsRoutes(ApiServer api) {
        this.api = api;
    }

    static void register(ApiServer api) {
        CardsRoutes cards = new CardsRoutes(api);
        api.route("baike/get-link", call -> baikeLink(call.params));
        api.route("navi/get-category", call -> cards.naviMenu(call.params));
    }

    private Map<String, Object> naviMenu(Map<String, String> params) throws IOException {
        Object menu = Json.asMap(api.data("navi-cards.json")).get(params.get("interest_id"));
        if (menu == null) {
            return ApiServer.failed(2, "unknown menu: " + params.get("interest_id"));
        }
        Map<String, Object> answer = ApiServer.success();
        answer.put("result", menu);
        return answer;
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
