/*
 * Supplies the item animator for the grid card list, which is always null because
 * CardListModule.provideItemAnimator returns null. One shared instance serves every create() call.
 */
package unnamed;

import dagger.internal.Factory;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

public final class NullItemAnimatorFactory implements Factory {
  private static final NullItemAnimatorFactory INSTANCE = new NullItemAnimatorFactory();

  @Nullable
  public RecyclerView.ItemAnimator get() {
    // Returns null on every call; passing null to RecyclerView.setItemAnimator is the platform's
    // way to run without item animations.
    return provideItemAnimator();
  }

  @Nullable
  public static RecyclerView.ItemAnimator provideItemAnimator() {
    return proxyProvideItemAnimator();
  }

  public static NullItemAnimatorFactory create() {
    return INSTANCE;
  }

  /**
   * The result skips Preconditions.checkNotNull because the method is allowed to return null.
   */
  @Nullable
  public static RecyclerView.ItemAnimator proxyProvideItemAnimator() {
    return CardListModule.provideItemAnimator();
  }
}
