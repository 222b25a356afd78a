/*
 * Hands out the item animator for the three-column layout, which
 * ThreeColumnLayoutProvider.createNullAnimator returns as null.
 */
package unnamed;

import dagger.internal.Factory;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

public final class ThreeColumnAnimatorFactory implements Factory {
  /**
   * Stateless, so one shared instance serves every caller.
   */
  private static final ThreeColumnAnimatorFactory INSTANCE = new ThreeColumnAnimatorFactory();

  @Nullable
  public RecyclerView.ItemAnimator get() {
    return provideFromProvider();
  }

  @Nullable
  public static RecyclerView.ItemAnimator provideFromProvider() {
    return proxyCreateNullAnimator();
  }

  public static ThreeColumnAnimatorFactory instance() {
    return INSTANCE;
  }

  /**
   * No null check here, because null is the expected result.
   */
  @Nullable
  public static RecyclerView.ItemAnimator proxyCreateNullAnimator() {
    return ThreeColumnLayoutProvider.createNullAnimator();
  }
}
