/*
 * Stateless Dagger factory whose single INSTANCE hands out a new ComicBoardFetcher on every get(),
 * getFetcher() or newFetcher() call.
 */
package unnamed;

import dagger.internal.Factory;

public final class ComicBoardFetcherFactory implements Factory<ComicBoardFetcher> {
    private static final ComicBoardFetcherFactory INSTANCE = new ComicBoardFetcherFactory();
    @Override
    public ComicBoardFetcher get() {
        return getFetcher();
    }

     public ComicBoardFetcher getFetcher() {
        return newFetcher();
     }

    public static ComicBoardFetcher newFetcher() {
        return new ComicBoardFetcher();
    }

    public static ComicBoardFetcherFactory getInstance() {
        return INSTANCE;
    }
}
