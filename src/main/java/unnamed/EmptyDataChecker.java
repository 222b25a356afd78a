/*
 * Consumer that throws NullDataException with an empty message when a task's card list is null or
 * empty, ending the stream there. In CardSyncTransformer it runs after the video-live filter, so
 * it tests what is left after filtering.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.functions.Consumer;

import java.util.List;

public class EmptyDataChecker implements Consumer<ChannelNewsTask> {
    @Override
    public void accept(ChannelNewsTask task) throws Exception {
        checkNotEmpty(task);
    }

    public void checkNotEmpty(ChannelNewsTask task) throws Exception {
        List<Card> cards = task.getCards();
        if (cards == null || cards.isEmpty()) {
            throw new NullDataException("");
        }
    }
}
