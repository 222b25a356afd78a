/*
 * Supplies a RecyclerView layout manager from ViewModule.GridLayoutProvider. Each get resolves a
 * Context and passes it to createLayoutManager. With the shown provider that yields a new
 * GridLayoutManager with a span count of 3 on every call, so two gets never return the same
 * manager. provideValue wraps the call in checkNotNull.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

public final class GridLayoutManagerFactory implements Factory {
  private final ViewModule.GridLayoutProvider module;
  private final Provider<Context> context;

  public GridLayoutManagerFactory(ViewModule.GridLayoutProvider module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public RecyclerView.LayoutManager get() {
    return provide(module, context);
  }

  public static RecyclerView.LayoutManager provide(ViewModule.GridLayoutProvider module, Provider<Context> context) {
    return provideValue(module, context.get());
  }

  public static GridLayoutManagerFactory create(ViewModule.GridLayoutProvider module, Provider<Context> context) {
    return new GridLayoutManagerFactory(module, context);
  }

  public static RecyclerView.LayoutManager provideValue(ViewModule.GridLayoutProvider module, Context context) {
    return Preconditions.checkNotNull(module.createLayoutManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }

}
