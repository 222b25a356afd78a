/*
 * Builds a fresh object graph for each Migu TV channel list page by hand, with no generated
 * component doing the work. One ChannelNewsDataSource feeds four loaders, and a refresh presenter
 * combines them. A factory then makes the list presenter from Providers for that refresh presenter
 * and for the module's channel data and classify. A new adapter is set on a new recycler view. The
 * singleton hands out Components, and each Component keeps its ChannelNewsModule and pushes the
 * presenter, adapter and list view into the fragment through the injector on inject.
 */
package unnamed;

import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListRefreshPresenter;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Provider;

/**
 * Makes the components that wire a Migu TV channel list page (MiguTvChannelListFragment) from its
 * module: the list's data source and loaders, its presenter, adapter and list view.
 */
public final class MiguTvComponents {
    private static final MiguTvComponents INSTANCE = new MiguTvComponents();

    private MiguTvComponents() {
    }

    public static MiguTvComponents get() {
        return INSTANCE;
    }

    /** A new component for one page. */
    public Component create(ChannelNewsModule module) {
        return new Component(module);
    }

    /**
     * Builds a new set of the page's objects for each inject call. Loads run on the io scheduler
     * and answer on the main thread.
     */
    public static final class Component {
        private final ChannelNewsModule module;

        private Component(ChannelNewsModule module) {
            this.module = module;
        }

        public void inject(MiguTvChannelListFragment fragment) {
            Scheduler io = Schedulers.io();
            Scheduler main = AndroidSchedulers.mainThread();
            // The refresher and the three loaders all get this one data source, so they share the
            // same fetcher and CardFinder instances.
            ChannelNewsDataSource dataSource = new ChannelNewsDataSource(new ChannelNewsListFetcher2(), new CardFinder());
            // It is final so the anonymous Provider below can capture it; that Provider returns
            // this same instance on every get call instead of building a new one.
            final MiguTvChannelListRefreshPresenter refreshPresenter = new MiguTvChannelListRefreshPresenter(
                    new ChannelNewsCardRefresher(dataSource, io, main),
                    new KeywordListPresenter(dataSource, io, main),
                    new ChannelNewsCardListLoader(dataSource, io, main),
                    new ChannelNewsCardLoader(dataSource, io, main));
            // The channel data and classify Providers read the module on each get call, not once
            // here, so the presenter receives whatever the module returns at the time the factory
            // asks.
            MiguTvChannelListPresenter presenter = MiguTvChannelListPresenterFactory.providePresenter(
                    new Provider<MiguTvChannelListRefreshPresenter>() {
                        @Override
                        public MiguTvChannelListRefreshPresenter get() {
                            return refreshPresenter;
                        }
                    },
                    new Provider<ChannelData>() {
                        @Override
                        public ChannelData get() {
                            return module.getChannelData();
                        }
                    },
                    new Provider<MiguClassify>() {
                        @Override
                        public MiguClassify get() {
                            return module.getMiguClassify();
                        }
                    });
            MiguTvChannelListFragmentInjector.injectPresenter(fragment, presenter);
            // Each inject call makes a new adapter with its own MiguTvPluginLauncher, so two pages
            // never share list state.
            MiguTvChannelAdapter adapter = new MiguTvChannelAdapter(new MiguTvPluginLauncher());
            // The list view is made from the module's context, not from the fragment's own, and it
            // gets its layout manager and the adapter before it is handed over.
            NewsRecyclerViewV2 listView = new NewsRecyclerViewV2(module.getContext());
            listView.setNewsLayoutManager(new CrashCatcherLinearLayoutManager(module.getContext()));
            listView.setNewsAdapter(adapter);
            MiguTvChannelListFragmentInjector.injectAdapter(fragment, adapter);
            MiguTvChannelListFragmentInjector.injectHeaderPresenter(fragment, listView);
        }
    }
}
