package unnamed;

import dagger.internal.Factory;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

/**
 * Shared factory whose get() always yields null, so consumers must accept a null animator.
 */
public final class NullItemAnimatorFactory2 implements Factory<RecyclerView.ItemAnimator> {
  private static final NullItemAnimatorFactory2 INSTANCE = new NullItemAnimatorFactory2();

  @Override
  @Nullable
  public RecyclerView.ItemAnimator get() {
    return provideInstance();
  }

  @Nullable
  public static RecyclerView.ItemAnimator provideInstance() {
    return proxyProvideAnimator();
  }

  public static NullItemAnimatorFactory2 create() {
    return INSTANCE;
  }

  @Nullable
  public static RecyclerView.ItemAnimator proxyProvideAnimator() {
    return StaggeredRecyclerHelper.createItemAnimator();
  }
}
