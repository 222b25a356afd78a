/*
 * Loads a channel's news list page by page and keeps the inherited cards list current. Each load
 * records the channel info, fetches a page through NewsListRequester, merges it into cards with a
 * pipeline, then runs side steps that write the cache and insert settings, tip, interest and
 * sticky-interest cards. The response is then paired with its request, handled, reported through
 * onCardsUpdated and turned into one ChannelItem. insertAdCard places the floating ad card into a
 * given list.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class NewsListPresenter extends NewsListRepositoryBase<NewsListRequest> {
  /**
   * Issues the page requests for both load methods.
   */
  private final NewsListRequester loader;

  public NewsListPresenter(
          BestNewsRefreshPolicy refreshPolicy, NewsListRequester loader, ChannelCardsLoader cardsSource, CardFinder dataStore) {
    super(dataStore, refreshPolicy, cardsSource);
    this.loader = loader;
  }


  @Override
  public Observable fetchList(CardRequest2 request) {
    NewsListRequest newsListRequest = (NewsListRequest) request;
    return loadFirstPage(newsListRequest);
  }

  public Observable<ChannelItem> loadFirstPage(NewsListRequest request) {
    // Called before the page request is built, so the channel info it records is in place when the
    // chain runs.
    setChannelInfo(request.channel, request.groupId, request.groupFromId, request.sourceType);
    // The doOnNext steps run in the written order for each response; zipWith pairs it with a
    // single-item source, so at most one ChannelItem comes out per load.
    return loader.loadFirstPage(request)
            .compose(new BasicListPipeline<>(cards))
            .doOnNext(new ChannelCacheWriter<NewsListResponse<Card>>(request.channel.id, request.channel.fromId, request.groupId, request.groupFromId))
            .doOnNext(new HomePageSettingInserter(request.groupFromId, request.channel.fromId, cards, true))
            .doOnNext(new ChannelTipPoster(request.channel.fromId, true, request.everyDayHistory))
            .doOnNext(new InterestCardInserter(request, cards))
            .doOnNext(new StickyInterestCardInserter(cards))
            .zipWith(Observable.just(request), getRequestZipper())
            .flatMap(new Function<NewsListResponse<Card>, ObservableSource<ChannelItem>>() {
              @Override
              public ObservableSource<ChannelItem> apply(NewsListResponse<Card> response) throws Exception {
                // The response must be a ChannelNewsTask, as the cast for getRefreshTip below
                // assumes; the first page is marked as a refresh and carries the new count, tip
                // and history flag.
                handleResponse(response);
                onCardsUpdated(cards);
                return Observable.just(
                        ChannelItem.builder()
                                .channel(channel)
                                .cards(cards)
                                .refresh(true)
                                .newCount(response.getNewCount())
                                .refreshTip(((ChannelNewsTask) response).getRefreshTip())
                                .everydayHistory(request.everyDayHistory)
                                .build());
              }
            });
  }

  @Override
  public Observable<ChannelItem> loadNextPage(final NewsListRequest request) {
    setChannelInfo(request.channel, request.groupId, request.groupFromId, request.sourceType);
    // With the offset taken from inherited state, an offset of 30 requests items 30 to 45; unlike
    // the first page, the result carries only noMoreData, the negation of hasMore.
    int offset = getOffset();
    return loader.loadPage(request, offset, 15)
            .compose(new ListPipeline<>(cards))
            .doOnNext(new ChannelCacheWriter<NewsListResponse<Card>>(request.channel.id, request.channel.fromId, request.groupId, request.groupFromId))
            .doOnNext(new InterestCardRepositioner(offset, cards))
            .zipWith(Observable.just(request), getRequestZipper())
            .flatMap(new Function<NewsListResponse<Card>, ObservableSource<ChannelItem>>() {
              @Override
              public ObservableSource<ChannelItem> apply(NewsListResponse<Card> response) throws Exception {
                handleResponse(response);
                onCardsUpdated(cards);
                return Observable.just(
                        ChannelItem.builder()
                                .channel(channel)
                                .cards(cards)
                                .noMoreData(!response.hasMore())
                                .build());
              }
            });
  }

  @Override
  protected void insertAdCard(List<Card> cards) {
    AdvertisementCard advertisementCard = FloatingAdState.getInstance().getAdCard();
    if (advertisementCard != null) {
      int indexInFeed = findAdIndex(cards);
      if (indexInFeed != -1) {
        cards.add(indexInFeed, advertisementCard);
      }
    }
  }

  // Takes out an ad already among the first five cards and returns its place;
  // otherwise returns the place two cards after the last full card, or -1 past the end.
  private int findAdIndex(List<Card> cards) {
    int existingAdIndex = 0;
    int lastFullCardIndex = 0;
    while (true) {
      if (existingAdIndex >= cards.size() || existingAdIndex >= 5) {
        existingAdIndex = -1;
        break;
      }
      Card card = cards.get(existingAdIndex);
      if (card instanceof AdvertisementCard) {
        break;
      }
      // Cards with the 8 bit set in tag move lastFullCardIndex forward; it stays 0 when none of
      // the scanned cards has it.
      if ((card.tag & 8) == 8) {
        lastFullCardIndex = existingAdIndex;
      }
      existingAdIndex++;
    }

    // Worked case: six cards with no ad and the 8 bit on cards 0 and 3 give lastFullCardIndex 3
    // and insertIndex 5; with only five cards, 3 + 2 is not below 5, so -1. The size used is the
    // one before any removal.
    int insertIndex = lastFullCardIndex + 2 < cards.size() ? lastFullCardIndex + 2 : -1;
    if (existingAdIndex != -1) {
      // An ad found at index 2 is removed here and 2 is returned, so insertAdCard puts the
      // floating ad into the same place.
      cards.remove(existingAdIndex);
    }
    return existingAdIndex == -1 ? insertIndex : existingAdIndex;
  }
}
