package unnamed;

import dagger.internal.Factory;

public final class ReadingHistoryModuleProvideCountFactory implements Factory {
  private final ReadingHistoryModule module;

  public ReadingHistoryModuleProvideCountFactory(ReadingHistoryModule module) {
    this.module = module;
  }

  /**
   * Boxes the module's int count. It does not go through Preconditions.checkNotNull, since an int result cannot be
   * null.
   */
  public Integer get() {
    return newInstance(module);
  }

  public static Integer newInstance(ReadingHistoryModule module) {
    return provideCount(module);
  }

  public static ReadingHistoryModuleProvideCountFactory create(ReadingHistoryModule module) {
    return new ReadingHistoryModuleProvideCountFactory(module);
  }

  public static int provideCount(ReadingHistoryModule instance) {
    return instance.provideCount();
  }
}
