/*
 * List presenter for cards over a ChannelNewsListRepository, extending BaseLoadPresenter.
 * CardListPresenterFactory2 builds it and sets its ChannelItem transformers through
 * CardListPresenterInjector2.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardListPresenter2 extends BaseLoadPresenter<Card, NewsListRequestParams, ChannelItem> {

    public CardListPresenter2(ChannelNewsListRepository repository, Scheduler ioScheduler, Scheduler mainScheduler) {
        super(repository, ioScheduler, mainScheduler);
    }

    /**
     * Only delegates to BaseLoadPresenter.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<ChannelItem, ChannelItem>> transformers) {
        super.setTransformers(transformers);
    }
}
