/*
 * Supplies the item animator from a RecyclerDefaults instance through get, provideAnimator,
 * provideAnimatorFrom and animatorOf. With RecyclerDefaults itself the result is null; a subclass
 * that overrides createItemAnimator changes what every call returns.
 */
package unnamed;

import dagger.internal.Factory;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

public final class RecyclerItemAnimatorProvider implements Factory {
  private final RecyclerDefaults factory;

  public RecyclerItemAnimatorProvider(RecyclerDefaults factory) {
    this.factory = factory;
  }

  @Override
  @Nullable
  public Object get() {
    return provideAnimator();
  }

  @Nullable
  public RecyclerView.ItemAnimator provideAnimator() {
    return provideAnimatorFrom(factory);
  }

  @Nullable
  public static RecyclerView.ItemAnimator provideAnimatorFrom(RecyclerDefaults recyclerDefaults) {
    return animatorOf(recyclerDefaults);
  }

  public static RecyclerItemAnimatorProvider create(RecyclerDefaults recyclerDefaults) {
    return new RecyclerItemAnimatorProvider(recyclerDefaults);
  }

  @Nullable
  public static RecyclerView.ItemAnimator animatorOf(RecyclerDefaults recyclerDefaults) {
    // Called again on each request, so nothing is cached here.
    return recyclerDefaults.createItemAnimator();
  }
}
