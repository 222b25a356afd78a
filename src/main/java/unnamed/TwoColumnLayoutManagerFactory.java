package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Stateless, so one shared INSTANCE serves all callers.
 */
public final class TwoColumnLayoutManagerFactory implements iby {
  private static final TwoColumnLayoutManagerFactory INSTANCE = new TwoColumnLayoutManagerFactory();

  @Override
  public Object b() {
    return get();
  }

  /**
   * A new StaggeredGridLayoutManager is made on each call, even through the shared instance.
   */
  public RecyclerView.LayoutManager get() {
    return provideFromProvider();
  }

  public static RecyclerView.LayoutManager provideFromProvider() {
    return proxyCreateLayoutManager();
  }

  public static TwoColumnLayoutManagerFactory instance() {
    return INSTANCE;
  }

  public static RecyclerView.LayoutManager proxyCreateLayoutManager() {
    return icb.a(TwoColumnLayoutProvider.createTwoColumnLayout(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
