package unnamed;

import android.content.Context;

/**
 * Makes a new card action per get(), bound to whatever context the provider returns at that
 * moment.
 */
public final class ReadingHistoryCardActionFactory implements iby {
  private final ids<Context> contextProvider;

  @Override
  public Object b() {
    return get();
  }

  public ReadingHistoryCardActionFactory(ids<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public ReadingHistoryCardAction get() {
    return newInstance(contextProvider);
  }

  public static ReadingHistoryCardAction newInstance(ids<Context> contextProvider) {
    return new ReadingHistoryCardAction(contextProvider.b());
  }

  public static ReadingHistoryCardActionFactory create(ids<Context> contextProvider) {
    return new ReadingHistoryCardActionFactory(contextProvider);
  }
}
