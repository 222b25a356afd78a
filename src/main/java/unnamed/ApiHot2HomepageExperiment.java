/*
 * Holds the homepage mode string chosen by the "apiHot2Homepage" experiment and answers which of
 * six modes is active. Parsing a config stores the mode and hands BackgroundExecutor a task that
 * calls HomeUiHelper.refresh with this experiment. setMode and getModeIndex convert between modes
 * and indexes, and neither triggers that refresh. Each mode check also asks ChannelManager, so a
 * locked channel turns all six modes off and counts as "none".
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONObject;

public class ApiHot2HomepageExperiment implements Experiment {

    private String mode;

    @Override
    public String getKey() {
        return "apiHot2Homepage";
    }

    @Override
    synchronized public void parseConfig(@NonNull JSONObject json) {
        // A config without "mode" falls back to "none".
        mode = json.optString("mode", "none");
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HomeUiHelper.refresh(ApiHot2HomepageExperiment.this);
            }
        });
    }

    @Override
    synchronized public void reset() {
        mode = "none";
    }

    synchronized public boolean isButtonMode() {
        // Each of the six checks needs the matching string and an unlocked channel. An unknown
        // string such as "foo" makes all of them false, and isNoneMode false as well.
        return TextUtils.equals("button", mode) && !ChannelManager.getInstance().isChannelLocked();
    }

    synchronized public boolean isTextLayerMode() {
        return TextUtils.equals("textLayer", mode) && !ChannelManager.getInstance().isChannelLocked();
    }

    synchronized public boolean isPointMode() {
        return TextUtils.equals("point", mode) && !ChannelManager.getInstance().isChannelLocked();
    }

    synchronized public boolean isNewsLayerMode() {
        return TextUtils.equals("newsLayer", mode) && !ChannelManager.getInstance().isChannelLocked();
    }

    synchronized public boolean isContentLayerMode() {
        return TextUtils.equals("contentLayer", mode) && !ChannelManager.getInstance().isChannelLocked();
    }
    synchronized public boolean isNewRefreshMode() {
        return TextUtils.equals("newRefresh", mode) && !ChannelManager.getInstance().isChannelLocked();
    }

    synchronized public boolean isNoneMode() {
        // This check uses OR rather than AND, so a locked channel reports "none" whatever mode is
        // stored.
        return TextUtils.equals("none", mode) || ChannelManager.getInstance().isChannelLocked();
    }

    synchronized public void setMode(int modeIndex) {
        // Indexes 0 to 5 pick the six modes in order. Any other index, negative or 6 and up,
        // stores "none".
        switch (modeIndex) {
            case 0:
                mode = "button";
                break;
            case 1:
                mode = "textLayer";
                break;
            case 2:
                mode = "point";
                break;
            case 3:
                mode = "newsLayer";
                break;
            case 4:
                mode = "contentLayer";
                break;
            case 5:
                mode = "newRefresh";
                break;
            default:
                mode = "none";
        }
    }

    synchronized public int getModeIndex() {
        // Inverse of setMode: 6 stands for "none" and for any unknown string, so setMode(9)
        // followed by getModeIndex() gives 6.
        return "button".equals(mode) ? 0 : "textLayer".equals(mode) ? 1 : "point".equals(mode) ? 2 : "newsLayer".equals(mode) ? 3 : "contentLayer".equals(mode) ? 4 : "newRefresh".equals(mode) ? 5 : 6;
    }
}
