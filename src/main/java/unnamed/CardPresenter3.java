/*
 * Presenter for single card results that passes its coordinator and both schedulers straight to
 * CardPresenter2.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardPresenter3 extends CardPresenter2 {
    public CardPresenter3(ChannelRefreshCoordinator presentationComponent, Scheduler backgroundScheduler, Scheduler uiScheduler) {
        super(presentationComponent, backgroundScheduler, uiScheduler);
    }

    /**
     * Hands the same CardResult set to the superclass; CardPresenterInjector2 calls it after
     * construction.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
