/*
 * Cache store that gives requests finer cache paths and decides whether a channel needs a refresh.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.util.RefreshControlUtil;

public class ChannelRefreshControl extends ChannelCacheStore {

    @Override
    protected String getRequestCachePath(NewsListRequestParams request) {
        // Appends sourceFrom, so requests that differ only in source get separate cache paths.
        return super.getRequestCachePath(request) + "_" + request.sourceFrom;
    }

    @Override
    protected String getCachePath(CacheRequestBase request) {
        return super.getCachePath(request) + "_" + request.cacheKey;
    }

    @Override
    public boolean needsRefresh(Channel channel) {
        // A null channel always needs a refresh. Otherwise RefreshControlUtil decides from the
        // channel id.
        return channel == null ? true : RefreshControlUtil.isRefreshNeeded(channel.id, false);
    }
}
