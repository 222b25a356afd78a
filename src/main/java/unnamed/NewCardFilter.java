/*
 * Next-page transformer that checks the task succeeded, keeps video-live cards with an id, removes
 * cards whose id is already in the shared list, and appends the rest to it. The steps run in this
 * order for each task, so duplicates are judged against the list as it stood before this page was
 * added.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

public class NewCardFilter implements ObservableTransformer<ChannelNewsTask, ChannelNewsTask> {

    private final List<Card> cards;

    public NewCardFilter(List<Card> cards) {
        this.cards = cards;
    }

    @Override
    public ObservableSource<ChannelNewsTask> apply(Observable<ChannelNewsTask> upstream) {
        return upstream.doOnNext(new TaskResultChecker())
                .doOnNext(new VideoLiveFilter())
                .doOnNext(new Consumer<ChannelNewsTask>() {
                    @Override
                    public void accept(ChannelNewsTask task) throws Exception {
                        removeExistingCards(task);
                    }

                    // Compares ids with TextUtils.equals, which treats two null ids as equal.
                    // Example: held ids [a, b] and page ids [b, c] leave [c] in the task. Null
                    // entries in the page are skipped and kept. The scan is nested, so its cost
                    // grows with page size times held size.
                    public void removeExistingCards(ChannelNewsTask task) {
                        if (task.getCards() == null) {
                            return;
                        }

                        for (Iterator<Card> iterator = task.getCards().iterator(); iterator.hasNext(); ) {
                            Card next = iterator.next();
                            if (next == null) {
                                continue;
                            }
                            boolean duplicated = false;
                            for (Card c : cards) {
                                if (c != null && TextUtils.equals(c.id, next.id)) {
                                    duplicated = true;
                                    break;
                                }
                            }

                            if (duplicated) {
                                iterator.remove();
                            }

                        }
                    }
                })
                .doOnNext(new Consumer<ChannelNewsTask>() {
                    @Override
                    public void accept(ChannelNewsTask task) throws Exception {
                        addNewCards(task);
                    }

                    // Appends to the same list object the loader holds, so the loader's next
                    // result includes these cards. Unlike the refresh path, an empty page is not
                    // rejected here and simply adds nothing.
                    public void addNewCards(ChannelNewsTask task) {
                        if (task.getCards() != null) {
                            cards.addAll(task.getCards());
                        }
                    }
                });
    }
}
