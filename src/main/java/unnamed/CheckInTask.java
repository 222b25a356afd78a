package unnamed;

import org.json.JSONObject;

/**
 * The daily check-in of the signed-in user; a success tells how many points it added and leaves
 * the CoinStore holding the user's coins.
 */
public class CheckInTask extends ApiTask {
    /** The server's code for a user who has already checked in today. */
    private static final int CODE_ALREADY_CHECKED_IN = 162;
    private int scoreAdded;

    public CheckInTask(TaskCallback callback) {
        super(callback);
        this.name = "check-in";
        request = new ApiRequest("user/check-in");
        setLoginRequired(true);
    }

    @Override
    protected void parseResponse(JSONObject response) {
        scoreAdded = response.optInt("score");
        GlobalDataCache.getInstance().getCoinStore().setCoinCount(response.optInt("coins"));
    }

    public int getScoreAdded() {
        return scoreAdded;
    }

    /** Whether the server's code says the user has already checked in today. */
    public static boolean isCheckedInResult(int code) {
        return code == CODE_ALREADY_CHECKED_IN;
    }
}
