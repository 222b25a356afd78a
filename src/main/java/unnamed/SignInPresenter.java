/*
 * init adds the given listener to the CoinStore held by GlobalDataCache, and refresh starts a
 * CoinInfoTask that asks the server for the coin info. parseResponse fills the task's coins and
 * days. The task's callback then writes them into the store, marks it ready and notifies listeners
 * when the API result is a success; otherwise it notifies an error. init must run before refresh
 * for the listener to hear that result.
 */
package unnamed;

import com.wellatro.news.tasks.BaseTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the user's coins and check-in week into the CoinStore, whose listeners hear the update or
 * the error.
 */
public class SignInPresenter {
    private final CoinStore.Listener listener;

    /** The listener, if not null, is added to the store while the presenter is in use. */
    public SignInPresenter(CoinStore.Listener listener) {
        this.listener = listener;
    }

    public void init() {
        if (listener != null) {
            GlobalDataCache.getInstance().getCoinStore().addListener(listener);
        }
    }

    public void refresh() {
        new CoinInfoTask().execute();
    }

    private static final class CoinInfoTask extends ApiTask {
        private int coins;
        private String[] days;

        CoinInfoTask() {
            super(new TaskCallback<BaseTask>() {
                @Override
                public void onTaskFinished(BaseTask task) {
                    CoinStore store = GlobalDataCache.getInstance().getCoinStore();
                    // The cast holds because this callback is only handed to a CoinInfoTask, in
                    // its own constructor.
                    CoinInfoTask infoTask = (CoinInfoTask) task;
                    if (infoTask.getApiResult() != null && infoTask.getApiResult().isSuccess()) {
                        store.setCoinCount(infoTask.coins);
                        // Days are saved through a static CoinStore method, not the store
                        // instance; they stay null when the response had no "days" array.
                        CoinStore.saveDays(infoTask.days);
                        store.setReady(true);
                        store.notifyUpdate();
                    } else {
                        store.notifyError();
                    }
                }
            });
            this.name = "coin-info";
            request = new ApiRequest("user/get-coin-info");
            setLoginRequired(true);
        }

        @Override
        protected void parseResponse(JSONObject response) {
            // optInt yields 0 when "coins" is missing or not numeric, so a success without it sets
            // the count to 0.
            coins = response.optInt("coins");
            JSONArray week = response.optJSONArray("days");
            if (week != null) {
                days = new String[week.length()];
                // Each entry is turned into text by optString, e.g. the array [1,"mon"] gives
                // {"1","mon"}.
                for (int i = 0; i < week.length(); i++) {
                    days[i] = week.optString(i);
                }
            }
        }
    }
}
