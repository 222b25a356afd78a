/*
 * Holds the per-fragment values handed in by the fragment and exposes them to the provider
 * factories. provideContext, provideChannelData and provideFullProgramData return the stored
 * references, while provideRefreshData builds a new value from the channel name.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.MiguFullProgramData;

public class FragmentModule {

    private final Context context;

    private final ChannelData channelData;

    /**
     * Used only to build RefreshData and never exposed directly.
     */
    private final String channelName;


    private final MiguFullProgramData fullProgramData;

    public FragmentModule (Context context, ChannelData channelData, String channelName,
                           MiguFullProgramData fullProgramData) {
        this.context = context;
        this.channelData = channelData;
        this.channelName = channelName;
        this.fullProgramData = fullProgramData;
    }

    public Context provideContext () {
        return context;
    }

    public ChannelData provideChannelData () {
        return channelData;
    }

    /**
     * Builds a new empty RefreshData on each call rather than caching one.
     */
    public RefreshData provideRefreshData () {
        return RefreshData.emptyData(channelName);
    }

    public MiguFullProgramData provideFullProgramData () {
        return fullProgramData;
    }
}
