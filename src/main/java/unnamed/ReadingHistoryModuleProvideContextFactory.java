package unnamed;

import android.content.Context;

/**
 * Supplies the context held by ReadingHistoryModule. Each get() reads it again through icb.a.
 */
public final class ReadingHistoryModuleProvideContextFactory implements iby {
  private final ReadingHistoryModule module;

  @Override
  public Object b() {
    return get();
  }

  public ReadingHistoryModuleProvideContextFactory(ReadingHistoryModule module) {
    this.module = module;
  }

  public Context get() {
    return newInstance(module);
  }

  public static Context newInstance(ReadingHistoryModule module) {
    return provideContext(module);
  }

  public static ReadingHistoryModuleProvideContextFactory create(ReadingHistoryModule module) {
    return new ReadingHistoryModuleProvideContextFactory(module);
  }

  public static Context provideContext(ReadingHistoryModule instance) {
    return icb.a(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
