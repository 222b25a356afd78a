/*
 * Loads a news detail before its page opens and hands the result over when the page asks.
 * startFetch marks the key pending, then in a runnable given to BackgroundExecutor.execute it
 * tries the stored DB copy, then a task already held by CardPrefetcher, then a new CardFetchTask.
 * Outcomes go through putAndNotify, which fills a 20-entry LRU cache, or notifyMiss; both post to
 * BackgroundExecutor and fire a registered callback once. fetchOrRegister answers from the cache,
 * registers and waits while the key is pending, or reports a miss. Keys are docid, falling back to
 * id.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.LruCache;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PictureCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import io.reactivex.functions.Consumer;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 新闻详情预取
 */
public class NewsDetailPrefetcher {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile NewsDetailPrefetcher instance;
    /**
     * Keys with a load in flight. Only their presence matters; the value 0 is never read. Entries
     * are added by startFetch and removed by putAndNotify or notifyMiss.
     */
    private final Map<String, Object> pendingKeys;
    /**
     * One callback per key: registering again for the same key replaces the earlier one.
     */
    private final Map<String, PrefetchCallback> listenersByKey;
    /**
     * Null until the first addListener call.
     */
    private List<PrefetchListener> listeners;
    /**
     * Holds up to 20 entries, evicting the least recently used. Values may be a News parsed from
     * the DB, a Card, or a CardFetchTask.
     */
    private final LruCache<String, Object> memoryCache = new LruCache(20);

    public static NewsDetailPrefetcher getInstance() {
        if (instance == null) {
            synchronized (NewsDetailPrefetcher.class) {
                if (instance == null) {
                    instance = new NewsDetailPrefetcher();
                }
            }
        }
        return instance;
    }

    public NewsDetailPrefetcher() {
        pendingKeys = new ArrayMap<>();
        listenersByKey = new ArrayMap<>();
    }

    /**
     * The DB copy keeps the mediaType of the card that opened it only when that card is a Zhihu
     * card.
     */
    private static void copyZhihuMediaType(Card from, Card to) {
        if (Card.isZhihu(from)) {
            to.mediaType = from.mediaType;
        }
    }

    /**
     * Fired at most once through the put or miss paths, which unregister the callback after
     * calling it.
     */
    public interface PrefetchCallback {
        void onHit(Object data);

        void onMiss();
    }

    /**
     * Sees each new CardFetchTask after it is configured and before it is dispatched.
     */
    public interface PrefetchListener {
        void onPrefetched(CardFetchTask task);
    }

    /**
     * Keyed by cacheKey, so two cards with the same docid share one slot.
     */
    public void registerCallback(@NonNull Card card, PrefetchCallback callback) {
        listenersByKey.put(cacheKey(card), callback);
    }

    public void unregisterCallback(Card card) {
        if (card != null) {
            listenersByKey.remove(cacheKey(card));
        }
    }

    public void unregisterCallbackByKey(String cacheKey) {
        listenersByKey.remove(cacheKey);
    }

