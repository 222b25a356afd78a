/*
 * Builds the popular channel page's objects by hand from one ChannelModule and hands the
 * presenter, list view and adapter to the fragment. Builder.injectMembers runs the private
 * constructor and then injectMembers. That method makes a single repository that every load step
 * and use case shares. It wraps the four steps in one refresh presenter, which both the header
 * manager and the page presenter receive.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Preconditions;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.PopularRecyclerView;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Object graph of the popular (recommend) channel page: its news list repository, the load steps
 * over it with the channel's transformer sets, the refresh header manager, the presenter, the
 * card adapter and the list view. Each injection builds a new graph.
 */
public final class DaggerAccountModuleComp {
    private final ChannelModule channelModule;

    private DaggerAccountModuleComp(Builder builder) {
        // Throws NullPointerException here if the builder was never given a module, because
        // Builder.channelModule accepts null.
        this.channelModule = Preconditions.checkNotNull(builder.channelModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    public void injectMembers(PopularChannelFragment fragment) {
        // The module supplies only the context, channel data and refresh data; every other object
        // is constructed below.
        Context context = channelModule.provideContext();
        ChannelData channelData = channelModule.provideChannelData();
        RefreshData refreshData = channelModule.provideRefreshData();
        // These are RxJava's shared schedulers, passed to every step and use case built below.
        Scheduler io = Schedulers.io();
        Scheduler main = AndroidSchedulers.mainThread();

        // This one repository instance is handed to all four load steps and all three use cases,
        // so they work on the same object.
        NewsListPresenter repository = new NewsListPresenter(new BestNewsRefreshPolicy(), new NewsListRequester(),
                new ChannelCardsLoader(), new CardFinder());
        // One transformer module gives each step its own set, built for this channel's data: batch
        // for the cache step, default for refresh, feed for load-more and card for update.
        ChannelTransformerModule3 transformers = new ChannelTransformerModule3();
        // Each step subscribes on io and reports on the main thread.
        TransformedNewsPresenter cachePresenter = new TransformedNewsPresenter(repository, io, main);
        cachePresenter.addTransformers(transformers.getBatchTransformers(channelData));
        PlainNewsPresenter refreshStep = new PlainNewsPresenter(repository, io, main);
        refreshStep.addTransformers(transformers.getDefaultTransformers(channelData));
        TransformedBestNewsPresenter loadMoreStep = new TransformedBestNewsPresenter(repository, io, main);
        loadMoreStep.addTransformers(transformers.getFeedTransformers(channelData));
        ContentTransformedPresenter updateStep = new ContentTransformedPresenter(repository, io, main);
        updateStep.addTransformers(transformers.getCardTransformers(channelData));
        // The same refresh presenter goes to the header manager and to the page presenter, so both
        // drive one set of steps.
        PopularRefreshPresenter refreshPresenter = new PopularRefreshPresenter(cachePresenter, refreshStep,
                loadMoreStep, updateStep);
        PopularRefreshHeaderManager headerManager = new PopularRefreshHeaderManager(refreshPresenter, channelData, context);
        // Unlike the load steps, the two store use cases and the flush use case take the main
        // scheduler before io.
        PopularChannelPresenter presenter = new PopularChannelPresenter(channelData,
                new CacheFlushUseCase(repository, main, io),
                new StoreResetUseCase(repository, main, io),
                new StoreDrainUseCase(repository, main, io),
                new ImpressionReporter(io),
                refreshPresenter,
                headerManager);

        // The card host reports actions to the page presenter through AdActionHandler2, so the
        // presenter has to be built before this line.
        AdCardPresenter cardHost = new AdCardPresenter(refreshData, context);
        cardHost.setActionListener(new AdActionHandler2(context, presenter));
        CardListAdapter2 adapter = new CardListAdapter2(cardHost, new CardExposureListener());
        // The layout manager and the adapter are set before the view is handed to the fragment.
        NewsRecyclerViewV2 listView = new PopularRecyclerView(context);
        listView.setNewsLayoutManager(new CrashCatcherLinearLayoutManager(context));
        listView.setNewsAdapter(adapter);

        // Injection comes last, after everything is wired, so the fragment only receives complete
        // objects.
        BaseNormalChannelFragmentInjector.injectPresenter(fragment, presenter);
        BaseNormalChannelFragmentInjector.injectRecyclerView(fragment, listView);
        BaseNormalChannelFragmentInjector.injectAdapter(fragment, adapter);
    }

    public static final class Builder {
        private ChannelModule channelModule;

        private Builder() {
        }

        public Builder channelModule(ChannelModule channelModule) {
            this.channelModule = channelModule;
            return this;
        }

        /**
         * Builds the graph for the module given and injects the page with it.
         */
        public void injectMembers(PopularChannelFragment fragment) {
            // Each call creates a new component from the module currently set on the builder.
            new DaggerAccountModuleComp(this).injectMembers(fragment);
        }
    }
}
