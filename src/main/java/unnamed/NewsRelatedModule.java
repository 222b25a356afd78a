/*
 * Holds one news page's arguments and builds that page's related presenter and its three loaders.
 * Each loader method wraps a HotSubjectCardSource with an io and a main scheduler.
 * providePresenter joins the loaders and two store use cases with the saved page values. Whether
 * the loaders share one source depends on how the source is bound, not on this class.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;
import com.wellatro.news.ui.newsmain.NewsRelatedPresenter;

import io.reactivex.Scheduler;

/**
 * 新闻页相关module
 */
public class NewsRelatedModule {

    /**
     * The view and card are handed unchanged to every presenter this module builds.
     */
    private final NewsRelatedContract.View2 view;
    private final Card card;
    /**
     * Set only in the constructor and read only by providePresenter.
     */
    private String channelId;
    private String docId;
    private String extra;
    private int sourceType;

    public NewsRelatedModule(@NonNull NewsRelatedContract.View2 view,
                             @NonNull Card card,
                             @NonNull String channelId,
                             String docId,
                             String extra,
                             int sourceType) {
        this.view = view;
        this.card = card;
        this.channelId = channelId;
        this.docId = docId;
        this.extra = extra;
        this.sourceType = sourceType;
    }

    /**
     * Builds a new presenter on each call. Arguments reach it in this order: view, card, the three
     * loaders, the reset and drain use cases, then channelId, docId, extra and sourceType.
     */
    public NewsRelatedContract.Presenter providePresenter(BaseLoadPresenter<Card, RelatedRequestParams, HotSubjectResult> initialLoader,
                                                   BaseRefreshPresenter<Card, RelatedRequestParams, HotSubjectResult> pagingLoader,
                                                   BaseListPresenter<Card, RelatedRequestParams, HotSubjectResult> cacheLoader,
                                                   StoreResetUseCase storeResetUseCase,
                                                   StoreDrainUseCase storeDrainUseCase) {
        return new NewsRelatedPresenter(view, card, initialLoader, pagingLoader, cacheLoader,
                storeResetUseCase, storeDrainUseCase, channelId, docId, extra, sourceType);
    }

    /**
     * Returns a new BaseLoadPresenter over the given source on each call.
     */
    public BaseLoadPresenter<Card, RelatedRequestParams, HotSubjectResult> provideInitialLoader(HotSubjectCardSource source,
                                                                                           Scheduler ioScheduler,
                                                                                           Scheduler mainScheduler) {
        return new BaseLoadPresenter<>(source, ioScheduler, mainScheduler);
    }

    /**
     * Returns a new BaseRefreshPresenter over the given source on each call.
     */
    public BaseRefreshPresenter<Card, RelatedRequestParams, HotSubjectResult> providePagingLoader(HotSubjectCardSource source,
                                                                                             Scheduler ioScheduler,
                                                                                             Scheduler mainScheduler) {
        return new BaseRefreshPresenter<>(source, ioScheduler, mainScheduler);
    }

    /**
     * Returns a new BaseListPresenter over the given source on each call.
     */
    public BaseListPresenter<Card, RelatedRequestParams, HotSubjectResult> provideCacheLoader(HotSubjectCardSource source,
                                                                                         Scheduler ioScheduler,
                                                                                         Scheduler mainScheduler) {
        return new BaseListPresenter<>(source, ioScheduler, mainScheduler);
    }
}
