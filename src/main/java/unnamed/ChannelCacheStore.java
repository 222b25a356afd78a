/*
 * Maps cached channel entries and news-list requests to one file per channel inside a shared
 * channels folder, and decides whether a channel's list needs refreshing. Both path hooks end in
 * the same channel-id lookup, so a stored entry and a request for the same channel resolve to the
 * same file.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.util.RefreshControlUtil;

import java.io.File;

public class ChannelCacheStore extends CachedChannelLoader<CacheRequestBase, NewsListRequestParams> {

    @Override
    protected String getCachePath(CacheRequestBase cacheRequestBase) {
        return getChannelCachePath(cacheRequestBase.channel);
    }

    @Override
    protected String getRequestCachePath(NewsListRequestParams newsListRequestParams) {
        return getChannelCachePath(newsListRequestParams.channel);
    }

    /**
     * Builds the root path followed by /channelsv4/ and the channel id, so id "a1" gives
     * root/channelsv4/a1. mkdir makes only that folder and not missing parents, and a null channel
     * throws NullPointerException.
     */
    private String getChannelCachePath(Channel channel) {
        String path = CachePathUtil.getRootPath() + "/channelsv4";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        return path + "/" + channel.id;
    }

    @Override
    public boolean needsRefresh(Channel channel) {
        // Yidianhao channels skip refresh on the day of the last prompt. Other
        // channels go straight to shouldRefresh.
        if (Channel.isYidianhaoChannel(channel)) {
            boolean promptedToday = TimeUtils.isSameDay(System.currentTimeMillis(), ChannelEditFlags.getLastPromptTime());
            if (promptedToday) {
                return false;
            } else {
                return shouldRefresh(channel.id);
            }
        }
        return shouldRefresh(channel.id);
    }

    private static boolean shouldRefresh(String id) {
        return RefreshControlUtil.isRefreshNeeded(id, false);
    }
}
