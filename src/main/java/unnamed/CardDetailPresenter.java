package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Refresh presenter over cards. Its transformers are set after construction by
 * CardDetailPresenterInjector.
 * <p>
 * Built from a UgcRepository it also loads that list's first page (loadFirstPage), with the same
 * request and result types as CardListPresenter.
 */
public class CardDetailPresenter extends BaseRefreshPresenter<Card, NewsListRequestParams, ChannelItem> {
    public CardDetailPresenter(ChannelNewsListRepository repository, Scheduler ioScheduler, Scheduler mainScheduler) {
        super(repository, ioScheduler, mainScheduler);
    }

    @SuppressWarnings("unchecked")
    public CardDetailPresenter(UgcRepository dataSource,
                               Scheduler subscribeScheduler,
                               Scheduler observeScheduler) {
        super((RequestHandler) dataSource, subscribeScheduler, observeScheduler);
    }

    /**
     * The first page of the UgcRepository's list, for a presenter built from one.
     */
    @SuppressWarnings("unchecked")
    public void loadFirstPage(CardRequest request, Observer<CardListResult<Card>> observer) {
        run((Observable) ((RequestHandler) repository).fetchList(request), (Observer) observer);
    }

    /**
     * Only delegates. Transformers arrive after construction through CardDetailPresenterInjector;
     * from a UgcRepository they act on CardListResult&lt;Card&gt;.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<ChannelItem, ChannelItem>> transformers) {
        super.setTransformers(transformers);
    }
}
