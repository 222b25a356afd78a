package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class CommentOrderExperiment implements Experiment {
    private int order = 2;

    @Override
    public String getKey() {
        return "comment_order";
    }

    @Override
    synchronized public void parseConfig(@NonNull JSONObject json) {
        // A missing "order" yields the default of 2, so a parsed config without it keeps newest-first on.
        order = json.optInt("order", 2);
    }

    synchronized public boolean isNewestFirst() {
        return order == 2;
    }

    @Override
    synchronized public void reset() {
        order = 2;
    }
}
