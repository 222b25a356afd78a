/*
 * Builds a normal channel page's presenter, adapter and list view on each attach call and puts
 * them into the fragment. The module supplies the context, channel data and refresh data. Work
 * runs on the io scheduler and results arrive on the main thread. One repository from
 * ChannelPresenterDelegate.create backs every presenter and use case built here.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Object graph of a normal channel page (NormalChannelFragment): the channel's news list
 * repository (one per channel, kept across pages), the refresh steps over it, the presenter, the
 * card adapter and the list view. ApiService.normalChannelFragmentInjector hands it out.
 */
public final class NormalChannelComponent implements NormalChannelFragmentInjector {
    /** The repositories of the channels, shared by all channel pages. */
    private static final ChannelPresenterCache PRESENTER_CACHE = new ChannelPresenterCache();

    /**
     * Source of the page's context, channel data and refresh data.
     */
    private final ChannelModule module;

    public NormalChannelComponent(ChannelModule module) {
        this.module = module;
    }

    @Override
    public void attach(NormalChannelFragment fragment) {
        Context context = module.provideContext();
        ChannelData channelData = module.provideChannelData();
        RefreshData refreshData = module.provideRefreshData();
        Scheduler io = Schedulers.io();
        Scheduler main = AndroidSchedulers.mainThread();

        // create gets the static PRESENTER_CACHE, which every attach call shares, and a new store,
        // requester, fetcher and finder each time.
        ChannelNewsListRepository repository = ChannelPresenterDelegate.create(channelData, PRESENTER_CACHE,
                new ChannelCacheStore(), new ChannelNewsListRequester(), new ChannelNewsListFetcher(), new CardFinder());
        // The five sub-presenters all wrap the same repository, work on io and deliver on main.
        NormalRefreshPresenter refreshPresenter = new NormalRefreshPresenter(
                new PagedCardPresenter(repository, io, main),
                new CardListPresenter2(repository, io, main),
                new CardDetailPresenter(repository, io, main),
                new CardPresenter2(repository, io, main),
                new CardFeedPresenter(repository, io, main));
        // These constructors take the schedulers as main, then io, the reverse of the presenters
        // above. The argument order decides where each step runs, so keep it when adding one.
        NormalChannelPresenter presenter = new NormalChannelPresenter(channelData,
                new CacheFlushUseCase(repository, main, io),
                new StoreResetUseCase(repository, main, io),
                new StoreDrainUseCase(repository, main, io),
                new ImpressionReporter(io),
                new CacheFlushTask(repository, main, io),
                refreshPresenter);

        // The action listener points back at the page presenter so card actions reach it. The
        // adapter then takes this card host and a new exposure listener.
        AdCardPresenter cardHost = new AdCardPresenter(refreshData, context);
        cardHost.setActionListener(new AdActionHandler2(context, presenter));
        CardListAdapter2 adapter = new CardListAdapter2(cardHost, new CardExposureListener());
        // The layout manager and adapter are set before the hand-over, so the fragment receives a
        // ready list.
        NewsRecyclerViewV2 listView = new NewsRecyclerViewV2(context);
        listView.setNewsLayoutManager(new CrashCatcherLinearLayoutManager(context));
        listView.setNewsAdapter(adapter);

        // Each call sets one fragment member, giving it the presenter, list and adapter wired
        // together above.
        BaseNormalChannelFragmentInjector.injectPresenter(fragment, presenter);
        BaseNormalChannelFragmentInjector.injectRecyclerView(fragment, listView);
        BaseNormalChannelFragmentInjector.injectAdapter(fragment, adapter);
    }
}
