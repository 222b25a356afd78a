/*
 * Static provider logic that gets a channel's repository from ChannelPresenterCache, which creates
 * it on the first request.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public abstract class ChannelPresenterDelegate {
    public static ChannelNewsListRepository create(ChannelData channelData,
                                                   ChannelPresenterCache presenterCache,
                                                   ChannelCacheStore channelCacheStore,
                                                   ChannelNewsListRequester requester,
                                                   ChannelNewsListFetcher fetcher,
                                                   CardFinder cardFinder) {
        // All arguments pass through unchanged; the cache decides whether to build a new
        // repository or return the existing one.
        return presenterCache.getPresenter(channelData, channelCacheStore, requester, fetcher, cardFinder);
    }
}
