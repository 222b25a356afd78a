/*
 * Dagger factory that builds a new ReadingHistoryCardAction on each get.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

public final class ReadingHistoryCardActionFactory implements Factory {
  private final Provider<Context> contextProvider;

  public ReadingHistoryCardActionFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public ReadingHistoryCardAction get() {
    return newInstance(contextProvider);
  }

  public static ReadingHistoryCardAction newInstance(Provider<Context> contextProvider) {
    // The context provider is read once per action, and its result is passed on without the null
    // check that the module context factories apply.
    return new ReadingHistoryCardAction(contextProvider.get());
  }

  public static ReadingHistoryCardActionFactory create(Provider<Context> contextProvider) {
    return new ReadingHistoryCardActionFactory(contextProvider);
  }
}
