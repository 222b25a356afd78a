/*
 * Dagger factory that exposes the board id held by ComicBoardModule. get runs through
 * provideBoardId and proxyProvideBoardId, and each call reads the id from the module again.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ComicBoardModuleProvideBoardIdFactory implements Factory {
  private final ComicBoardModule module;

  public ComicBoardModuleProvideBoardIdFactory(ComicBoardModule module) {
    this.module = module;
  }

  public String get() {
    return provideBoardId(module);
  }

  public static String provideBoardId(ComicBoardModule module) {
    return proxyProvideBoardId(module);
  }

  public static ComicBoardModuleProvideBoardIdFactory create(ComicBoardModule module) {
    return new ComicBoardModuleProvideBoardIdFactory(module);
  }

  public static String proxyProvideBoardId(ComicBoardModule instance) {
    // A null id throws a NullPointerException carrying this message, so a null board id never
    // reaches the providers that depend on it.
    return Preconditions.checkNotNull(
        instance.getBoardId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
