package unnamed;

import android.content.Context;

/**
 * Builds a new TitleProvider from the context provider.
 */
public final class ComicBoardRefreshAdapterFactory implements iby {
  private final ids<Context> contextProvider;

  public ComicBoardRefreshAdapterFactory(ids<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public TitleProvider get() {
    return newInstance(contextProvider);
  }

  /**
   * Reads the context provider on each call.
   */
  public static TitleProvider newInstance(ids<Context> contextProvider) {
    return new TitleProvider(contextProvider.b());
  }

  public static ComicBoardRefreshAdapterFactory create(ids<Context> contextProvider) {
    return new ComicBoardRefreshAdapterFactory(contextProvider);
  }
}
