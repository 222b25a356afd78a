/*
 * Wraps a channel and its pull-to-refresh ad configs into an AdRefreshData, passing both values
 * through as given and keeping no state.
 */
package unnamed;

import com.wellatro.ad.data.PTRConfig;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import java.util.List;

/**
 * Makes the data of an ad refresh header.
 */
public final class AdRefreshDataFactory {

    private AdRefreshDataFactory() {
    }

    public static AdRefreshData create(ChannelData channelData, List<PTRConfig> configs) {
        return new AdRefreshData(channelData, configs);
    }
}
