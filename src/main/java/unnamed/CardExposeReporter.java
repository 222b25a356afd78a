/*
 * Collects feed items that have been laid out on screen into per-page sets of log entities, and
 * writes each set as one exposure log, so that each key is logged at most once per page id.
 * Scrolling code calls the report* methods. These walk adapter data or RecyclerView children, pick
 * a key and an entity for each card, template, channel or gallery item, and pass them to
 * storeCardViewInfo, which parks them as pending in the CardInfo for that page id. A later
 * updatePageRange* or recordExposure* call hands the pending entities to ExposeLogBuilder together
 * with the page range and any source or push data, then moves them to the reported set. The single
 * shared instance also runs periodic timers keyed by an object's hash code, and callers must stop
 * or clear these timers themselves.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.newslist.data.BestArticleRecCard;
import com.wellatro.news.ui.newslist.data.ColumnItemCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.data.LiveSportsItem;
import com.wellatro.news.ui.newslist.data.YoGalleryCard;
import com.wellatro.news.ui.newslist.data.chameleon.ChameleonWrapperData;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import wellatro.data.rawlog.online.nano.OnlineEntity;
import wellatro.data.rawlog.online.nano.OnlinePushInfo;

public class CardExposeReporter extends BaseExposeReporter {
    /**
     * Running timers, keyed by the hashCode of the object passed to startTimeReport;
     * stopTimeReport must be given an object with the same hash code to find its timer.
     */
    private final Map<Integer, Disposable> disposables = new HashMap<>();
    /**
     * One CardInfo per page id (a RefreshData uniqueId or a pageId). Entries are created on demand
     * and are never removed, so reported keys stay remembered for the life of the process.
     */
    private final Map<String, CardInfo> cardInfos = new HashMap<>();

    private CardExposeReporter() {
    }

    public static CardExposeReporter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The first tick arrives 2 s after subscribing, and later ticks follow every 30 s. Each tick
     * is delivered on the Android main thread, so the listener may touch views. A stream error is
     * only logged, and after an error the timer emits nothing more.
     */
    public void startTimeReport(final Object key, final TimeReportListener listener) {
        // 2s后，每隔30上报一次
        Disposable disposable = Observable.interval(2000, 30 * 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                               @Override
                               public void accept(Long aLong) throws Exception {
                                   if (listener != null) {
                                       listener.onTimeReport();
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtils.logWarning("CardExposeReporter", throwable.getMessage());
                            }
                        });
        // A second start with an equal hash code overwrites the map entry, so only the newest
        // timer can be stopped through this map.
        disposables.put(key.hashCode(), disposable);
    }

    /**
     * Disposes the timer only if it is still live, and drops the entry either way, so calling this
     * twice, or for an unknown key, does nothing.
     */
    public void stopTimeReport(final Object key) {
        Disposable disposable = disposables.get(key.hashCode());
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }

            disposables.remove(key.hashCode());
        }
    }

    /**
     * Stops every timer and empties the timer map. The collected CardInfo data in cardInfos is
     * kept.
     */
    public void clear() {
        if (!disposables.isEmpty()) {
            for (Disposable disposable : disposables.values()) {
                if (disposable != null) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            }

            disposables.clear();
        }
    }

    /**
     * Adds one entity under the given sourceId key to the pending set of page id. With debug
     * logging on, an empty key throws at once so that the caller is found early. A null entity, or
     * a key that is already pending or already reported, is ignored inside addPending.
     */
    public void storeCardViewInfo(String id, String sourceId, @Nullable OnlineEntity onlineEntity) {
        if (TextUtils.isEmpty(sourceId) && LogUtils.isDebugEnabled()) {
            throw new RuntimeException("storageCardViewInfo key is empty...");
        }

        CardInfo cardInfo = getOrCreateCardInfo(id);
        cardInfo.addPending(sourceId, onlineEntity);
    }

    /**
     * Synchronized so that two threads asking for the same new id get the same CardInfo and not
     * two separate ones.
     */
    public synchronized CardInfo getOrCreateCardInfo(String id) {
        CardInfo cardInfo;
        if (cardInfos.containsKey(id)) {
            cardInfo = cardInfos.get(id);
        } else {
            cardInfo = new CardInfo();
            cardInfos.put(id, cardInfo);
        }

        return cardInfo;
    }

    /**
     * Looks in pending first and then in reported. It returns null when the page id or the key is
     * unknown.
     */
    public synchronized OnlineEntity getOnlineEntity(String id, String sourceId) {
        CardInfo cardInfo = cardInfos.get(id);
        if (cardInfo != null) {
            return cardInfo.getEntity(sourceId);
        }

        return null;
    }

    public synchronized CardInfo getCardInfo(String id) {
        return cardInfos.get(id);
    }

    /**
     * Stores context on the CardInfo without logging anything: the page range, the source, and the
     * from id and tag, which reportPendingWithSourcePush later prefers over the app-wide ids. Push
     * data is copied in only when pushMeta is present; otherwise any earlier push info stays as it
     * was.
     */
    public void recordFullExposure(String id, int pageStart, int pageEnd, String logFrom, String from,
                                   String sourceId, String sourceTag, PushMeta pushMeta) {
        CardInfo cardInfo = getOrCreateCardInfo(id);
        cardInfo.setPageRange(pageStart, pageEnd);
        cardInfo.setSource(sourceId, sourceTag);
        cardInfo.setFrom(logFrom, from);
        if (pushMeta != null) {
            OnlinePushInfo pushInfo = new OnlineReportBuilder.PushLogBuilder()
                    .setRstype(pushMeta.rstype)
                    .setRtype(pushMeta.rtype)
                    .setPid(pushMeta.pid)
                    .putExtra("push_log", pushMeta.pushLog)
                    .build();
            cardInfo.setPushInfo(pushInfo);
        }
    }

    /**
     * Same as recordFullExposure but for the page range and push info only. No entities are logged
     * here.
     */
    public void recordPageWithPush(String id, int pageStart, int pageEnd, PushMeta pushMeta) {
        CardInfo cardInfo = getOrCreateCardInfo(id);
        cardInfo.setPageRange(pageStart, pageEnd);
        if (pushMeta != null) {
            OnlinePushInfo pushInfo = new OnlineReportBuilder.PushLogBuilder()
                    .setRstype(pushMeta.rstype)
                    .setRtype(pushMeta.rtype)
                    .setPid(pushMeta.pid)
                    .putExtra("push_log", pushMeta.pushLog)
                    .build();
            cardInfo.setPushInfo(pushInfo);
        }
    }

    public void setPageRange(String id, int pageStart, int pageEnd) {
        CardInfo cardInfo = getOrCreateCardInfo(id);
        cardInfo.setPageRange(pageStart, pageEnd);
    }

    /**
     * Logs and moves the pending entities only when the page id already has a CardInfo; for an
     * unknown id the call does nothing.
     */
    public synchronized void updatePageRange(String id, int pageStart, int pageEnd) {
        if (cardInfos.containsKey(id)) {
            CardInfo cardInfo = cardInfos.get(id);
            cardInfo.reportPending(pageStart, pageEnd);
        }
    }

    /**
     * With pushMeta, the log also carries push info built from its rstype, rtype, pid and
     * push_log. Without it, this behaves exactly like updatePageRange.
     */
    public synchronized void updatePageRangeWithPush(String id, int pageStart, int pageEnd, PushMeta pushMeta) {
        if (cardInfos.containsKey(id)) {
            CardInfo cardInfo = cardInfos.get(id);
            if (pushMeta != null) {
                OnlinePushInfo pushInfo = new OnlineReportBuilder.PushLogBuilder()
                        .setRstype(pushMeta.rstype)
                        .setRtype(pushMeta.rtype)
                        .setPid(pushMeta.pid)
                        .putExtra("push_log", pushMeta.pushLog)
                        .build();
                cardInfo.reportPendingWithPush(pageStart, pageEnd, pushInfo);
            } else {
                cardInfo.reportPending(pageStart, pageEnd);
            }
        }
    }

    public void recordExposure(String id, int pageStart, int pageEnd, String fromId, String fromTag) {
        recordExposureWithPush(id, pageStart, pageEnd, fromId, fromTag, null);
    }

    /**
     * Flushes the pending entities with the given source id and tag. Any exception from building
     * the log is caught and dropped, so the caller never sees it, and an unknown page id is
     * ignored.
     */
    public synchronized void recordExposureWithPush(String id, int pageStart, int pageEnd, String fromId, String fromTag, PushMeta pushMeta) {
        if (cardInfos.containsKey(id)) {
            CardInfo cardInfo = cardInfos.get(id);
            try {
                if (pushMeta != null) {
                    OnlinePushInfo pushInfo = new OnlineReportBuilder.PushLogBuilder()
                            .setRstype(pushMeta.rstype)
                            .setRtype(pushMeta.rtype)
                            .setPid(pushMeta.pid)
                            .putExtra("push_log", pushMeta.pushLog)
                            .build();
                    cardInfo.reportPendingWithSourcePush(pageStart, pageEnd, fromId, fromTag, pushInfo);
                } else {
                    cardInfo.reportPendingWithSource(pageStart, pageEnd, fromId, fromTag);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Records each child whose adapter position lies between the first and last visible positions.
     * With needModFromStart, positions are wrapped into the children list, which must then be
     * non-empty because its size is the modulus.
     */
    public void reportVisibleItemsRange(RefreshData refreshData, RecyclerView.LayoutManager layoutManager, int pageIndex,
                              Card parentCard, List<?> children, boolean needModFromStart) {
        // A layout manager that is neither linear nor staggered yields -1, which is clamped to 0,
        // so only child 0 is recorded in that case.
        int firstVisiblePos = Math.max(getFirstVisiblePosition(layoutManager), 0);
        int lastVisiblePos = Math.max(getLastVisiblePosition(layoutManager), 0);
        if(needModFromStart){
            // The end is rebased so that the window keeps its length after the start is wrapped.
            // For example, with 5 children, first 8 and last 11, the end becomes 8%5+3=6 and the
            // start becomes 3; the loop then visits positions 3, 4, 0 and 1.
            lastVisiblePos = firstVisiblePos % children.size() + (lastVisiblePos - firstVisiblePos);
            firstVisiblePos %= children.size();
        }
        for (int i = firstVisiblePos; i <= lastVisiblePos; i++) {
            int pos = needModFromStart ? i % children.size() : i;
            // Without wrapping, a visible position can exceed the children list, for example when
            // the list holds fewer items than the adapter; such positions are skipped.
            if(pos<children.size()) {
                Object reference = children.get(pos);
                reportItem(refreshData, pageIndex, parentCard, pos, reference);
            }
        }
    }

    public void reportVisibleItems(RefreshData refreshData, RecyclerView.LayoutManager layoutManager, int pageIndex,
                                   Card parentCard, List<?> children) {

        reportVisibleItemsRange(refreshData,layoutManager,pageIndex,parentCard,children,false);

    }

    /**
     * Records every child whatever its visibility, using its list position as the item index.
     */
    public void reportListItems(RefreshData refreshData, int pageIndex, Card parentCard, List<?> children) {
        for (int i = 0; i < children.size(); i++) {
            reportItem(refreshData, pageIndex, parentCard, i, children.get(i));
        }
    }

    /**
     * Keys the entity by parent card and item under refreshData.uniqueId. Items of any other type
     * are only logged as a warning.
     */
    public void reportItem(RefreshData refreshData, int pageIndex, Card parentCard, int itemIndex, Object reference) {
        if (reference instanceof Card) {
            Card card = (Card) reference;
            // Recommendation items whose type is 0 are not recorded at all.
            if (card instanceof BestArticleRecCard.RecCardItem && ((BestArticleRecCard.RecCardItem) card).type == 0) {
                return;
            }
            storeCardViewInfo(refreshData.uniqueId,
                    getKey(parentCard, card),
                    buildEntity(parentCard, (Card) reference, pageIndex, itemIndex));
        } else if (reference instanceof Channel) {
            Channel card = (Channel) reference;
            storeCardViewInfo(refreshData.uniqueId,
                    getKey(parentCard, card),
                    buildEntity(parentCard, card, pageIndex, itemIndex));
        } else if (reference instanceof YoGalleryCard.GalleryItem) {
            YoGalleryCard.GalleryItem card = (YoGalleryCard.GalleryItem) reference;
            storeCardViewInfo(refreshData.uniqueId,
                    getKey(parentCard, card),
                    buildEntity(parentCard, card, pageIndex, itemIndex));
        } else {
            LogUtils.logWarning("CardExposeReporter", "storageCardViewInfo2 Card " + reference.getClass().getSimpleName());
        }
    }

    /**
     * Stores a template found inside a parent template, with both its template index and its group
     * index in the entity.
     */
    public void reportTemplate(RefreshData refreshData, BaseTemplate parentCard, BaseTemplate findCard, int currentPage, int templateIndex, int templateGroupIndex) {
        storeCardViewInfo(refreshData.uniqueId,
                getKey(parentCard, findCard),
                buildEntity(parentCard, findCard, currentPage, templateIndex, templateGroupIndex));
    }

    /**
     * Same as reportTemplate but without a group index.
     */
    public void reportTemplateItem(RefreshData refreshData, BaseTemplate parentCard, BaseTemplate findCard, int currentPage, int templateIndex) {
        storeCardViewInfo(refreshData.uniqueId,
                getKey(parentCard, findCard),
                buildEntity(parentCard, findCard, currentPage, templateIndex));
    }

    /**
     * Returns the row view for an adapter position, or null for list types other than ListView and
     * RecyclerView, or when the RecyclerView has no view laid out at that position.
     */
    @Nullable
    private static View findViewAt(final int index, ScrollableList scrollableList) {
        // 正常ListView/RecyclerView管理所有Item, 不需要递归查找
        View view = null;
        if (scrollableList instanceof ListView) {
            final ListView listView = (ListView) scrollableList;
            final int listFirstPos = listView.getFirstVisiblePosition();
            final int listLastPos = listView.getLastVisiblePosition();
            View firstView = null;
            // ListView children only cover the visible window, so a position outside it is
            // inflated anew from the adapter instead of read from getChildAt.
            if (index < listFirstPos || index > listLastPos) {
                // 目标View不在可见窗口内，调用getView来获取
                firstView = listView.getAdapter().getView(index, null, listView);
            } else {
                // 目标View在可见窗口内，直接返回（getChildAt取值大小是有限的，推测是一个View复用框架），
                // 超过可见窗口大小的View是由View系统管理，请不要使用getChildAt获取
                firstView = listView.getChildAt(index - listFirstPos);
            }
            view = firstView;
        } else if (scrollableList instanceof RecyclerView) {
            final RecyclerView recyclerView = (RecyclerView) scrollableList;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // findViewByPosition returns null for positions that are not laid out, and the caller
            // then skips that position.
            view = layoutManager.findViewByPosition(index);
        }

        return view;
    }

    /**
     * Returns the on-screen height in pixels of the part of the view that is visible. It is 0 when
     * getGlobalVisibleRect reports that no part of the view is visible.
     */
    private static double getVisibleHeight(View view) {
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return 0;
        }

        return rect.height();
    }

    /**
     * Records adapter positions start to end inclusive, skipping those at or past the data count.
     * The work runs through BackgroundExecutor.executeDelayed after 500 ms when delay is set, and
     * after 0 ms otherwise. No log from value is passed.
     */
    public void reportRange(final Context context, final String pageId, final ScrollableList scrollableList,
                            final NewsAdapter adapter, final int start, final int end, boolean delay) {
        if (adapter == null || scrollableList == null) {
            return;
        }
        BackgroundExecutor.executeDelayed(context, new Runnable() {

            @Override
            public void run() {
                // A TreeMap, so that reportCards walks the positions in ascending order.
                final Map<Integer, Object> children = new TreeMap<>();
                for (int index = start; index <= end; index++) {
                    if (index < adapter.getDataCount()) {
                        Object data = adapter.getDataItem(index);
                        children.put(index, data);
                    }
                }
                if (!children.isEmpty()) {
                    reportCards(pageId, null, children);
                }
            }

        }, delay ? 500 : 0);
    }

    /**
     * Reads the visible window only when the runnable runs, not at call time, so a 500 ms delay
     * lets the list settle first. With reportVisible, rows that have no view or no visible height
     * are left out.
     */
    public void reportVisibleRange(final Context context, final String pageId, final String logFrom,
                                   final ScrollableList scrollableList, final NewsAdapter adapter,final int listCardCount,boolean delay, final boolean reportVisible) {
        if (adapter == null || scrollableList == null) {
            return;
        }
        BackgroundExecutor.executeDelayed(context, new Runnable() {
            @Override
            public void run() {
                int start = Math.max(scrollableList.getFirstVisiblePos(), 0);
                int end = Math.max(scrollableList.getLastVisiblePos(), 0);
                Map<Integer, Object> children = new TreeMap<>();
                for (int index = start; index <= end; index++) {
                    if (reportVisible) {
                        final View view = findViewAt(index, scrollableList);
                        if (view == null || getVisibleHeight(view) <= 0) {
                            continue;
                        }
                    }
                    // When listCardCount is above 0, positions at or after it are shifted down by
                    // it. For example, with listCardCount 3, position 5 is stored as index 2,
                    // while position 1 stays 1.
                    if (index < adapter.getDataCount()) {
                        Object data = adapter.getDataItem(index);
                        // positions after the leading list cards are counted from zero
                        children.put(listCardCount > 0 && index >= listCardCount ? index - listCardCount : index, data);
                    }
                }
                if (!children.isEmpty()) {
                    reportCards(pageId, logFrom, children);
                }
            }
        }, delay ? 500 : 0);
    }

    /**
     * Records every position from first to last visible, with no visibility check, no offset and
     * no log from value.
     */
    public void reportList(final Context context, final String pageId, final ScrollableList scrollableList, final NewsAdapter adapter, boolean delay) {
        reportVisibleRange(context, pageId, null, scrollableList, adapter, 0, delay, false);
    }

    /**
     * Dispatches each data item on its type to the matching key and entity builders, using the map
     * key as the card index.
     */
    private void reportCards(String pageId, String logFrom, Map<Integer, Object> cardList) {
        if (cardList == null || cardList.isEmpty()) {
            return;
        }

        for (Map.Entry<Integer, Object> entry : cardList.entrySet()) {
            int index = entry.getKey();
            Object reference = entry.getValue();

            if (reference instanceof Card) {
                Card card = (Card) reference;
                // Fake cards and cards that can scroll are skipped here. Their inner items are
                // recorded separately, for example through reportVisibleItems.
                if (card.isFakeCard() || card.canScroll()) {
                    continue;
                }

                if (reference instanceof ChameleonWrapperData) {
                    final ChameleonWrapperData wrapperData = (ChameleonWrapperData) reference;
                    storeCardViewInfo(pageId, getKey(wrapperData), buildEntity(wrapperData, logFrom, index));
                } else if (card instanceof BaseTemplate) {
                    BaseTemplate template = (BaseTemplate) card;
                    storeCardViewInfo(pageId,
                            getKey(template),
                            buildEntity(template, template.action, template.getTemplateActionParamJsonObject(), index));
                } else if (card instanceof ContentCard) {
                    ContentCard contentCard = (ContentCard) card;
                    storeCardViewInfo(pageId, getKey(contentCard), buildEntity(contentCard, logFrom, index));
                } else if (card instanceof RecommendChannelCard) {
                    RecommendChannelCard recommendChannelCard = (RecommendChannelCard) card;
                    Channel channel = recommendChannelCard.channel;
                    storeCardViewInfo(pageId, getKey(recommendChannelCard, channel), buildEntity(recommendChannelCard, channel, index));
                } else if (card instanceof AdvertisementCard) {
                    AdvertisementCard advertisementCard = (AdvertisementCard) card;
                    storeCardViewInfo(pageId, getKey(advertisementCard), buildEntity(advertisementCard, index));
                } else if (card instanceof ComplexListCard) {
                    ComplexListCard listCard = (ComplexListCard) card;
                    List<?> list = listCard.getChildren();
                    // A navigation card or an empty list card is recorded as one entity. Any other
                    // list card is recorded once per child instead, with both the card index and
                    // the child index.
                    if (listCard instanceof FullContentNaviCard || listCard.size() == 0) {
                        storeCardViewInfo(pageId, getKey(listCard), buildEntity(listCard, index));
                        continue;
                    }
                    // Children of unknown types are only logged, so they produce no entity.
                    for (int i = 0; i < list.size(); i++) {
                        Object reference2 = list.get(i);
                        if (reference2 instanceof ContentCard) {
                            ContentCard card2 = (ContentCard) reference2;
                            storeCardViewInfo(pageId, getKey(listCard, card2), buildEntity(listCard, card2, index, i));
                        } else if (reference2 instanceof ColumnItemCard) {
                            ColumnItemCard card2 = (ColumnItemCard) reference2;
                            storeCardViewInfo(pageId, getKey(listCard, card2), buildEntity(listCard, card2, index, i));
                        } else if (reference2 instanceof RecommendChannelCard) {
                            RecommendChannelCard card2 = (RecommendChannelCard) reference2;
                            Channel channel = card2.channel;
                            storeCardViewInfo(pageId, getKey(listCard, channel), buildEntity(listCard, channel, index, i));
                        } else if (reference2 instanceof LiveSportsItem) {
                            LiveSportsItem card2 = (LiveSportsItem) reference2;
                            storeCardViewInfo(pageId, getKey(listCard, card2), buildEntity(listCard, card2, index, i));
                        } else if (reference2 instanceof FullContentNaviItem) {
                            FullContentNaviItem card2 = (FullContentNaviItem) reference2;
                            storeCardViewInfo(pageId, getKey(listCard, card2), buildEntity(listCard, card2, index, i));
                        } else {
                            LogUtils.logWarning("CardExposeReporter", "Card " + card.getClass().getSimpleName() + " " + reference2.getClass().getSimpleName());
                        }
                    }
                } else {
                    storeCardViewInfo(pageId, getKey(card), buildEntity(card, index));
                }
            } else if (reference instanceof CardWrapper) {
                CardWrapper cardWrapper = (CardWrapper) reference;
                // A wrapped template follows the same rules as a bare template, including the
                // canScroll skip. Other wrappers are recorded only when their type is one of the
                // five listed values; all other wrappers are dropped without a log line.
                if (cardWrapper.data instanceof BaseTemplate) {
                    if (((Card) cardWrapper.data).canScroll()) {
                        continue;
                    }
                    BaseTemplate baseTemplate = (BaseTemplate) cardWrapper.data;
                    storeCardViewInfo(pageId,
                            getKey(baseTemplate),
                            buildEntity(baseTemplate, baseTemplate.action, baseTemplate.getTemplateActionParamJsonObject(), index));
                } else if (cardWrapper.type == 14
                        || cardWrapper.type == 8
                        || cardWrapper.type == 47
                        || cardWrapper.type == 48
                        || cardWrapper.type == 61) {
                    // only these wrapped card types are reported
                    storeCardViewInfo(pageId, getKey(cardWrapper), buildEntity(cardWrapper, logFrom, index));
                }
            } else {
                LogUtils.logWarning("CardExposeReporter", "storageCardViewInfo Card " + reference.getClass().getSimpleName());
            }
        }
    }

    /**
     * For a staggered grid, this returns the first visible position of span 0 only.
     */
    private static int getFirstVisiblePosition(RecyclerView.LayoutManager lm) {
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            int[] into = new int[((StaggeredGridLayoutManager) lm).getSpanCount()];  //length is fixed
            ((StaggeredGridLayoutManager) lm).findFirstVisibleItemPositions(into);
            return into[0];
        }
        return -1;
    }

    private static int getLastVisiblePosition(RecyclerView.LayoutManager lm) {
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            int[] into = new int[((StaggeredGridLayoutManager) lm).getSpanCount()];  //length is fixed
            ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(into);
            // Takes the last span's value as the end position. For example, with 2 spans reporting
            // 7 and 9, the end is 9.
            return into[into.length - 1];
        }
        return -1;
    }

    /**
     * Exposure state for one page id: the context for the next log (page range, source, from and
     * push fields) plus the pending and reported entity maps.
     */
    static class CardInfo {
        int pageStart;
        int pageEnd;
        String sourceId;
        String sourceTag;
        String fromId;
        String fromTag;
        OnlinePushInfo pushInfo;
        // ！！上报后会从pending移动到reported里面！！
        private final Map<String, OnlineEntity> reportedEntities = new HashMap<>();
        /**
         * Entities stored but not yet logged, keyed by the same string keys as reportedEntities. A
         * key is never in both maps at once.
         */
        private final Map<String, OnlineEntity> pendingEntities = new HashMap<>();

        /**
         * Only the first non-null entity for a key is kept. Once logged, the key stays in
         * reportedEntities, so a later call with the same key does nothing.
         */
        public synchronized void addPending(String key, @Nullable OnlineEntity onlineEntity) {
            // !!!!已经上报过的对象不重复上报!!!必须!!!
            if (!reportedEntities.containsKey(key) && !pendingEntities.containsKey(key) && onlineEntity != null) {
                pendingEntities.put(key, onlineEntity);
                if (LogUtils.isDebugEnabled()) {
                    LogUtils.logWarning("CardExposeReporter", "storageCardViewInfo = " + key +
                            " onlineEntity = " + onlineEntity.id.id + " " + onlineEntity.ctype);
                }
            }
        }

        /**
         * The page range is stored even when nothing is pending. When there are entities, they are
         * given to the builder as a snapshot list, and then moved to reported so that the next
         * call cannot log them again.
         */
        public synchronized void reportPending(int pageStart, int pageEnd) {
            this.pageStart = pageStart;
            this.pageEnd = pageEnd;
            if (!pendingEntities.isEmpty()) {
                new OnlineReportBuilder.ExposeLogBuilder(2)
                        .setEntities(new ArrayList<>(pendingEntities.values()))
                        .setStart(pageStart)
                        .setEnd(pageEnd)
                        .build();
                // Moves the entities only after build() has returned, so if building throws they
                // stay pending.
                reportedEntities.putAll(pendingEntities);
                pendingEntities.clear();
            }
        }

        /**
         * Like reportPending, but also stores pushInfo and adds it to the log.
         */
        public synchronized void reportPendingWithPush(int pageStart, int pageEnd, OnlinePushInfo pushInfo) {
            this.pageStart = pageStart;
            this.pageEnd = pageEnd;
            this.pushInfo = pushInfo;
            if (!pendingEntities.isEmpty()) {
                new OnlineReportBuilder.ExposeLogBuilder(2)
                        .setEntities(new ArrayList<>(pendingEntities.values()))
                        .setStart(pageStart)
                        .setEnd(pageEnd)
                        .setPushInfo(pushInfo)
                        .build();
                reportedEntities.putAll(pendingEntities);
                pendingEntities.clear();
            }
        }

        /**
         * The from id and tag in this log always come from CommonBusinessModule; any values stored
         * with setFrom are not used here.
         */
        public synchronized void reportPendingWithSource(int pageStart, int pageEnd, String sourceId, String sourceTag) {
            this.pageStart = pageStart;
            this.pageEnd = pageEnd;
            this.sourceTag = sourceTag;
            this.sourceId = sourceId;
            if (!pendingEntities.isEmpty()) {
                new OnlineReportBuilder.ExposeLogBuilder(2)
                        .setEntities(new ArrayList<>(pendingEntities.values()))
                        .setStart(pageStart)
                        .setEnd(pageEnd)
                        .setSourceTag(sourceTag)
                        .setSourceId(sourceId)
                        .setFromId(CommonBusinessModule.getInstance().appId)
                        .setFromTag(CommonBusinessModule.getInstance().channelId)
                        .build();
                reportedEntities.putAll(pendingEntities);
                pendingEntities.clear();
            }
        }

        /**
         * Prefers the from id and tag stored by setFrom, and falls back to the
         * CommonBusinessModule app id or channel id when a stored value is null or empty.
         */
        public synchronized void reportPendingWithSourcePush(int pageStart, int pageEnd, String sourceId, String sourceTag, OnlinePushInfo pushInfo) {
            this.pageStart = pageStart;
            this.pageEnd = pageEnd;
            this.sourceTag = sourceTag;
            this.sourceId = sourceId;
            this.pushInfo = pushInfo;
            if (!pendingEntities.isEmpty()) {
                new OnlineReportBuilder.ExposeLogBuilder(2)
                        .setEntities(new ArrayList<>(pendingEntities.values()))
                        .setStart(pageStart)
                        .setEnd(pageEnd)
                        .setSourceTag(sourceTag)
                        .setSourceId(sourceId)
                        .setFromId(TextUtils.isEmpty(this.fromId) ? CommonBusinessModule.getInstance().appId : this.fromId)
                        .setFromTag(TextUtils.isEmpty(this.fromTag) ? CommonBusinessModule.getInstance().channelId : this.fromTag)
                        .setPushInfo(pushInfo)
                        .build();
                reportedEntities.putAll(pendingEntities);
                pendingEntities.clear();
            }
        }

        /**
         * The setters below only store context on the CardInfo and never write a log.
         */
        public void setPageRange(int pageStart, int pageEnd) {
            this.pageStart = pageStart;
            this.pageEnd = pageEnd;
        }

        public void setPushInfo(OnlinePushInfo pushInfo) {
            this.pushInfo = pushInfo;
        }

        public void setSource(String sourceId, String tag) {
            this.sourceId = sourceId;
            this.sourceTag = tag;
        }

        public void setFrom(String fromId, String fromTag) {
            this.fromId = fromId;
            this.fromTag = fromTag;
        }

        /**
         * Prefers the pending entity, then the reported one, and returns null if the key is in
         * neither.
         */
        public synchronized OnlineEntity getEntity(String id) {
            if (pendingEntities.containsKey(id)) {
                return pendingEntities.get(id);
            }
            return reportedEntities.get(id);
        }
    }

    /**
     * The holder class is loaded on the first getInstance call, which creates the single instance
     * lazily and without locks.
     */
    static class InstanceHolder {
        private static final CardExposeReporter INSTANCE = new CardExposeReporter();
    }

    /**
     * Called on the main thread on every timer tick started by startTimeReport.
     */
    public interface TimeReportListener {
        void onTimeReport();
    }
}
