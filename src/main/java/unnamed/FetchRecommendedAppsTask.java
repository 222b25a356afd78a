/*
 * Asks the API path app/get-recommended-apps as the task named recommended-apps, and parseResponse
 * turns each entry of the answer's apps array, in order, into a RecommendedApp that
 * getRecommendedApps returns.
 */
package unnamed;

import com.wellatro.news.data.RecommendedApp;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the apps the recommendation page lists ("apps" of the answer, in order).
 */
public class FetchRecommendedAppsTask extends ApiTask {
    /**
     * Stays an empty array, not null, when no apps array came.
     */
    private RecommendedApp[] recommendedApps = new RecommendedApp[0];

    public FetchRecommendedAppsTask(TaskCallback callback) {
        super(callback);
        this.name = "recommended-apps";
        request = new ApiRequest("app/get-recommended-apps");
    }

    @Override
    protected void parseResponse(JSONObject response) {
        JSONArray apps = response.optJSONArray("apps");
        if (apps == null) {
            return;
        }
        recommendedApps = new RecommendedApp[apps.length()];
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.optJSONObject(i);
            // A null or non-object entry is parsed from an empty object, so each slot is filled.
            recommendedApps[i] = RecommendedApp.fromJSON(app != null ? app : new JSONObject());
        }
    }

    public RecommendedApp[] getRecommendedApps() {
        return recommendedApps;
    }
}
