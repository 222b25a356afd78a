package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * Builds a new linear layout manager on each get(), reading the context provider every time.
 */
public final class HotLayoutManagerFactory implements iby {
  private final ids<Context> contextProvider;

  public HotLayoutManagerFactory(ids<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public RecyclerView.LayoutManager get() {
    return provideLayoutManager(contextProvider);
  }

  public static HotLayoutManagerFactory create(ids<Context> contextProvider) {
    return new HotLayoutManagerFactory(contextProvider);
  }

  public static RecyclerView.LayoutManager provideLayoutManager(
      ids<Context> contextProvider) {
    return proxyProvideLayoutManager(contextProvider.b());
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager(Context context) {
    // Wrapped in icb.a with the non-null message because this result is not marked nullable.
    return icb.a(HotCardListModule.provideLayoutManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
