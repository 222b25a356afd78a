package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * Builds a new layout manager per call. A LayoutManager may be attached to only one RecyclerView,
 * so instances must not be shared.
 */
public final class NewsLayoutManagerProvider implements iby {
  private final ids<Context> contextProvider;

  public NewsLayoutManagerProvider(ids<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object b() {
    return provideLayoutManager();
  }

  public RecyclerView.LayoutManager provideLayoutManager() {
    return provideLayoutManagerFrom(contextProvider);
  }

  public static RecyclerView.LayoutManager provideLayoutManagerFrom(
      ids<Context> contextProvider) {
    return layoutManagerOf(contextProvider.b());
  }

  public static NewsLayoutManagerProvider create(ids<Context> contextProvider) {
    return new NewsLayoutManagerProvider(contextProvider);
  }

  public static RecyclerView.LayoutManager layoutManagerOf(Context context) {
    // Not @Nullable, unlike the decoration and animator providers.
    return icb.a(
        NewsRecyclerDefaults.createLayoutManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
