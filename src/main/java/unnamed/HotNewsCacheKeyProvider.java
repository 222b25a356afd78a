/*
 * Points the cached channel loader at one cache file, hotNewsListv4 in the app cache directory,
 * whatever the request, so every hot-news request shares a single cache entry. Whether a channel
 * needs a refresh is decided by RefreshControlUtil from the channel id.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.util.RefreshControlUtil;

public class HotNewsCacheKeyProvider extends CachedChannelLoader<CacheRequestBase, HotNewsRequest>{

    HotNewsCacheKeyProvider() {
    }

    @Override
    public boolean needsRefresh(Channel channel) {
        return RefreshControlUtil.needRefresh(channel.id, false);
    }

    @Override
    protected String getCachePath(CacheRequestBase cacheRequest) {
        return cacheKey();
    }

    @Override
    protected String getRequestCachePath(HotNewsRequest request) {
        return cacheKey();
    }

    private String cacheKey() {
        return CachePathUtil.getCacheDir() + "/" + "hotNewsListv4";
    }


}
