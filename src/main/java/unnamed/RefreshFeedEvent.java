package unnamed;

import android.util.SparseBooleanArray;

import com.wellatro.news.event.IBaseEvent;

/**
 * Asks the feed to reload its cached list: which channel (null for the current one), the kind of
 * refresh, and the flags of the positions it concerns.
 */
public class RefreshFeedEvent implements IBaseEvent {
    public final String channelId;
    public final int refreshType;
    public final SparseBooleanArray flags;

    public RefreshFeedEvent(String channelId, int refreshType, SparseBooleanArray flags) {
        this.channelId = channelId;
        this.refreshType = refreshType;
        this.flags = flags;
    }
}