    /**
     * A null listener is ignored, and an equal listener is not added twice.
     */
    public void addListener(PrefetchListener listener) {
        if (listener != null) {
            if (listeners == null) {
                listeners = new LinkedList<>();
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        } else {
            return;
        }
    }

    public void removeListener(PrefetchListener listener) {
        if ((listeners != null) && (listener != null)) {
            listeners.remove(listener);
        }
    }

    /**
     * The cache write, the clearing of the pending mark and the callback run together in one
     * posted runnable. The callback is removed right after onHit so it fires only once.
     */
    private void putAndNotify(final String key, final Object data) {
        BackgroundExecutor.post(new Runnable() {
            public void run() {

                memoryCache.put(key, data);
                pendingKeys.remove(key);
                PrefetchCallback callback = (PrefetchCallback) listenersByKey.get(key);
                if (callback != null) {
                    callback.onHit(data);
                    unregisterCallbackByKey(key);
                }
            }
        });
    }

    /**
     * Nothing is cached, so a later fetchOrRegister for this key gets onMiss unless a new fetch
     * starts.
     */
    private void notifyMiss(final String key) {
        BackgroundExecutor.post(new Runnable() {
            public void run() {
                pendingKeys.remove(key);
                NewsDetailPrefetcher.PrefetchCallback callback = (NewsDetailPrefetcher.PrefetchCallback) listenersByKey.get(key);
                if (callback != null) {
                    callback.onMiss();
                    unregisterCallbackByKey(key);
                }
            }
        });
    }

    /**
     * Three outcomes: a cached value is handed over at once; a pending key registers the callback
     * for a later hit or miss; anything else gets onMiss immediately.
     */
    public void fetchOrRegister(Card card, PrefetchCallback callback) {
        Object cached = memoryCache.get(cacheKey(card));
        if (cached != null) {
            callback.onHit(cached);
        } else if (pendingKeys.containsKey(cacheKey(card))) {
            registerCallback(card, callback);
            LogUtils.logWarning("news_start_duration", "register fetch listener, wait for api result");
        } else {
            callback.onMiss();
        }

    }

    /**
     * A nonzero xima_album_id skips prefetching. Without a serialized "newsData" card, a bare Card
     * carries the "docid" extra as both docid and id. source_type defaults to 0, and pageType may
     * be null.
     */
    public void prefetchFromBundle(Bundle bundle) {
        if (bundle.getLong("xima_album_id", 0L) != 0L) {
            return;
        } else {
            Card card = (Card) bundle.getSerializable("newsData");
            if (card == null) {
                card = new Card();
                card.docid = card.id = bundle.getString("docid");
            }
            startFetch(card, bundle.getInt("source_type", 0), bundle.getString("channelid"), (Card.PageType) bundle.getSerializable("pageType"));
            return;
        }
    }

    /**
     * Cards of other classes are ignored.
     */
    public void prefetch(Card card, int sourceType, String channelId) {
        if ((card instanceof News) || (card instanceof JokeCard) || (card instanceof PictureCard) || (card instanceof PictureGalleryCard) || (card instanceof JikeCard) || (card instanceof VideoLiveCard)) {
            startFetch(card, sourceType, channelId, card.getPageType());
        }
    }

    /**
     * Returns early only for a cached key. A key that is already pending is not checked, so a
     * second call starts another load.
     */
    private void startFetch(final Card card, final int sourceType, final String channelId, final Card.PageType pageType) {
        if (memoryCache.get(cacheKey(card)) != null) {
            return;
        }
        // Marked pending before the work is queued, so a fetchOrRegister right after this waits
        // instead of missing.
        pendingKeys.put(cacheKey(card), 0);
        BackgroundExecutor.execute(new Runnable() {
            public void run() {
                Card result = loadFromDb(card, sourceType);
                // A DB card that isDisplayable rejects is cached directly. A null or rejected
                // result tries a CardPrefetcher task first, and only if that is not awaited starts
                // a new request.
                if (result != null && !CardStateHelper.isDisplayable(result)) {
                    memoryCache.put(cacheKey(result), result);
                } else if (!tryPrefetchRelated(card)) {
                    fetchRelated(card, sourceType, channelId, pageType);
                }
            }
        });
    }

    /**
     * Only non-integral cards are looked up, by id. Parsed content stored within the last 300000
     * ms is given its offline content and cached with notification. Older content is returned
     * without caching. Example: content 120000 ms old is cached. The method returns null for
     * integral cards or when nothing is stored.
     */
    private Card loadFromDb(Card card, int sourceType) {
        News news = null;
        if (!card.isIntegral()) {
            NewsContentHolder content = HipuDBUtil.getNewsContent(card.id);
            if (content != null) {
                news = content.parseNews();
                if (news != null) {
                    if (System.currentTimeMillis() - content.timestamp > 300000) {
                    } else {

                        news.mOfflineContent = content.offlineContent;
                        copyZhihuMediaType(card, news);
                        putAndNotify(cacheKey(news), news);
                    }
                }
            }
        }
        return news;
    }

    private boolean isPushSource(int sourceType) {
        return YdPushUtil.isPushSourceType(sourceType);
    }

    /**
     * Needs the preload experiment on, card.allowPrefetch() true and a CardPrefetcher task for
     * card.id. Returns true only when awaitResult returns non-null; then the consumer settles hit
     * or miss. Otherwise the caller falls back to fetchRelated.
     */
    private boolean tryPrefetchRelated(final Card card) {
        boolean canPreload = ExperimentManager.getInstance().getExperiment(ContentPreloadExperiment.class).isPreload();
        if (canPreload && card.allowPrefetch()) {
            CardFetchTask task = CardPrefetcher.getInstance().findTask(card.id);
            if (task != null) {
                return task.awaitResult(true, new Consumer() {

                    @Override
                    public void accept(Object value) throws Exception {
                        handleResult((ApiTask) value);
                    }

                    public void handleResult(ApiTask value) {
                        boolean result = true;
                        CardFetchTask task = (CardFetchTask) value;
                        // A null or failed task is dropped from CardPrefetcher with false. A
                        // successful task whose cards lack card.id is dropped with true.
                        if ((task == null) || (task.getTaskResult() == null) || !task.getTaskResult().isSuccess()) {
                            result = false;
                            CardPrefetcher.getInstance().removeId(card.id, false);
                        } else {
                            List<Card> fetchedCards = task.getCards();
                            if ((fetchedCards == null) || fetchedCards.isEmpty()) {
                                result = false;
                            } else {
                                result = false;
                                for (Card fetchedCard : fetchedCards) {
                                    if (TextUtils.equals(fetchedCard.id, card.id)) {
                                        result = true;
                                        break;
                                    }
                                }
                            }
                            if (!result) {
                                CardPrefetcher.getInstance().removeId(card.id, true);
                            }
                        }
                        if (result) {
                            // The task itself, not a card, is cached under the card's key.
                            putAndNotify(cacheKey(card), task);
                        } else {
                            notifyMiss(cacheKey(card));
                        }
                    }
                }) != null;
            }
        }
        return false;
    }

    /**
     * Builds a CardFetchTask for card.id. A hit needs response code 0 and a returned card whose id
     * equals card.id; any other finish, or a cancel, reports a miss.
     */
    private void fetchRelated(final Card card, int sourceType, String channelId, Card.PageType pageType) {
        CardFetchTask task = new CardFetchTask(new TaskCallback<CardFetchTask>() {
            public void onFinished(CardFetchTask task) {
                if (task.getResponseStatus().getCode() == 0) {
                    List<Card> cards = task.getCards();
                    if ((cards != null) && !cards.isEmpty()) {
                        int i = 0;
                        while (i < cards.size()) {
                            if (((Card) cards.get(i)).id.equals(card.id)) {
                                NewsDetailPrefetcher.this.putAndNotify(NewsDetailPrefetcher.this.cacheKey(card), task);
                                return;
                            }
                            i++;
                        }
                    }
                }
                notifyMiss(cacheKey(card));
            }

            public void onCancel() {
                notifyMiss(cacheKey(card));
            }
        });
        task.setDocId(card.id);
        // The channel name is rewritten for some source types; see resolveSource.
        task.setSource(resolveSource(sourceType, channelId));
        if (isPushSource(sourceType)) {
            task.setFromPush();
        }
        // Source types 10 and 10001 mark the task as a special source.
        if ((sourceType == 10) || (sourceType == 10001)) {
            task.markSpecialSource();
        }
        if ((card instanceof ContentCard)) {
            // Display type 20, live video cards and Video pages ask only for content and related
            // items. Other ContentCards also ask for comments and extras, and for the gallery only
            // when the card is a PictureGalleryCard. Non-content cards ask for content only.
            if ((((ContentCard) card).displayType == 20) || ((card instanceof VideoLiveCard)) || (pageType == Card.PageType.Video)) {
                task.includeContent(true).includeRelated(true);
            } else {
                task.includeContent(true).includeGallery((card instanceof PictureGalleryCard)).includeRelated(true).includeComments(true).includeExtras(true);
            }
        } else {
            task.includeContent(true);
        }
        // Listeners run before dispatch, so they see the fully configured task.
        if (listeners != null) {
            for (PrefetchListener listener : listeners) {
                listener.onPrefetched(task);
            }
        }
        task.dispatch();
    }

    /**
     * Example: 7 gives "related"; 11, 14, 16, 26 and 35 give "push"; 34 gives "deeplink". Any
     * other type returns channelId unchanged, and that value may be null.
     */
    private static String resolveSource(int sourceType, String channelId) {
        if (sourceType == 7) {
            channelId = "related";
        } else if ((sourceType == 11) || (sourceType == 14) || (sourceType == 16) || (sourceType == 35) || (sourceType == 26)) {
            channelId = "push";
        } else if (sourceType == 34) {
            channelId = "deeplink";
        }
        return channelId;
    }

    /**
     * Prefers docid and falls back to id when docid is null or empty. Example: docid "" and id
     * "abc" give "abc". A null card gives a null key.
     */
    @Nullable
    private String cacheKey(Card card) {
        if (card == null) {
            return null;
        }
        String id = card.docid;
        if (TextUtils.isEmpty(id)) {
            id = card.id;
        }
        return id;
    }
}
