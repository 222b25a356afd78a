/*
 * Supplies the grid layout's RecyclerView item decoration by calling
 * ViewModule.GridLayoutProvider.createItemDecoration, which takes no inputs. The shown provider
 * builds a new GridSpacingItemDecoration on each call, so each get returns a distinct decoration,
 * and provideValue rejects a null result with checkNotNull.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.support.v7.widget.RecyclerView;

public final class ItemDecorationFactory implements Factory {
  private final ViewModule.GridLayoutProvider module;

  public ItemDecorationFactory(ViewModule.GridLayoutProvider module) {
    this.module = module;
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
    return Preconditions.checkNotNull(module.createItemDecoration(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
