/*
 * Keeps at most 16 ChannelNewsListRepository instances, one per channel key, and evicts the least
 * recently used.
 */
package unnamed;

import android.util.LruCache;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public class ChannelPresenterCache {
    /**
     * With the default sizeOf of 1 per entry, the limit of 16 means 16 repositories, so a
     * seventeenth channel key evicts the least recently used one.
     */
    private final LruCache<String, ChannelNewsListRepository> cache = new LruCache<>(16);

    ChannelPresenterCache() {
    }

    public ChannelNewsListRepository getPresenter(ChannelData channelData, ChannelCacheStore channelCacheStore, ChannelNewsListRequester presenter, ChannelNewsListFetcher remoteModel, CardFinder presenterFactory) {
        // One repository per channel, keyed by fromId, or by id when fromId is empty
        String key = channelData.channel.fromId;
        if (StringUtils.isEmpty(key)) {
            key = channelData.channel.id;
        }
        // On a hit, the dependencies passed in are ignored, and the cached repository keeps the
        // ones it was first built with.
        if (cache.get(key) == null) {
            cache.put(key, new ChannelNewsListRepository(channelCacheStore, presenter, remoteModel, presenterFactory));
        }
        // A second lookup returns the entry that was just stored or the one already cached.
        return cache.get(key);
    }
}
