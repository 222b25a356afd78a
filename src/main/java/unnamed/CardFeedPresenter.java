/*
 * Feed presenter for cards over a ChannelNewsListRepository. CardFeedPresenterFactory builds it
 * and then hands it a ChannelItem transformer set through CardFeedPresenterInjector.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardFeedPresenter extends BaseListPresenter<Card, NewsListRequestParams, ChannelItem> {

    public CardFeedPresenter(ChannelNewsListRepository repository, Scheduler ioScheduler, Scheduler mainScheduler) {
        super(repository, ioScheduler, mainScheduler);
    }

    /**
     * Only delegates to BaseListPresenter.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<ChannelItem, ChannelItem>> transformers) {
        super.setTransformers(transformers);
    }
}
