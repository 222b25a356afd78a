package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ad settings the server sends: whether ads and the third-party ad SDKs (TouTiao, Youzu, the
 * mini-game list) are on and their ids, how often video ads are inserted, how long a view must
 * be seen to count as an exposure, and how often floating ads may show. The app-open answer
 * (apply) and the experiment answer (updateFromJson) carry them under the keys below; a key
 * missing from an answer keeps its value. Values are saved, and load() restores them at start.
 */
public class AdConfig2 {

    private static final String TAG = "AdConfig2";
    private static final String PREFS = "ad_config2";

    private static final AdConfig2 INSTANCE = new AdConfig2();

    /** The ad display mode; 1 refreshes download buttons faster. */
    public int mode;

    private boolean adEnabled = true;
    private String appId = "";
    private boolean touTiaoEnabled;
    private String touTiaoFeedCodeId = "";
    private String touTiaoRewardCodeId = "";
    private boolean youzuEnabled;
    private String youzuAdId = "";
    private boolean gameEnabled;
    private String gameAppId = "";
    private String gameToken = "";
    /** The chance (0 to 1) that a video ad is inserted. */
    private float probability = 1f;
    private float sampleRate = 1f;
    /** Seconds an ad must be seen to count as exposed. */
    private int exposureDuration = 1;
    private long splashFloatingInterval = 5 * 60 * 1000L;
    private long floatingInterval = 4 * 60 * 60 * 1000L;
    private int maxFloatingCountPerDay = 3;
    private int maxChannelFloatingCount = 1;
    private boolean profileAdDeleteEnabled;
    /** The ad list style (the new-UI test's style); 4 is the new style. */
    private int style;

    public static AdConfig2 getInstance() {
        return INSTANCE;
    }

    /** Whether ad lists use the new style's padding. */
    public static boolean isNightMode() {
        return INSTANCE.style == 4;
    }

    /** Restores the saved settings. */
    public synchronized void load() {
        SharedPreferences prefs = AppContext.getPreferences(PREFS);
        String saved = prefs.getString("config", null);
        if (saved != null) {
            try {
                parse(new JSONObject(saved));
            } catch (Exception e) {
                Log.w(TAG, e);
            }
        }
        profileAdDeleteEnabled = prefs.getBoolean("profile_ad_delete", false);
        style = prefs.getInt("style", 0);
    }

    /** Reads the settings the app-open answer holds. */
    public void apply(JSONObject json) {
        updateFromJson(json);
    }

