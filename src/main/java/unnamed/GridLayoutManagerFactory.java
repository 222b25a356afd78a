package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * Supplies a 3-column GridLayoutManager built from the provided Context. Each get creates a new
 * layout manager, which matters because one layout manager serves one RecyclerView at a time.
 */
public final class GridLayoutManagerFactory implements iby {
  private final ViewModule.GridLayoutProvider module;
  private final ids<Context> context;

  public GridLayoutManagerFactory(ViewModule.GridLayoutProvider module, ids<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public Object b() {
    return get();
  }

  public RecyclerView.LayoutManager get() {
    return provide(module, context);
  }

  public static RecyclerView.LayoutManager provide(ViewModule.GridLayoutProvider module, ids<Context> context) {
    return provideValue(module, context.b());
  }

  public static GridLayoutManagerFactory create(ViewModule.GridLayoutProvider module, ids<Context> context) {
    return new GridLayoutManagerFactory(module, context);
  }

  public static RecyclerView.LayoutManager provideValue(ViewModule.GridLayoutProvider module, Context context) {
    return icb.a(module.createLayoutManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }

}
