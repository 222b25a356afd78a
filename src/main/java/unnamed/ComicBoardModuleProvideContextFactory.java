/*
 * Dagger factory that exposes the context held by ComicBoardModule. get runs through
 * provideContext and proxyProvideContext, and each call reads the context from the module again.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.content.Context;

public final class ComicBoardModuleProvideContextFactory implements Factory {
  private final ComicBoardModule module;

  public ComicBoardModuleProvideContextFactory(ComicBoardModule module) {
    this.module = module;
  }

  public Context get() {
    return provideContext(module);
  }

  public static Context provideContext(ComicBoardModule module) {
    return proxyProvideContext(module);
  }

  public static ComicBoardModuleProvideContextFactory create(ComicBoardModule module) {
    return new ComicBoardModuleProvideContextFactory(module);
  }

  public static Context proxyProvideContext(ComicBoardModule instance) {
    // A null context throws a NullPointerException carrying this message instead of reaching the
    // adapter or list view factories.
    return Preconditions.checkNotNull(
        instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
