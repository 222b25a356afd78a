// Part of the API server stand-in (ApiServer): the article pages' paths.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.ApiServer.Json;

/**
 * The article pages' paths.
 * <ul>
 * <li>GET contents/content (CardFetchTask, NewsListFetchTask): query docid, ids joined by commas.
 * Answers documents: the stored items with those ids.</li>
 * </ul>
 */
final class ContentRoutes {
    private final ApiServer api;

    private ContentRoutes(ApiServer api) {
        this.api = api;
    }

    static void register(ApiServer api) {
        ContentRoutes content = new ContentRoutes(api);
        api.route("contents/content", call -> content.documents(call.params));
    }

    private Map<String, Object> documents(Map<String, String> params) {
        List<Object> documents = new ArrayList<>();
        String ids = params.get("docid");
        if (ids != null) {
            for (String id : ids.split(",")) {
                for (Object list : api.news.values()) {
                    for (Object item : Json.asList(list)) {
                        if (id.equals(Json.asMap(item).get("docid"))) {
                            documents.add(item);
                        }
                    }
                }
            }
        }
        Map<String, Object> answer = ApiServer.success();
        answer.put("documents", documents);
        return answer;
    }
}
