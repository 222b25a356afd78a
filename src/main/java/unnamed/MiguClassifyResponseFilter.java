/*
 * An RxJava consumer that edits a paged response in place. When the response is a CardList with a
 * non-null card list, it walks the cards and removes each MiguClassify card that
 * shouldHideClassify rejects. Removal goes through the list's iterator, so cards can be dropped
 * during the walk without a ConcurrentModificationException.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguClassify;

import io.reactivex.functions.Consumer;

import java.util.Iterator;

public class MiguClassifyResponseFilter<T extends PagedList> implements Consumer<T> {

    @Override
    public void accept(T t) throws Exception {
        filterResponse(t);
    }

    public void filterResponse(T t) throws Exception{
        if (t instanceof CardList && ((CardList) t).cards != null) {
            Iterator<Card> cardIterator = ((CardList) t).cards.iterator();
            while (cardIterator.hasNext()) {
                Card card = cardIterator.next();
                if (card instanceof MiguClassify && shouldHideClassify((MiguClassify) card)) {
                    cardIterator.remove();
                }
            }
        }
    }

    // Long-video classifies are hidden while the live plugin still needs an update
    private boolean shouldHideClassify(MiguClassify classify) {
        boolean isZBPlugin = classify.isLongVideoType();
        // The plugin check runs only for long-video cards, because && stops early for any other
        // card.
        return isZBPlugin && PluginDownloadManager.isPluginUpdateNeeded("zhiboplug", 140, false);
    }
}
