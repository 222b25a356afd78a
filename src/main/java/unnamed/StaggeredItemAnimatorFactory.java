/*
 * Supplies the item animator as a Dagger factory: get, provideInstance and proxyProvideAnimator
 * each lead to StaggeredRecyclerHelper.createItemAnimator, and create hands out one shared
 * instance.
 */
package unnamed;

import dagger.internal.Factory;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

/**
 * Shared factory whose get() always yields null, so consumers must accept a null animator.
 */
public final class StaggeredItemAnimatorFactory implements Factory<RecyclerView.ItemAnimator> {
  /**
   * The factory keeps no state, so this single instance serves every create() call.
   */
  private static final StaggeredItemAnimatorFactory INSTANCE = new StaggeredItemAnimatorFactory();

  @Override
  @Nullable
  public RecyclerView.ItemAnimator get() {
    return provideInstance();
  }

  @Nullable
  public static RecyclerView.ItemAnimator provideInstance() {
    return proxyProvideAnimator();
  }

  public static StaggeredItemAnimatorFactory create() {
    return INSTANCE;
  }

  @Nullable
  public static RecyclerView.ItemAnimator proxyProvideAnimator() {
    return StaggeredRecyclerHelper.createItemAnimator();
  }
}
