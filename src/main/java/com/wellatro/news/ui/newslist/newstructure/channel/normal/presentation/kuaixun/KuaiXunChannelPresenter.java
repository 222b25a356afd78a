/*
 * Extends the normal channel presenter so that paging can continue from the last content card by
 * date. After each page arrives, onMoreDataLoaded records the date and id of the last ContentCard.
 * The next loadMore spends that pair on a date-mode request and then clears it, so each recorded
 * cursor is used at most once. When no complete cursor is held, paging falls back to the base
 * behaviour.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaixun;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

import java.util.Date;
import java.util.List;

import unnamed.CacheFlushTask;
import unnamed.CacheFlushUseCase;
import unnamed.ChannelItem;
import unnamed.TimeUtils;
import unnamed.GlobalDataCache;
import unnamed.ImpressionReporter;
import unnamed.NewsListRequestParams;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;
import unnamed.StringUtils;

public class KuaiXunChannelPresenter extends BaseNormalChannelPresenter {
    /**
     * Epoch milliseconds of the last content card's date; -1 means there is no usable cursor,
     * which includes a date that failed to parse.
     */
    private long lastCardDate = -1;
    private String lastCardId;

    public KuaiXunChannelPresenter(ChannelData channelData,
                                   CacheFlushUseCase cacheFlushUseCase,
                                   StoreResetUseCase storeResetUseCase,
                                   StoreDrainUseCase storeDrainUseCase,
                                   ImpressionReporter impressionReporter,
                                   CacheFlushTask cacheFlushTask,
                                   NormalRefreshPresenter refreshPresenter) {
        super(channelData, cacheFlushUseCase, storeResetUseCase, storeDrainUseCase, impressionReporter, cacheFlushTask,
                refreshPresenter);
    }

    @Override
    protected void loadMore() {
        // Both halves of the cursor are required; a -1 date or an empty id sends the request down
        // the base path instead.
        if (lastCardDate != -1 && !StringUtils.isEmpty(lastCardId)) {
            NewsListRequestParams newsListRequestParams = NewsListRequestParams.builder(channelData)
                    .setLastDocId(lastCardId)
                    .setLastDate(lastCardDate)
                    .setMode("date")
                    .setCursorTag(getDateCursorTag())
                    .build();
            refreshPresenter.loadMore(newsListRequestParams);
            // Cleared right after sending, so a second loadMore before the next page arrives takes
            // the base path rather than repeating the same cursor.
            lastCardDate = -1;
            lastCardId = null;
        } else {
            super.loadMore();
        }
    }

    @Override
    public void onMoreDataLoaded(ChannelItem item) {
        super.onMoreDataLoaded(item);
        List<Card> cards = item.cards;
        ContentCard lastCard = null;
        // Scans backward so the cursor comes from the last ContentCard and skips any trailing
        // non-content cards; a page with no ContentCard leaves both fields unchanged.
        for (int i = cards.size() - 1; i >= 0; i--) {
            Card card = cards.get(i);
            if (card instanceof ContentCard) {
                lastCard = (ContentCard) card;
                break;
            }
        }
        if (lastCard != null) {
            Date lastDate = TimeUtils.parseDate(lastCard.date);
            // A date that TimeUtils cannot parse (null result) stores -1, which blocks the cursor
            // path even though the id is still set.
            lastCardDate = lastDate != null ? lastDate.getTime() : -1;
            lastCardId = lastCard.id;
        }
    }

    private String getDateCursorTag() {
        return GlobalDataCache.getInstance().pendingText;
    }
}
