/*
 * Filters each emitted card list in place down to video live cards whose isValid() returns true,
 * and passes the same response object downstream.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;

public class VideoLiveFilter2<Response extends ListResponse<Card>> implements ObservableTransformer<Response, Response> {

  @Override
  public ObservableSource<Response> apply(Observable<Response> upstream) {
    return upstream.doOnNext(new Consumer<Response>() {
      @Override
      public void accept(Response response) throws Exception {
        removeInvalidLiveCards(response);
      }

      /**
       * 去掉不合法的或者非直播卡片
       */
      public void removeInvalidLiveCards(Response response) {
        // Removal goes through the iterator so the list can shrink while it is walked; the cards
        // list must support remove.
        Iterator<Card> iterator = response.cards.iterator();
        while (iterator.hasNext()) {
          Card c = iterator.next();
          // Cards that are not live cards are dropped too, so ads and other types never get past
          // this filter.
          boolean isLiveCard = c instanceof VideoLiveCard;
          boolean isInvalidLiveCard = false;
          if (isLiveCard) {
            VideoLiveCard card = (VideoLiveCard) c;
            // 去掉无效的卡片
            isInvalidLiveCard = !card.isValid();
          }
          if (!isLiveCard || isInvalidLiveCard) {
            // remove
            iterator.remove();
          }
        }
      }
    });

  }
}
