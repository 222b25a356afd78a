/*
 * Dagger factory for NewsListLoader, held as one shared static instance; each get still builds a
 * new loader.
 */
package unnamed;

import dagger.internal.Factory;

public final class NewsListLoaderFactory implements Factory {

    private static final NewsListLoaderFactory INSTANCE = new NewsListLoaderFactory();

    @Override
    public Object get() {
        return createLoader();
    }

    public NewsListLoader createLoader() {
        return newLoader();
    }

    public static NewsListLoader newLoader() {
        return new NewsListLoader();
    }

    public static NewsListLoaderFactory getInstance() {
        return INSTANCE;
    }
}
