/*
 * Dagger factory that builds a new ReadingHistoryAdapter on each get and gives it the card action
 * from the provider.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReadingHistoryAdapterFactory implements Factory {
  private final Provider<ReadingHistoryCardAction> cardActionProvider;

  public ReadingHistoryAdapterFactory(Provider<ReadingHistoryCardAction> cardActionProvider) {
    this.cardActionProvider = cardActionProvider;
  }

  public ReadingHistoryAdapter get() {
    return newInstance(cardActionProvider);
  }

  public static ReadingHistoryAdapter newInstance(
      Provider<ReadingHistoryCardAction> cardActionProvider) {
    // The provider is read once per adapter, so whether adapters share one action depends on how
    // that provider is bound.
    return new ReadingHistoryAdapter(cardActionProvider.get());
  }

  public static ReadingHistoryAdapterFactory create(
      Provider<ReadingHistoryCardAction> cardActionProvider) {
    return new ReadingHistoryAdapterFactory(cardActionProvider);
  }
}
