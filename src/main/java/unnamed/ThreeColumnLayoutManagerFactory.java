/*
 * Provides the layout manager for the three-column list by delegating to
 * ThreeColumnLayoutProvider.createThreeColumnLayout and null-checking its result.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.support.v7.widget.RecyclerView;

public final class ThreeColumnLayoutManagerFactory implements Factory {
  /**
   * Holds no state, so instance() always returns this one object.
   */
  private static final ThreeColumnLayoutManagerFactory INSTANCE = new ThreeColumnLayoutManagerFactory();

  public RecyclerView.LayoutManager get() {
    return provideFromProvider();
  }

  public static RecyclerView.LayoutManager provideFromProvider() {
    return proxyCreateLayoutManager();
  }

  public static ThreeColumnLayoutManagerFactory instance() {
    return INSTANCE;
  }

  /**
   * Each call builds a new manager, which matters because Android lets a layout manager serve only
   * one RecyclerView.
   */
  public static RecyclerView.LayoutManager proxyCreateLayoutManager() {
    return Preconditions.checkNotNull(ThreeColumnLayoutProvider.createThreeColumnLayout(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
