/*
 * Supplies a PopularRefreshHeaderManager built from a PopularRefreshPresenter, ChannelData and
 * Context, each read from its provider at call time. get, provide and the static
 * provideHeaderManager all end in one constructor call, so every call builds a new manager with
 * its own header views.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularRefreshPresenter;

public final class PopularRefreshHeaderManagerFactory implements Factory {
    private final Provider<PopularRefreshPresenter> refreshPresenterProvider;

    private final Provider<ChannelData> channelDataProvider;

    private final Provider<Context> contextProvider;

    public PopularRefreshHeaderManagerFactory(Provider<PopularRefreshPresenter> refreshPresenterProvider, Provider<ChannelData> channelDataProvider, Provider<Context> contextProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.channelDataProvider = channelDataProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Typed as Object for the raw Factory; provide returns the same value typed.
     */
    @Override
    public Object get() {
        return provide();
    }

    public PopularRefreshHeaderManager provide() {
        return provideHeaderManager(refreshPresenterProvider, channelDataProvider, contextProvider);
    }

    public static PopularRefreshHeaderManager provideHeaderManager(Provider<PopularRefreshPresenter> refreshPresenterProvider, Provider<ChannelData> channelDataProvider, Provider<Context> contextProvider) {
        // The manager's constructor reads channelData.channel.fromId and builds views on the
        // Context, so a null ChannelData or channel fails here.
        return new PopularRefreshHeaderManager(refreshPresenterProvider.get(), channelDataProvider.get(), contextProvider.get());
    }

    public static PopularRefreshHeaderManagerFactory create(Provider<PopularRefreshPresenter> refreshPresenterProvider, Provider<ChannelData> channelDataProvider, Provider<Context> contextProvider) {
        return new PopularRefreshHeaderManagerFactory(refreshPresenterProvider, channelDataProvider, contextProvider);
    }
}
