/*
 * Provides CardFeedDataSource instances: create keeps the finder and repository providers, and get
 * passes them to newInstance, which calls each provider once and builds a new source.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class CardFeedDataSourceFactory implements Factory<CardFeedDataSource> {
  /**
   * Supplies the CardFinder passed to the CardListStore base constructor.
   */
  private final Provider<CardFinder> contextProvider;

  private final Provider<CardRepository> repoProvider;

  public CardFeedDataSourceFactory(Provider<CardFinder> contextProvider,
      Provider<CardRepository> repoProvider) {
    this.contextProvider = contextProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public CardFeedDataSource get() {
    // Every call builds a separate instance; none is reused.
    return newInstance(contextProvider, repoProvider);
  }

  public static CardFeedDataSource newInstance(Provider<CardFinder> contextProvider,
      Provider<CardRepository> repoProvider) {
    return new CardFeedDataSource(contextProvider.get(), repoProvider.get());
  }

  public static CardFeedDataSourceFactory create(Provider<CardFinder> contextProvider,
      Provider<CardRepository> repoProvider) {
    return new CardFeedDataSourceFactory(contextProvider, repoProvider);
  }
}
