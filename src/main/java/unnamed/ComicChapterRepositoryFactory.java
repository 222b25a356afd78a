/*
 * Dagger factory that builds a new ComicChapterListRepository on each get, around the
 * ComicChapterApi its provider returns at that moment.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicChapterRepositoryFactory implements Factory<ComicChapterListRepository> {
    private final Provider<ComicChapterApi> apiProvider;

    public ComicChapterRepositoryFactory(Provider<ComicChapterApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public ComicChapterListRepository get() {
        return createRepository(apiProvider);
    }

    public static ComicChapterListRepository createRepository(Provider<ComicChapterApi> apiProvider) {
        // Each repository gets its own chapter cache and album, so separate get calls produce
        // separate caches.
        return new ComicChapterListRepository(apiProvider.get());
    }

    public static ComicChapterRepositoryFactory newFactory(Provider<ComicChapterApi> apiProvider) {
        return new ComicChapterRepositoryFactory(apiProvider);
    }
}
