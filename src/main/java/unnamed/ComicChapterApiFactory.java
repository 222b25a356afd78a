/*
 * Dagger factory whose get returns a new ComicChapterApi on each call through the package-private
 * constructor; all callers share one static instance of the factory.
 */
package unnamed;

import dagger.internal.Factory;

public final class ComicChapterApiFactory implements Factory<ComicChapterApi> {
    private static final ComicChapterApiFactory instance = new ComicChapterApiFactory();

    @Override
    public ComicChapterApi get() {
        return newApi();
    }

    public static ComicChapterApi newApi() {
        return new ComicChapterApi();
    }

    public static ComicChapterApiFactory getInstance() {
        return instance;
    }
}
