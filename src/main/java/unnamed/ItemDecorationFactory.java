package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Supplies the grid item decoration. GridLayoutProvider.createItemDecoration always returns a new
 * object, so unlike the linear case this value is never null.
 */
public final class ItemDecorationFactory implements iby {
  private final ViewModule.GridLayoutProvider module;

  public ItemDecorationFactory(ViewModule.GridLayoutProvider module) {
    this.module = module;
  }

  @Override
  public Object b() {
    return get();
  }

  public RecyclerView.ItemDecoration get() {
    return provide(module);
  }

  public static RecyclerView.ItemDecoration provide(ViewModule.GridLayoutProvider module) {
    return provideValue(module);
  }

  public static ItemDecorationFactory create(ViewModule.GridLayoutProvider module) {
    return new ItemDecorationFactory(module);
  }

  public static RecyclerView.ItemDecoration provideValue(ViewModule.GridLayoutProvider module) {
    return icb.a(module.createItemDecoration(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
