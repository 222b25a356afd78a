package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Refresh presenter over cards. Its transformers are set after construction by
 * CardDetailPresenterInjector.
 * <p>
 * Built from a UgcRepository it is a loading presenter, not a refreshing one, with the same
 * request and result types as CardListPresenter.
 */
public class CardDetailPresenter extends BaseRefreshPresenter<Card, NewsListRequestParams, ChannelItem> {
    /**
     * Set by the UgcRepository constructor: each run then loads the first page.
     */
    private final boolean loadsFirstPage;

    public CardDetailPresenter(ChannelNewsListRepository repository, Scheduler ioScheduler, Scheduler mainScheduler) {
        super(repository, ioScheduler, mainScheduler);
        this.loadsFirstPage = false;
    }

    @SuppressWarnings("unchecked")
    public CardDetailPresenter(UgcRepository dataSource,
                               Scheduler subscribeScheduler,
                               Scheduler observeScheduler) {
        super((RequestHandler) dataSource, subscribeScheduler, observeScheduler);
        this.loadsFirstPage = true;
    }

    @Override
    protected Observable<ChannelItem> buildObservable(NewsListRequestParams request) {
        return loadsFirstPage ? repository.fetchList(request) : super.buildObservable(request);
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
