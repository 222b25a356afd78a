/*
 * Supplies the grid layout manager that KeywordRecyclerHelper.createLayoutManager builds from the
 * current Context and NewsAdapter. Both values are read from their providers on each get(), so
 * each call produces a new manager tied to the adapter returned at that moment.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

public final class KeywordLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final Provider<Context> contextProvider;

  private final Provider<NewsAdapter> adapterProvider;

  public KeywordLayoutManagerFactory(
      Provider<Context> contextProvider, Provider<NewsAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance(contextProvider, adapterProvider);
  }

  public static RecyclerView.LayoutManager provideInstance(Provider<Context> contextProvider, Provider<NewsAdapter> adapterProvider) {
    return proxyProvideLayoutManager(contextProvider.get(), adapterProvider.get());
  }

  public static KeywordLayoutManagerFactory create(Provider<Context> contextProvider, Provider<NewsAdapter> adapterProvider) {
    return new KeywordLayoutManagerFactory(contextProvider, adapterProvider);
  }

  /**
   * The adapter decides span sizes: if it implements SpanSizeProvider, its getSpanSize drives the
   * grid; otherwise each item takes one span. If the manager is null, this throws with this
   * message.
   */
  public static RecyclerView.LayoutManager proxyProvideLayoutManager(Context context, NewsAdapter newsAdapter) {
    return Preconditions.checkNotNull(KeywordRecyclerHelper.createLayoutManager(context, newsAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
