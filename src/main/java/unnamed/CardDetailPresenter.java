package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Refresh presenter over cards. Its transformers are set after construction by
 * CardDetailPresenterInjector.
 */
public class CardDetailPresenter extends BaseRefreshPresenter<Card, NewsListRequestParams, ChannelItem> {

    public CardDetailPresenter(ChannelNewsListRepository repository, Scheduler ioScheduler, Scheduler mainScheduler) {
        super(repository, ioScheduler, mainScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ChannelItem, ChannelItem>> transformers) {
        super.setTransformers(transformers);
    }
}
