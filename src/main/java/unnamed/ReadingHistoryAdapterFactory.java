package unnamed;

/**
 * Makes a new adapter per get(). The card action is taken from its provider each time.
 */
public final class ReadingHistoryAdapterFactory implements iby {
  private final ids<ReadingHistoryCardAction> cardActionProvider;

  @Override
  public Object b() {
    return get();
  }

  public ReadingHistoryAdapterFactory(ids<ReadingHistoryCardAction> cardActionProvider) {
    this.cardActionProvider = cardActionProvider;
  }

  public ReadingHistoryAdapter get() {
    return newInstance(cardActionProvider);
  }

  public static ReadingHistoryAdapter newInstance(
      ids<ReadingHistoryCardAction> cardActionProvider) {
    return new ReadingHistoryAdapter(cardActionProvider.b());
  }

  public static ReadingHistoryAdapterFactory create(
      ids<ReadingHistoryCardAction> cardActionProvider) {
    return new ReadingHistoryAdapterFactory(cardActionProvider);
  }
}
