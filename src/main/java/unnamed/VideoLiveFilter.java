/*
 * Consumer that edits a task's card list in place, keeping only VideoLiveCard entries with a
 * non-empty id.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import io.reactivex.functions.Consumer;

import java.util.List;

public class VideoLiveFilter implements Consumer<ChannelNewsTask> {
    @Override
    public void accept(ChannelNewsTask task) throws Exception {
        removeInvalidCards(task);
    }

    public void removeInvalidCards(ChannelNewsTask task) throws Exception {
        List<Card> cards = task.getCards();
        if (cards != null) {
            // Walking from the end means remove(i) shifts only entries already checked, so none is
            // skipped. A null entry fails the instanceof test and is removed.
            for (int i = cards.size() - 1; i >= 0; i--) {
                Card card = cards.get(i);
                if (!(card instanceof VideoLiveCard) || StringUtils.isEmpty(card.id)) {
                    cards.remove(i);
                }
            }
        }
    }
}