    /** Reads the settings the answer holds and saves them. */
    public synchronized void updateFromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        parse(json);
        AppContext.getPreferences(PREFS).edit().putString("config", toJson().toString()).apply();
    }

    /**
     * The profile page's ad can be deleted by the user when the page's entries hold the banner
     * group, where that ad shows.
     */
    public synchronized void applyMyPage(JSONArray entries) {
        boolean enabled = false;
        if (entries != null) {
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.optJSONObject(i);
                if (entry != null && "banner".equals(entry.optString("groupId"))) {
                    enabled = true;
                    break;
                }
            }
        }
        profileAdDeleteEnabled = enabled;
        AppContext.getPreferences(PREFS).edit().putBoolean("profile_ad_delete", enabled).apply();
    }

    /** The ad list style chosen in the test screen. */
    public synchronized void setStyle(int style) {
        this.style = style;
        AppContext.getPreferences(PREFS).edit().putInt("style", style).apply();
    }

    private void parse(JSONObject json) {
        mode = json.optInt("ad_mode", mode);
        adEnabled = json.optBoolean("ad_enable", adEnabled);
        appId = json.optString("ad_app_id", appId);
        touTiaoEnabled = json.optBoolean("toutiao_enable", touTiaoEnabled);
        touTiaoFeedCodeId = json.optString("toutiao_feed_code_id", touTiaoFeedCodeId);
        touTiaoRewardCodeId = json.optString("toutiao_reward_code_id", touTiaoRewardCodeId);
        youzuEnabled = json.optBoolean("youzu_enable", youzuEnabled);
        youzuAdId = json.optString("youzu_ad_id", youzuAdId);
        gameEnabled = json.optBoolean("game_enable", gameEnabled);
        gameAppId = json.optString("game_app_id", gameAppId);
        gameToken = json.optString("game_token", gameToken);
        probability = (float) json.optDouble("video_ad_probability", probability);
        sampleRate = (float) json.optDouble("video_ad_sample_rate", sampleRate);
        exposureDuration = json.optInt("ad_exposure_duration", exposureDuration);
        splashFloatingInterval = json.optLong("splash_floating_interval", splashFloatingInterval);
        floatingInterval = json.optLong("floating_interval", floatingInterval);
        maxFloatingCountPerDay = json.optInt("max_floating_count_per_day", maxFloatingCountPerDay);
        maxChannelFloatingCount = json.optInt("max_channel_floating_count", maxChannelFloatingCount);
    }

    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("ad_mode", mode);
            json.put("ad_enable", adEnabled);
            json.put("ad_app_id", appId);
            json.put("toutiao_enable", touTiaoEnabled);
            json.put("toutiao_feed_code_id", touTiaoFeedCodeId);
            json.put("toutiao_reward_code_id", touTiaoRewardCodeId);
            json.put("youzu_enable", youzuEnabled);
            json.put("youzu_ad_id", youzuAdId);
            json.put("game_enable", gameEnabled);
            json.put("game_app_id", gameAppId);
            json.put("game_token", gameToken);
            json.put("video_ad_probability", (double) probability);
            json.put("video_ad_sample_rate", (double) sampleRate);
            json.put("ad_exposure_duration", exposureDuration);
            json.put("splash_floating_interval", splashFloatingInterval);
            json.put("floating_interval", floatingInterval);
            json.put("max_floating_count_per_day", maxFloatingCountPerDay);
            json.put("max_channel_floating_count", maxChannelFloatingCount);
        } catch (Exception e) {
            Log.w(TAG, e);
        }
        return json;
    }

    public synchronized boolean isAdEnabled() {
        return adEnabled;
    }

    /** The TouTiao SDK's app id. */
    public synchronized String getAppId() {
        return appId;
    }

    public synchronized boolean isTouTiaoEnabled() {
        return touTiaoEnabled;
    }

    public synchronized String getTouTiaoFeedCodeId() {
        return touTiaoFeedCodeId;
    }

    public synchronized String getTouTiaoRewardCodeId() {
        return touTiaoRewardCodeId;
    }

    public synchronized boolean isYouzuEnabled() {
        return youzuEnabled;
    }

    public synchronized String getYouzuAdId() {
        return youzuAdId;
    }

    public synchronized boolean isGameEnabled() {
        return gameEnabled;
    }

    public synchronized String getGameAppId() {
        return gameAppId;
    }

    public synchronized String getGameToken() {
        return gameToken;
    }

    public synchronized float getProbability() {
        return probability;
    }

    public synchronized float getSampleRate() {
        return sampleRate;
    }

    /** In seconds. */
    public synchronized int getExposureDuration() {
        return exposureDuration;
    }

    public int getExposeDurationSeconds() {
        return getExposureDuration();
    }

    /** Milliseconds a floating ad waits after a splash ad. */
    public synchronized long getSplashFloatingInterval() {
        return splashFloatingInterval;
    }

    /** Milliseconds between two floating ads. */
    public synchronized long getFloatingInterval() {
        return floatingInterval;
    }

    public synchronized int getMaxFloatingCountPerDay() {
        return maxFloatingCountPerDay;
    }

    /** How many times a day a channel shows its floating ad. */
    public synchronized int getMaxChannelFloatingCount() {
        return maxChannelFloatingCount;
    }

    public synchronized boolean isProfileAdDeleteEnabled() {
        return profileAdDeleteEnabled;
    }
}
