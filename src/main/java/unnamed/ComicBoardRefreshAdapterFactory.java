/*
 * Dagger factory that creates a TitleProvider from the context provider, building a new adapter on
 * each get. TitleProvider's constructor is package-private, so this factory must share its
 * package. The fragment component wraps it in DoubleCheck so the list view and the fragment share
 * one adapter.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

public final class ComicBoardRefreshAdapterFactory implements Factory {
  private final Provider<Context> contextProvider;

  public ComicBoardRefreshAdapterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public TitleProvider get() {
    return newInstance(contextProvider);
  }

  public static TitleProvider newInstance(Provider<Context> contextProvider) {
    return new TitleProvider(contextProvider.get());
  }

  public static ComicBoardRefreshAdapterFactory create(Provider<Context> contextProvider) {
    return new ComicBoardRefreshAdapterFactory(contextProvider);
  }
}
