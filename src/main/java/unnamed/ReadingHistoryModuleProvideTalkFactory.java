package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Each get() asks the module again, so every consumer receives a new RefreshView2.
 */
public final class ReadingHistoryModuleProvideTalkFactory implements Factory {
  private final ReadingHistoryModule module;

  public ReadingHistoryModuleProvideTalkFactory(ReadingHistoryModule module) {
    this.module = module;
  }

  public RefreshView2 get() {
    return newInstance(module);
  }

  public static RefreshView2 newInstance(ReadingHistoryModule module) {
    return provideTalkFeedModel(module);
  }

  public static ReadingHistoryModuleProvideTalkFactory create(ReadingHistoryModule module) {
    return new ReadingHistoryModuleProvideTalkFactory(module);
  }

  public static RefreshView2 provideTalkFeedModel(ReadingHistoryModule instance) {
    return Preconditions.checkNotNull(instance.provideTalkFeedModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
