/*
 * Supplies a two-column vertical StaggeredGridLayoutManager through one shared factory instance.
 * The factory holds no state, and each get() builds a new manager.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.support.v7.widget.RecyclerView;

public final class StaggeredLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private static final StaggeredLayoutManagerFactory INSTANCE = new StaggeredLayoutManagerFactory();

  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance();
  }

  public static RecyclerView.LayoutManager provideInstance() {
    return proxyProvideLayoutManagerNonNull();
  }

  public static StaggeredLayoutManagerFactory create() {
    return INSTANCE;
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManagerNonNull() {
    // If the manager is null, this throws with this message.
    return Preconditions.checkNotNull(StaggeredRecyclerHelper.createLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
