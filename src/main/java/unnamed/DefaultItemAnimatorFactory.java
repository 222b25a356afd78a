/*
 * Supplies the item animator through one shared factory instance; every get() call reaches
 * KeywordRecyclerHelper.createItemAnimator, which builds a new animator each time.
 */
package unnamed;

import dagger.internal.Factory;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

public final class DefaultItemAnimatorFactory implements Factory<RecyclerView.ItemAnimator> {
  private static final DefaultItemAnimatorFactory INSTANCE = new DefaultItemAnimatorFactory();

  @Override
  @Nullable
  public RecyclerView.ItemAnimator get() {
    return provideInstance();
  }

  @Nullable
  public static RecyclerView.ItemAnimator provideInstance() {
    return proxyProvideAnimator();
  }

  public static DefaultItemAnimatorFactory create() {
    return INSTANCE;
  }

  @Nullable
  public static RecyclerView.ItemAnimator proxyProvideAnimator() {
    // Not checked for null, matching the @Nullable return type.
    return KeywordRecyclerHelper.createItemAnimator();
  }
}
