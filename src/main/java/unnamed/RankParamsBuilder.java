/*
 * Turns the action's JSON into LeaderboardData with its type, name and id.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The "rank_list" action: which leaderboard (audio or comic) to open.
 */
public class RankParamsBuilder implements ActionRequest {
    private final JSONObject json;

    public RankParamsBuilder(JSONObject json) {
        this.json = json;
    }

    @Override
    public ActionData getData() {
        return createParams();
    }

    public LeaderboardAction.LeaderboardData createParams() {
        LeaderboardAction.LeaderboardData data = new LeaderboardAction.LeaderboardData();
        // With null json the data keeps its defaults; a missing key gives "" for type and name and
        // 0 for id.
        if (json != null) {
            data.type = json.optString("type");
            data.name = json.optString("name");
            data.id = json.optInt("id");
        }
        return data;
    }
}
