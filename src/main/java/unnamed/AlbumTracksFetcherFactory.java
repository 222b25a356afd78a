/*
 * Stateless Dagger factory whose shared instance builds a new AlbumTracksFetcher on each get; the
 * component's DoubleCheck wrapper keeps one fetcher per component.
 */
package unnamed;

import dagger.internal.Factory;

public final class AlbumTracksFetcherFactory implements Factory<AlbumTracksFetcher> {
  private static final AlbumTracksFetcherFactory instance = new AlbumTracksFetcherFactory();

  @Override
  public AlbumTracksFetcher get() {
    return newFetcher();
  }

  public static AlbumTracksFetcher newFetcher() {
    return new AlbumTracksFetcher();
  }

  public static AlbumTracksFetcherFactory getInstance() {
    return instance;
  }
}
