/*
 * Refresh presenter for cards backed by PushNewsPagingLoader, which it passes with the io and ui
 * schedulers to BaseRefreshPresenter.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class PushNewsPagingPresenter extends BaseRefreshPresenter<Card, CardRequest2, CardListResult2<Card>> {

    /**
     * The loader becomes the base presenter's request handler, with queries on ioScheduler and
     * results on uiScheduler.
     */
    public PushNewsPagingPresenter(PushNewsPagingLoader loader, Scheduler ioScheduler, Scheduler uiScheduler) {
        super(loader, ioScheduler, uiScheduler);
    }

    /**
     * Only delegates to the base method; the override adds no behaviour.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
