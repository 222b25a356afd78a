/*
 * Holds one remotely set flag, on by default and after reset, that picks narrow or regular layouts
 * for recommended video cards.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.news.R;

import org.json.JSONObject;

public class RelatedNarrowLayoutConfig implements Experiment {
    private boolean enabled = true;

    @Override
    public String getKey() {
        return "Related_narrow_layout";
    }

    @Override
    public synchronized void parseConfig(@NonNull JSONObject params) {
        // A missing "narrowlayout" key reads as 1, so only an explicit other value, such as 0,
        // turns narrow layouts off.
        enabled = params.optInt("narrowlayout", 1) == 1;
    }

    @Override
    public synchronized void reset() {
        enabled = true;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    public synchronized int getYoukuCardLayout() {
        return enabled ? R.layout.recommend_youku_narrow_card : R.layout.recommend_youku_card;
    }

    public synchronized int getVideoCardLayout() {
        return enabled ?
                R.layout.recommended_video_narrow_card : R.layout.recommended_video_card;
    }
}
