/*
 * Holds a Context, ChannelData and MiguClassify fixed at construction and exposes each through a
 * getter; MiguClassifyFactory reads getMiguClassify and rejects a null result.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public class ChannelNewsModule {
    private final Context context;
    private final ChannelData channelData;
    private final MiguClassify miguClassify;

    /**
     * Values are stored as passed, with no null checks here.
     */
    public ChannelNewsModule(Context context, ChannelData channelData, MiguClassify miguClassify) {
        this.context = context;
        this.channelData = channelData;
        this.miguClassify = miguClassify;
    }

    public Context getContext() {
        return context;
    }

    public ChannelData getChannelData() {
        return channelData;
    }

    public MiguClassify getMiguClassify() {
        return miguClassify;
    }
}
