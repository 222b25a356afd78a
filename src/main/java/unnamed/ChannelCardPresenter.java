/*
 * Card feed presenter built over a ChannelRefreshCoordinator. That type is a
 * ChannelNewsListRepository subclass, so it passes straight to the CardFeedPresenter constructor.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class ChannelCardPresenter extends CardFeedPresenter {

    public ChannelCardPresenter(ChannelRefreshCoordinator repository, Scheduler ioScheduler, Scheduler mainScheduler) {
        super(repository, ioScheduler, mainScheduler);
    }

    /**
     * Only delegates to CardFeedPresenter.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<ChannelItem, ChannelItem>> transformers) {
        super.setTransformers(transformers);
    }

}
