/*
 * Builds a keyword channel page's objects by hand on each inject call and hands three of them to
 * the fragment. The builder takes the config, which must be set before build, since checkNotNull
 * throws on null. inject reads the context and keyword from the config and wires one repository
 * into the refresh, load-more and update steps and the reset and drain use cases. It then builds
 * the card host, adapter and list view around the presenter. Nothing is cached, so each inject
 * call creates a fresh graph.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordRefreshPresenter;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Object graph of a keyword channel page: the keyword's list store, the load steps over it with
 * the keyword's transformer sets, the presenter, the card adapter and the list view.
 */
public final class KeywordChannelComponent {
    private final KeywordPresenterConfig config;

    private KeywordChannelComponent(Builder builder) {
        this.config = Preconditions.checkNotNull(builder.config);
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(KeywordChannelFragment fragment) {
        Context context = config.provideContext();
        KeywordData keywordData = config.provideKeywordData();
        // Each step and use case below receives both schedulers; the reset and drain use cases
        // take main before io, the three steps io before main.
        Scheduler io = Schedulers.io();
        Scheduler main = AndroidSchedulers.mainThread();

        // One repository instance is shared by every step and use case, so they all act on the
        // same repository state.
        FMContentUseCase repository = new FMContentUseCase(new FMContentRemoteSource(), new CardFinder());
        KeywordTransformerProvider transformers = new KeywordTransformerProvider();
        FMContentRefreshPresenter refreshStep = new FMContentRefreshPresenter(repository, io, main);
        // The refresh step gets the full keyword transformer set and the load-more step the basic
        // set; the update step gets none.
        refreshStep.addTransformers(transformers.keywordTransformers(keywordData));
        FMContentPresenter loadMoreStep = new FMContentPresenter(repository, io, main);
        loadMoreStep.addTransformers(transformers.basicKeywordTransformers(keywordData));
        FMContentLoadPresenter updateStep = new FMContentLoadPresenter(repository, io, main);
        KeywordRefreshPresenter refreshPresenter = new KeywordRefreshPresenter(refreshStep, loadMoreStep, updateStep);
        KeywordChannelPresenter presenter = new KeywordChannelPresenter(keywordData, refreshPresenter,
                new StoreResetUseCase(repository, main, io), new StoreDrainUseCase(repository, main, io));

        // The card host is built from the keyword, and its action handler wraps the presenter, so
        // card actions reach the same presenter the fragment receives.
        AdCardPresenter cardHost = new AdCardPresenter(RefreshData.fromKeyword(keywordData), context);
        cardHost.setActionListener(new AdActionHandler2(context, presenter));
        CardListAdapter2 adapter = new CardListAdapter2(cardHost, new CardExposureListener());
        NewsRecyclerViewV2 listView = new NewsRecyclerViewV2(context);
        listView.setNewsLayoutManager(new CrashCatcherLinearLayoutManager(context));
        listView.setNewsAdapter(adapter);

        // The fragment gets the presenter, the list view (through injectEmptyPresenter) and the
        // adapter; the layout manager and adapter are already set on the list view.
        KeywordChannelInjector.injectChannelPresenter(fragment, presenter);
        KeywordChannelInjector.injectEmptyPresenter(fragment, listView);
        KeywordChannelInjector.injectAdapter(fragment, adapter);
    }

    public static final class Builder {
        private KeywordPresenterConfig config;

        private Builder() {
        }

        public Builder presenterConfig(KeywordPresenterConfig config) {
            this.config = config;
            return this;
        }

        public KeywordChannelComponent build() {
            return new KeywordChannelComponent(this);
        }
    }
}
