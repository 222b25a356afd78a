/*
 * Supplies the linear list layout's item decoration from
 * ViewModule.LinearLayoutProvider.createItemDecoration, whose shown code returns null. get,
 * provide and provideValue are all marked @Nullable and pass that result straight through, so
 * callers receive null. ItemDecorationFactory, by contrast, serves the grid layout and rejects
 * null.
 */
package unnamed;

import dagger.internal.Factory;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

public final class NullableItemDecorationFactory implements Factory {
  private final ViewModule.LinearLayoutProvider module;

  public NullableItemDecorationFactory(ViewModule.LinearLayoutProvider module) {
    this.module = module;
  }

  @Nullable
  public RecyclerView.ItemDecoration get() {
    return provide(module);
  }

  @Nullable
  public static RecyclerView.ItemDecoration provide(ViewModule.LinearLayoutProvider module) {
    return provideValue(module);
  }

  public static NullableItemDecorationFactory create(ViewModule.LinearLayoutProvider module) {
    return new NullableItemDecorationFactory(module);
  }

  @Nullable
  public static RecyclerView.ItemDecoration provideValue(ViewModule.LinearLayoutProvider module) {
    // Returned without the Preconditions.checkNotNull wrapper the other factories use, since this value is always null.
    return module.createItemDecoration();
  }

}
