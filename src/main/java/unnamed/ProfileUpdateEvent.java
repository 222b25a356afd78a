package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The signed-in user's profile changed. It may carry a tip (a string resource) for the page that
 * hears it to show.
 */
public class ProfileUpdateEvent implements IBaseEvent {
    private final boolean showTip;
    private final int tipResId;

    public ProfileUpdateEvent() {
        this(false, 0);
    }

    public ProfileUpdateEvent(boolean showTip, int tipResId) {
        this.showTip = showTip;
        this.tipResId = tipResId;
    }

    public boolean shouldShowTip() {
        return showTip;
    }

    public int getTipResId() {
        return tipResId;
    }
}
