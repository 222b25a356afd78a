/*
 * Presenter for reading-history data, built from a PushNewsPagingLoader and two schedulers, with
 * card-list transformers set after construction.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class ReadingHistoryDataPresenter extends BasePlainNewsPresenter<Card, CardRequest2, CardListResult2<Card>> {
    public ReadingHistoryDataPresenter(PushNewsPagingLoader model,
                                       Scheduler mainScheduler, Scheduler ioScheduler) {
        super(model, mainScheduler, ioScheduler);
    }

    /**
     * Forwards the set to the base class unchanged.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>> transformers) {
        super.setTransformers(transformers);
    }

}
