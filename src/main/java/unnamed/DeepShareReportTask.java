package unnamed;

import com.wellatro.news.tasks.BaseTask;

import org.json.JSONObject;

/**
 * Reports the deep-share data that brought a new user (the link they opened before installing),
 * once their account exists, to the app's analytics.
 */
public class DeepShareReportTask extends BaseTask {

    private final JSONObject data;

    public DeepShareReportTask(JSONObject data, TaskCallback callback) {
        super(callback);
        this.data = data;
    }

    @Override
    protected void run() {
        Analytics.trackEvent(null, "deep_share_report", String.valueOf(data));
        requestCode = 0;
    }
}
