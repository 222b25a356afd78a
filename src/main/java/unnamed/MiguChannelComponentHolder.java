package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelRefreshPresenter;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Makes the components that wire the Migu TV channel page (MiguChannelFragment): the channel's
 * presenter, the classify column's adapter and the list view.
 */
public final class MiguChannelComponentHolder {
    private static final MiguChannelComponentHolder INSTANCE = new MiguChannelComponentHolder();

    private MiguChannelComponentHolder() {
    }

    public static MiguChannelComponentHolder getInstance() {
        return INSTANCE;
    }

    /** A new component for one page. */
    public MiguChannelComponent createComponent(MiguChannelModule module) {
        return new MiguChannelComponent(module);
    }

    /**
     * Builds a new set of the page's objects for each inject call. Loads run on the io scheduler
     * and answer on the main thread.
     */
    public static final class MiguChannelComponent {
        private final MiguChannelModule module;

        private MiguChannelComponent(MiguChannelModule module) {
            this.module = module;
        }

        public void inject(MiguChannelFragment fragment) {
            Scheduler io = Schedulers.io();
            Scheduler main = AndroidSchedulers.mainThread();
            ChannelNewsDataSource dataSource = new ChannelNewsDataSource(new ChannelNewsListFetcher2(), new CardFinder());
            MiguTvChannelRefreshPresenter refreshPresenter = new MiguTvChannelRefreshPresenter(
                    new ChannelNewsCardRefresher(dataSource, io, main),
                    new ChannelNewsCardListLoader(dataSource, io, main));
            MiguChannelFragmentInjector.injectPresenter(fragment,
                    new MiguTvChannelPresenter(module.getChannelData(), refreshPresenter));
            MiguChannelClassifyAdapter adapter = new MiguChannelClassifyAdapter(new MiguClassifyActionHelper());
            NewsRecyclerViewV2 listView = new NewsRecyclerViewV2(module.getContext());
            listView.setNewsLayoutManager(new CrashCatcherLinearLayoutManager(module.getContext()));
            listView.setNewsAdapter(adapter);
            MiguChannelFragmentInjector.injectAdapter(fragment, adapter);
            MiguChannelFragmentInjector.injectRecyclerView(fragment, listView);
        }
    }
}
