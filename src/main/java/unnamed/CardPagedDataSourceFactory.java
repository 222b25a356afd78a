/*
 * Provides CardPagedDataSource instances for injection: create holds the finder and remote-source
 * providers, and get calls newInstance, which resolves both and builds a new source.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class CardPagedDataSourceFactory implements Factory<CardPagedDataSource> {
  private final Provider<CardFinder> contextProvider;

  /**
   * Resolved only inside newInstance, so each built source gets whatever this provider returns at
   * that moment.
   */
  private final Provider<RemoteCardSource> remoteProvider;

  public CardPagedDataSourceFactory(Provider<CardFinder> contextProvider,
      Provider<RemoteCardSource> remoteProvider) {
    this.contextProvider = contextProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public CardPagedDataSource get() {
    // No instance is cached; repeated calls give distinct sources.
    return newInstance(contextProvider, remoteProvider);
  }

  public static CardPagedDataSource newInstance(Provider<CardFinder> contextProvider,
      Provider<RemoteCardSource> remoteProvider) {
    return new CardPagedDataSource(contextProvider.get(), remoteProvider.get());
  }

  public static CardPagedDataSourceFactory create(Provider<CardFinder> contextProvider,
      Provider<RemoteCardSource> remoteProvider) {
    return new CardPagedDataSourceFactory(contextProvider, remoteProvider);
  }
}
