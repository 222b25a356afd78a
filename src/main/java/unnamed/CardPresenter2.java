/*
 * Card feed presenter over a ChannelNewsListRepository whose transformers act on CardResult<Card>.
 * CardPresenterFactory builds it and sets them through CardPresenterInjector.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardPresenter2 extends BaseCardFeedPresenter {

    public CardPresenter2(ChannelNewsListRepository repository, Scheduler ioScheduler, Scheduler mainScheduler) {
        super(repository, ioScheduler, mainScheduler);
    }

    /**
     * Only delegates to BaseCardFeedPresenter.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
