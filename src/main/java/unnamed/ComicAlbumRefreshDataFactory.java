/*
 * Dagger factory for the module's RefreshData. get() and provideRefreshData both pass through
 * proxyProvideRefreshData, which reads getRefreshData from the module and checks it for null. Each
 * factory wraps one module, given through create or the constructor.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * Hands out the module's RefreshData; every get() returns the object the module was built with.
 */
public final class ComicAlbumRefreshDataFactory implements Factory<RefreshData> {
    private final ComicAlbumModule module;

    public ComicAlbumRefreshDataFactory(ComicAlbumModule module) {
        this.module = module;
    }

    @Override
    public RefreshData get() {
        return provideRefreshData(module);
    }

    public static RefreshData provideRefreshData(ComicAlbumModule module) {
        return proxyProvideRefreshData(module);
    }

    public static ComicAlbumRefreshDataFactory create(ComicAlbumModule module) {
        return new ComicAlbumRefreshDataFactory(module);
    }

    /**
     * Null refresh data throws NullPointerException here.
     */
    public static RefreshData proxyProvideRefreshData(ComicAlbumModule instance) {
        // The null check turns a missing value into an immediate exception, so no null reaches the
        // injected field.
        return Preconditions.checkNotNull(instance.getRefreshData(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
