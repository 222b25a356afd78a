package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

/**
 * What the Migu TV channel page (MiguChannelFragment) is wired from: its context and channel.
 */
public class MiguChannelModule {
    private final Context context;
    private final ChannelData channelData;

    public MiguChannelModule(Context context, ChannelData channelData) {
        this.context = context;
        this.channelData = channelData;
    }

    public Context getContext() {
        return context;
    }

    public ChannelData getChannelData() {
        return channelData;
    }
}
