/*
 * Dagger factory that supplies ReadingHistoryModule's RepositoryListModel; get, newInstance and
 * provideTalkFeedModel form one chain to the module.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Each get() asks the module again, so every consumer receives a new RepositoryListModel.
 */
public final class ReadingHistoryModuleProvideTalkFactory implements Factory {
  private final ReadingHistoryModule module;

  public ReadingHistoryModuleProvideTalkFactory(ReadingHistoryModule module) {
    this.module = module;
  }

  public RepositoryListModel get() {
    return newInstance(module);
  }

  public static RepositoryListModel newInstance(ReadingHistoryModule module) {
    return provideTalkFeedModel(module);
  }

  public static ReadingHistoryModuleProvideTalkFactory create(ReadingHistoryModule module) {
    return new ReadingHistoryModuleProvideTalkFactory(module);
  }

  public static RepositoryListModel provideTalkFeedModel(ReadingHistoryModule instance) {
    // A null model from the module would throw NullPointerException with this message instead of
    // being handed out.
    return Preconditions.checkNotNull(instance.provideTalkFeedModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
