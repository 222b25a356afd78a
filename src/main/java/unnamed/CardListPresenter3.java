/*
 * Presenter for paged card batches that passes its coordinator and both schedulers straight to
 * PagedLoadPresenter.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardListPresenter3 extends PagedLoadPresenter<Card> {
    public CardListPresenter3(ChannelRefreshCoordinator presentationComponent, Scheduler backgroundScheduler, Scheduler uiScheduler) {
        super(presentationComponent, backgroundScheduler, uiScheduler);
    }

    /**
     * Adds no behaviour and hands the same set to the superclass; CardListPresenterInjector3 calls
     * it after construction.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
