/*
 * Factory with one shared INSTANCE; get() and the static create() each return a new
 * ChannelNewsListFetcher2, since the fetcher needs no dependencies.
 */
package unnamed;

import dagger.internal.Factory;

public final class ChannelNewsListFetcherFactory implements Factory {
    private static final ChannelNewsListFetcherFactory INSTANCE = new ChannelNewsListFetcherFactory();

    public ChannelNewsListFetcher2 get() {
        return create();
    }

    public static ChannelNewsListFetcher2 create() {
        return new ChannelNewsListFetcher2();
    }

    public static ChannelNewsListFetcherFactory getInstance() {
        return INSTANCE;
    }
}
