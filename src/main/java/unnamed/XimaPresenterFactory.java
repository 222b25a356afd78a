/*
 * Dagger factory that makes the player list's presenter from the album info and the refresh
 * presenter. Nothing is cached here: each get() asks both providers again and builds a fresh
 * presenter. Whether one instance is shared is decided by the component's scoping.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.AlbumInitialInfo;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaRefreshPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new XimaPresenter on every get() from the album info and the refresh presenter.
 */
public final class XimaPresenterFactory implements Factory<XimaPresenter> {
    private final Provider<AlbumInitialInfo> albumInfoProvider;
    private final Provider<XimaRefreshPresenter> refreshPresenterProvider;

    public XimaPresenterFactory(Provider<AlbumInitialInfo> albumInfoProvider,
                                Provider<XimaRefreshPresenter> refreshPresenterProvider) {
        this.albumInfoProvider = albumInfoProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    @Override
    public XimaPresenter get() {
        // Album info goes first and the refresh presenter second, in the order the constructor
        // takes them.
        return new XimaPresenter(albumInfoProvider.get(), refreshPresenterProvider.get());
    }

    public static XimaPresenterFactory of(Provider<AlbumInitialInfo> albumInfoProvider,
                                          Provider<XimaRefreshPresenter> refreshPresenterProvider) {
        return new XimaPresenterFactory(albumInfoProvider, refreshPresenterProvider);
    }
}
