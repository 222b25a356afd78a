/*
 * Filters the shared card list in place so that only VideoLiveCard entries remain. It works on the
 * list given to the constructor, not on the response passed to accept.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

public class VideoLiveFilter3<NewsListApi extends CardListResponse<GenericCard>, GenericCard extends Card> implements Consumer<NewsListApi> {

    List<GenericCard> cards;

    @Override
    public void accept(NewsListApi newsListApi) throws Exception {
        filterVideoLiveCards(newsListApi);
    }

    public VideoLiveFilter3(List<GenericCard> cards) {
        this.cards = cards;
    }

    public void filterVideoLiveCards(NewsListApi newsListApi) throws Exception {
        List<GenericCard> cards = this.cards;
        //Keep only video live cards
        if (cards != null) {
            // Removal goes through the iterator, which avoids the ConcurrentModificationException
            // that removing from the list inside the loop would raise; a null list is left alone.
            Iterator<GenericCard> iterator = cards.iterator();
            while (iterator.hasNext()) {
                GenericCard next = iterator.next();
                if (!(next instanceof VideoLiveCard)) {
                    iterator.remove();
                }
            }
        }
    }
}
