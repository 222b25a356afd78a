package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * Hands out the module's RefreshData; every get() returns the object the module was built with.
 */
public final class RefreshDataFactory3 implements Factory<RefreshData> {
    private final ComicAlbumModule module;

    public RefreshDataFactory3(ComicAlbumModule module) {
        this.module = module;
    }

    @Override
    public RefreshData get() {
        return provideRefreshData(module);
    }

    public static RefreshData provideRefreshData(ComicAlbumModule module) {
        return proxyProvideRefreshData(module);
    }

    public static RefreshDataFactory3 create(ComicAlbumModule module) {
        return new RefreshDataFactory3(module);
    }

    /**
     * Null refresh data throws NullPointerException here.
     */
    public static RefreshData proxyProvideRefreshData(ComicAlbumModule instance) {
        return Preconditions.checkNotNull(instance.getRefreshData(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
