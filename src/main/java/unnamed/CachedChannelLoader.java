package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * The cache of a channel's cards on disk, and when the channel needs a refresh. A subclass names
 * the file for a cache request (the page shown before the first refresh) and for a load request
 * (where a loaded list is kept).
 */
public abstract class CachedChannelLoader<CacheRequest, Request extends BaseChannelRequest> {

    protected abstract String getCachePath(CacheRequest request);

    protected abstract String getRequestCachePath(Request request);

    /**
     * Whether the channel's cards are too old to show without a refresh.
     */
    public abstract boolean needsRefresh(Channel channel);

    /**
     * The cards kept for the request's channel; empty when none are.
     */
    @SuppressWarnings("unchecked")
    public List<Card> loadCache(CacheRequest request) {
        Object cached = ObjectCacheStore.load(getCachePath(request));
        return cached instanceof List ? new ArrayList<>((List<Card>) cached) : new ArrayList<Card>();
    }

    /**
     * A load brought the channel's cards: the request's channel holds them, and the cache keeps a
     * copy for the next start.
     */
    public void onDataLoaded(List<Card> cards, Request request) {
        if (request.channel != null) {
            request.channel.newsList = new ArrayList<>(cards);
        }
        ObjectCacheStore.save(new ArrayList<>(cards), getRequestCachePath(request));
    }
}
