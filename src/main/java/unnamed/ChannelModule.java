/*
 * Holds the page's Context and ChannelData exactly as given at construction and returns them
 * unchanged, while provideRefreshData derives a RefreshData from the stored channel through
 * RefreshData.fromChannelData each time it is called.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * The module of one channel page: the page's context and the channel it shows.
 */
public class ChannelModule {
    private final Context context;
    private final ChannelData channelData;

    public ChannelModule(Context context, ChannelData channelData) {
        this.context = context;
        this.channelData = channelData;
    }

    public Context provideContext() {
        return context;
    }

    public ChannelData provideChannelData() {
        return channelData;
    }

    /**
     * No RefreshData is kept in a field; each call derives one again from channelData.
     */
    public RefreshData provideRefreshData() {
        return RefreshData.fromChannelData(channelData);
    }
}
