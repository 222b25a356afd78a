package unnamed;

import com.wellatro.ad.data.PTRConfig;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import java.util.List;

/**
 * The pull-to-refresh ads of a channel, with the channel they show in.
 */
public class AdRefreshData {
    public final ChannelData channelData;
    public final List<PTRConfig> configs;

    public AdRefreshData(ChannelData channelData, List<PTRConfig> configs) {
        this.channelData = channelData;
        this.configs = configs;
    }
}
