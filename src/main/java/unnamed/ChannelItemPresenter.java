/*
 * Presenter for a single channel item that passes its coordinator and both schedulers straight to
 * CardDetailPresenter.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class ChannelItemPresenter extends CardDetailPresenter {
    public ChannelItemPresenter(ChannelRefreshCoordinator presentationComponent, Scheduler backgroundScheduler, Scheduler uiScheduler) {
        super(presentationComponent, backgroundScheduler, uiScheduler);
    }

    /**
     * Hands the ChannelItem set to the superclass unchanged; ChannelItemPresenterInjector calls it
     * after construction.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<ChannelItem, ChannelItem>> transformers) {
        super.setTransformers(transformers);
    }
}
