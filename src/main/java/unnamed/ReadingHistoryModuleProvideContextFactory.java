/*
 * Dagger factory that supplies ReadingHistoryModule's context; get and newInstance both lead to
 * provideContext.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.content.Context;

/**
 * Supplies the context held by ReadingHistoryModule. Each get() reads it again through Preconditions.checkNotNull.
 */
public final class ReadingHistoryModuleProvideContextFactory implements Factory {
  private final ReadingHistoryModule module;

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
    // Throws NullPointerException with this message when the module holds a null context;
    // otherwise it returns the module's context as is.
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
