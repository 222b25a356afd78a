/*
 * On each loaded page, decides from per-channel preferences whether the channel tip applies and
 * posts a ChannelTipEvent on the default EventBus; in one case it posts nothing. The preference
 * store holds a per-day show time, a refresh count, an expiry time and a count of days to stay
 * hidden, and this method reads and updates them.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class ChannelTipPoster implements Consumer<PagedList> {

    private String channelId;
    private boolean isEnabled;
    private boolean isLimited;

    @Override
    public void accept(PagedList channelNewsListResponse) throws Exception {
        onChannelLoaded(channelNewsListResponse);
    }

    public ChannelTipPoster(String channelId, boolean isEnabled, boolean isLimited) {
        this.channelId = channelId;
        this.isEnabled = isEnabled;
        this.isLimited = isLimited;
    }

    /**
     * The checks run in order and the first one that matches wins; every branch but one posts an
     * event with isDull false.
     */
    public void onChannelLoaded(PagedList channelNewsListResponse) throws Exception {
        ReadChannelHistoryPref instance = ReadChannelHistoryPref.getInstance();
        int noShowDays = instance.getNotShowDays(channelId);

        // Once the hide period has passed, the stored day count drops by one per load, so 3
        // becomes 2, and a false event is posted.
        if (noShowDays > 0 && instance.getExpiredTime(channelId) < System.currentTimeMillis()) {
            instance.hideForDays(channelId, --noShowDays);
            postPromptEvent(false);
        } else if (!GlobalPrefs.getInstance().isChannelReadHistoryDialog()) {
            postPromptEvent(false);
        } else if (!isEnabled) {
            postPromptEvent(false);
        } else if (!instance.isReadHistoryChannel(channelId)) {
            postPromptEvent(false);
        } else {
            long showExpiredTime = instance.getShowExpiredTime(channelId);
            long todayStart = TimeUtils.startOfToday();
            // When the stored show time is before the start of today, the show time is recorded
            // again and the refresh count restarts.
            if (showExpiredTime < todayStart) {
                instance.recordShowTime(channelId);
                instance.resetRefreshSize(channelId);
            }
            if (instance.getExpiredTime(channelId) < System.currentTimeMillis()) {
                int refreshSize = instance.getRefreshSize(channelId);
                // Counts 0, 1 and 2 are each incremented and post false. At 3 or more, the click
                // flag is cleared and true is posted, unless isLimited, in which case nothing is
                // posted.
                if (refreshSize < 3) {
                    // Count this refresh
                    instance.incrementRefreshSize(channelId);
                    postPromptEvent(false);
                } else if (!isLimited) {
                    instance.setClickContent(channelId, false);
                    postPromptEvent(true);
                }
            } else {
                postPromptEvent(false);
            }
        }
    }

    private void postPromptEvent(boolean isDull) {
        EventBus.getDefault().post(new ChannelTipEvent(channelId, isDull));
    }
}
