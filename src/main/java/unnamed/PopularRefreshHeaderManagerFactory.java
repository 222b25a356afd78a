package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularRefreshPresenter;

/**
 * Every provide() call builds a new manager, and with it new header views.
 */
public final class PopularRefreshHeaderManagerFactory implements iby {
    private final ids<PopularRefreshPresenter> refreshPresenterProvider;

    private final ids<ChannelData> channelDataProvider;

    private final ids<Context> contextProvider;

    public PopularRefreshHeaderManagerFactory(ids<PopularRefreshPresenter> refreshPresenterProvider, ids<ChannelData> channelDataProvider, ids<Context> contextProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.channelDataProvider = channelDataProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object b() {
        return provide();
    }

    public PopularRefreshHeaderManager provide() {
        return provideHeaderManager(refreshPresenterProvider, channelDataProvider, contextProvider);
    }

    public static PopularRefreshHeaderManager provideHeaderManager(ids<PopularRefreshPresenter> refreshPresenterProvider, ids<ChannelData> channelDataProvider, ids<Context> contextProvider) {
        // The manager builds its header views with this Context, so the Context must be usable for
        // creating views.
        return new PopularRefreshHeaderManager(refreshPresenterProvider.b(), channelDataProvider.b(), contextProvider.b());
    }

    public static PopularRefreshHeaderManagerFactory create(ids<PopularRefreshPresenter> refreshPresenterProvider, ids<ChannelData> channelDataProvider, ids<Context> contextProvider) {
        return new PopularRefreshHeaderManagerFactory(refreshPresenterProvider, channelDataProvider, contextProvider);
    }
}
