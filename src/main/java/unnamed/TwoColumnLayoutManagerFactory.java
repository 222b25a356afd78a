/*
 * Provides the two-column list's layout manager by calling
 * TwoColumnLayoutProvider.createTwoColumnLayout and null-checking what it returns.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.support.v7.widget.RecyclerView;

public final class TwoColumnLayoutManagerFactory implements Factory {
  /**
   * Stateless; instance() hands back this single object.
   */
  private static final TwoColumnLayoutManagerFactory INSTANCE = new TwoColumnLayoutManagerFactory();

  public RecyclerView.LayoutManager get() {
    return provideFromProvider();
  }

  public static RecyclerView.LayoutManager provideFromProvider() {
    return proxyCreateLayoutManager();
  }

  public static TwoColumnLayoutManagerFactory instance() {
    return INSTANCE;
  }

  /**
   * A new manager is built per call, which Android needs since one layout manager serves only one
   * RecyclerView.
   */
  public static RecyclerView.LayoutManager proxyCreateLayoutManager() {
    return Preconditions.checkNotNull(TwoColumnLayoutProvider.createTwoColumnLayout(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
