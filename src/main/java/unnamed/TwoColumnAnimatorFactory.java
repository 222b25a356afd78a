/*
 * Supplies the item animator for the two-column layout, which
 * TwoColumnLayoutProvider.createNullAnimator returns as null.
 */
package unnamed;

import dagger.internal.Factory;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

public final class TwoColumnAnimatorFactory implements Factory {
  /**
   * One shared instance, since the factory keeps no state.
   */
  private static final TwoColumnAnimatorFactory INSTANCE = new TwoColumnAnimatorFactory();

  @Nullable
  public RecyclerView.ItemAnimator get() {
    return provideFromProvider();
  }

  @Nullable
  public static RecyclerView.ItemAnimator provideFromProvider() {
    return proxyCreateNullAnimator();
  }

  public static TwoColumnAnimatorFactory instance() {
    return INSTANCE;
  }

  /**
   * Skips the null check the other factories use, because null is the intended value.
   */
  @Nullable
  public static RecyclerView.ItemAnimator proxyCreateNullAnimator() {
    return TwoColumnLayoutProvider.createNullAnimator();
  }
}
