package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * The article web view's settings experiment: whether the page's web view lays out with a wide
 * viewport ("enable" non-zero), and the bucket the article page is in ("bucket"), which the page
 * hands to the article.
 */
public class WebConfigExperiment implements Experiment {
    private boolean enabled;
    private String bucket = "";

    @Override
    public String getKey() {
        return "webview_config";
    }

    @Override
    synchronized public void parseConfig(@NonNull JSONObject json) {
        enabled = json.optInt("enable", 0) != 0;
        bucket = json.optString("bucket");
    }

    @Override
    synchronized public void reset() {
        enabled = false;
        bucket = "";
    }

    synchronized public boolean isEnabled() {
        return enabled;
    }

    synchronized public String getBucket() {
        return bucket;
    }
}
