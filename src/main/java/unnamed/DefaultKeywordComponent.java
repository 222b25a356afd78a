/*
 * Builds every part of a keyword page by hand and pushes the parts into the fragment through the
 * members injector. A Builder takes the config, the constructor checks it, and inject wires the
 * parts in a chain. One FMContentUseCase feeds three load steps, which are bundled into the
 * refresh presenter. That presenter sits under the search presenter, the adapter binds to the
 * search presenter, and the list view shows the adapter. The static inject takes a grid flag so
 * other components can reuse the same wiring.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelsView;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelPresenter;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Object graph of a keyword search page shown as a list: the keyword's list store, the load steps
 * over it with the keyword's transformer sets, the search presenter, the card adapter, the list
 * view and the empty view. The video pages (MicroKeywordComponent, VideoKeywordComponent) build
 * the same graph with a two-column grid.
 */
public final class DefaultKeywordComponent {
    private final KeywordPresenterConfig config;

    private DefaultKeywordComponent(Builder builder) {
        // Throws NullPointerException at build time when module was never called, rather than
        // failing later inside inject.
        this.config = Preconditions.checkNotNull(builder.config);
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(KeywordChannelFragment2 fragment) {
        // false gives a single-column list laid out by CrashCatcherLinearLayoutManager.
        inject(fragment, config, false);
    }

    /**
     * Builds the graph from config and hands its parts to fragment; grid lays the cards out in
     * two columns (KeywordGridAdapter) instead of one list.
     */
    static void inject(KeywordChannelFragment2 fragment, KeywordPresenterConfig config, boolean grid) {
        Context context = config.provideContext();
        KeywordData keywordData = config.provideKeywordData();
        // io runs the loads and main delivers results; note that StoreResetUseCase and
        // StoreDrainUseCase take the pair in the order main, io, unlike the load steps.
        Scheduler io = Schedulers.io();
        Scheduler main = AndroidSchedulers.mainThread();

        // The refresh, load-more and update steps and both store use cases are all given this one
        // instance.
        FMContentUseCase repository = new FMContentUseCase(new FMContentRemoteSource(), new CardFinder());
        KeywordTransformerProvider transformers = new KeywordTransformerProvider();
        FMContentRefreshPresenter refreshStep = new FMContentRefreshPresenter(repository, io, main);
        // Refresh gets the full keyword transformer set and load-more only the basic set; the
        // update step gets none.
        refreshStep.addTransformers(transformers.keywordTransformers(keywordData));
        FMContentPresenter loadMoreStep = new FMContentPresenter(repository, io, main);
        loadMoreStep.addTransformers(transformers.basicKeywordTransformers(keywordData));
        FMContentLoadPresenter updateStep = new FMContentLoadPresenter(repository, io, main);
        KeywordRefreshPresenter refreshPresenter = new KeywordRefreshPresenter(refreshStep, loadMoreStep, updateStep);
        SearchChannelPresenter presenter = new SearchChannelPresenter(keywordData, refreshPresenter,
                new StoreResetUseCase(repository, main, io), new StoreDrainUseCase(repository, main, io),
                new ImpressionReporter(io), new ScrollStateTracker(main, io));

        AdCardPresenter cardHost = new AdCardPresenter(RefreshData.fromKeyword(keywordData), context);
        cardHost.setActionListener(new AdActionHandler2(context, presenter));
        CardListAdapter2 adapter = grid
                ? new KeywordGridAdapter(cardHost, new CardExposureListener())
                : new CardListAdapter2(cardHost, new CardExposureListener());
        // The adapter is bound to the search presenter before any view receives it.
        CardListPresenterBinder.bindPresenter(adapter, presenter);
        NewsRecyclerViewV2 listView = new NewsRecyclerViewV2(context);
        // In grid mode KeywordRecyclerHelper builds the layout manager from the adapter, so the
        // adapter has to exist first.
        listView.setNewsLayoutManager(grid
                ? KeywordRecyclerHelper.createLayoutManager(context, adapter)
                : new CrashCatcherLinearLayoutManager(context));
        listView.setNewsAdapter(adapter);

        KeywordChannelFragmentMembersInjector.injectSearchChannelPresenter(fragment, presenter);
        KeywordChannelFragmentMembersInjector.injectChannelComponent(fragment, listView);
        // The adapter is what the fragment receives as its refresh presenter.
        KeywordChannelFragmentMembersInjector.injectRefreshPresenter(fragment, adapter);
        KeywordChannelFragmentMembersInjector.injectEmptyView(fragment, new EmptyViewWithRecommendChannelsView(context));
        KeywordChannelFragmentMembersInjector.injectEmptyPresenter(fragment, new EmptyViewWithRecommendChannelPresenter());
    }

    public static final class Builder {
        private KeywordPresenterConfig config;

        private Builder() {
        }

        /**
         * Must be called before build, or build throws.
         */
        public Builder module(KeywordPresenterConfig config) {
            this.config = config;
            return this;
        }

        public DefaultKeywordComponent build() {
            return new DefaultKeywordComponent(this);
        }
    }
}
