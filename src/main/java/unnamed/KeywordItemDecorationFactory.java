/*
 * Dagger-style factory whose get asks the provider for a Context and passes it to
 * KeywordRecyclerHelper.createItemDecoration. The result is not null-checked, so get may return
 * null, as the @Nullable marks allow.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

/**
 * Provides the grid divider decoration. The Context is fetched on each get(), so resources resolve
 * against that context.
 */
public final class KeywordItemDecorationFactory implements Factory<RecyclerView.ItemDecoration> {
  private final Provider<Context> contextProvider;

  public KeywordItemDecorationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  @Nullable
  public RecyclerView.ItemDecoration get() {
    return provideInstance(contextProvider);
  }

  @Nullable
  public static RecyclerView.ItemDecoration provideInstance(Provider<Context> contextProvider) {
    // Nothing is cached here: each call asks the provider for a context and the helper for a
    // decoration.
    return proxyProvideItemDecoration(contextProvider.get());
  }

  /**
   * Same as the constructor; the provider is only stored and is not queried until get.
   */
  public static KeywordItemDecorationFactory create(Provider<Context> contextProvider) {
    return new KeywordItemDecorationFactory(contextProvider);
  }

  @Nullable
  public static RecyclerView.ItemDecoration proxyProvideItemDecoration(Context context) {
    return KeywordRecyclerHelper.createItemDecoration(context);
  }
}
