/*
 * Dagger factory that builds a TrackPager from a track list loader and an album track fetcher,
 * resolving both providers on each get. It caches nothing itself; DaggerXimaListComponent wraps it
 * in DoubleCheck, so every presenter shares one pager and its track cache.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackPagerFactory implements Factory<TrackPager> {
  private final Provider<TrackListLoader> loaderProvider;

  private final Provider<AlbumTracksFetcher> fetcherProvider;

  public TrackPagerFactory(Provider<TrackListLoader> loaderProvider,
      Provider<AlbumTracksFetcher> fetcherProvider) {
    this.loaderProvider = loaderProvider;
    this.fetcherProvider = fetcherProvider;
  }

  @Override
  public TrackPager get() {
    return createPager(loaderProvider, fetcherProvider);
  }

  public static TrackPagerFactory of(Provider<TrackListLoader> loaderProvider,
      Provider<AlbumTracksFetcher> fetcherProvider) {
    return new TrackPagerFactory(loaderProvider, fetcherProvider);
  }

  public static TrackPager createPager(Provider<TrackListLoader> loaderProvider,
      Provider<AlbumTracksFetcher> fetcherProvider) {
    return new TrackPager(loaderProvider.get(), fetcherProvider.get());
  }
}
