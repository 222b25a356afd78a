/*
 * Pages a vertical's news list through ChannelNewsListFetcher2, treating the vertical as a channel
 * whose fromId is the vertical id within its group. fetchList starts over from item 0,
 * fetchNextPage continues from the stored offset, and both append into one shared card list that
 * every result is built on. fetchCachedList and observeUpdates emit that list as it stands,
 * without fetching.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * The news list of a vertical, loaded as the news list of the channel the vertical is (its id as
 * the channel's fromId, in the vertical's group), 30 items a page. It keeps the cards loaded so
 * far, which each page result wraps.
 */
public class VerticalNewsSource extends ThrottledRefreshHelper implements RefreshDataSource {
    /**
     * Page size and offset step: pages start at 0, 30, 60 and so on.
     */
    private static final int PAGE_SIZE = 30;

    private final ChannelNewsListFetcher2 fetcher = new ChannelNewsListFetcher2();
    private final SearchListData searchListData;
    private final List<Card> cards = new ArrayList<>();
    /**
     * Start index of the next page; 0 until the first fetchList result arrives.
     */
    private int offset;

    public VerticalNewsSource(VerticalData verticalData) {
        refreshState = new PendingCounterImpl();
        Channel channel = new Channel();
        channel.fromId = verticalData.verticalId;
        channel.name = verticalData.verticalName;
        searchListData = SearchListData.newBuilder(ChannelData.newBuilder()
                .setChannel(channel)
                .setGroupFromId(verticalData.groupFromId)
                .build()).build();
    }

    @Override
    public Observable<CardListResult2<Card>> fetchList(CardRequest2 request) {
        // Always asks from index 0, whatever the request says, so a refresh replaces rather than
        // extends the list.
        return fetcher.fetchNewsListOptionalCategory(searchListData, 0, PAGE_SIZE)
                .map(new Function<CardList, CardListResult2<Card>>() {
                    @Override
                    public CardListResult2<Card> apply(CardList cardList) {
                        // Cleared only once the first page arrives, so until then the cached list
                        // still shows the old cards.
                        cards.clear();
                        cards.addAll(cardList.getItems());
                        offset = PAGE_SIZE;
                        // More pages are assumed while the last page returned anything; an empty
                        // page ends paging.
                        return new CardListResult2<>(cards, 0, !cardList.getItems().isEmpty());
                    }
                });
    }

    @Override
    public Observable<CardListResult2<Card>> fetchNextPage(CardRequest2 request) {
        // The offset is read when the request is made, so the result is placed at that start even
        // if offset changes before it arrives; e.g. after a refresh offset is 30, this page asks
        // from 30 and moves offset to 60.
        final int start = offset;
        return fetcher.fetchNewsListOptionalCategory(searchListData, start, PAGE_SIZE)
                .map(new Function<CardList, CardListResult2<Card>>() {
                    @Override
                    public CardListResult2<Card> apply(CardList cardList) {
                        cards.addAll(cardList.getItems());
                        offset = start + PAGE_SIZE;
                        return new CardListResult2<>(cards, start, !cardList.getItems().isEmpty());
                    }
                });
    }

    @Override
    public Observable<CardListResult2<Card>> fetchCachedList(CardRequest2 request) {
        // Reports the cards held in memory from index 0, always with more pages assumed; empty
        // before any fetch.
        return Observable.just(new CardListResult2<>(cards, 0, true));
    }

    @Override
    public Observable<CardResult<Card>> observeUpdates() {
        return Observable.just(new CardResult<>(cards, false));
    }
}
