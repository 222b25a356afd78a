/*
 * Serves Migu program list pages from the inherited cards store. fetchList asks the API for 30
 * items from offset 0, validates the response, expands it into cards, and emits one page with
 * hasMore false. fetchCachedList emits the current cards without a network call, and fetchNextPage
 * completes empty, so no paging happens.
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class ChannelNewsListRepository2 extends CardListStore implements RequestHandler {
  private final ChannelNewsListApi api;

  @Override
  public Observable fetchCachedList(CardRequest2 cardRequest2) {
    // Each entry point casts its argument, so passing any other CardRequest2 fails with
    // ClassCastException.
    return requestCached((ChannelNewsRequest) cardRequest2);
  }

  @Override
  public Observable fetchNextPage(CardRequest2 cardRequest2) {
    return requestPrevious((ChannelNewsRequest) cardRequest2);
  }

  @Override
  public Observable fetchList(CardRequest2 cardRequest2) {
    return requestPage((ChannelNewsRequest) cardRequest2);
  }

  protected ChannelNewsListRepository2(ChannelNewsListApi api, CardFinder cardFinder) {
    super(cardFinder);
    this.api = api;
  }


  public Observable<NewsListPage> requestPage(ChannelNewsRequest request) {
    // The doOnNext steps run in order, and an exception from any of them ends the stream with an
    // error before a page is emitted.
    return api.fetchNewsList(request, 0, 30)
            .doOnNext(new ResponseStatusValidator<FetchNewsListResponse>())
            .doOnNext(new EmptyDataValidator<FetchNewsListResponse>())
            .doOnNext(new CardExpander<FetchNewsListResponse>(cards))
            .flatMap(new Function<FetchNewsListResponse, ObservableSource<NewsListPage>>() {
              @Override
              public ObservableSource<NewsListPage> apply(FetchNewsListResponse response) throws Exception {
                // Emits the cards field with hasMore false, so the list asks for no further pages.
                return Observable.just(new NewsListPage(cards, false));
              }
            });
  }

  public Observable<NewsListPage> requestPrevious(ChannelNewsRequest request) {
    return Observable.empty();
  }

  public Observable<NewsListPage> requestCached(ChannelNewsRequest request) {
    return Observable.just(new NewsListPage(cards, false));
  }
}
