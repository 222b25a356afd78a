/*
 * Filters each emitted card list in place so only advertisement cards and video live cards remain,
 * and passes the same response object downstream with fewer cards.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;

public class AdAndLiveFilter<Response extends ListResponse<Card>> implements ObservableTransformer<Response, Response> {
  @Override
  public ObservableSource<Response> apply(Observable<Response> upstream) {
    // doOnNext mutates the list as a side effect instead of mapping to a new response, so anything
    // else holding this response's cards list sees the removals too.
    return upstream.doOnNext(new Consumer<Response>() {
      @Override
      public void accept(Response response) throws Exception {
        removeNonAdNonLiveCards(response);
      }

      /**
       * 只保留广告和视频直播
       */
      public void removeNonAdNonLiveCards(Response response) {
        Iterator<Card> iterator = response.cards.iterator();
        while (iterator.hasNext()) {
          Card c = iterator.next();
          boolean isAd = c instanceof AdvertisementCard;
          boolean isLiveCard = c instanceof VideoLiveCard;
          if (!isAd && !isLiveCard) {
            // remove
            iterator.remove();
          }
        }
      }
    });
  }
}
