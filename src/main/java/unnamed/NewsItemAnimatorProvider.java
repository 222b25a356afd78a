/*
 * Factory for the news list's item animator. get, provideAnimator, DefaultAnimator and
 * fallbackAnimator chain to NewsRecyclerDefaults.createItemAnimator, so each call yields a new
 * CardItemAnimator with change animations turned off.
 */
package unnamed;

import dagger.internal.Factory;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

public final class NewsItemAnimatorProvider implements Factory {
  private static final NewsItemAnimatorProvider INSTANCE = new NewsItemAnimatorProvider();

  @Override
  @Nullable
  public Object get() {
    return provideAnimator();
  }

  @Nullable
  public RecyclerView.ItemAnimator provideAnimator() {
    return DefaultAnimator();
  }

  @Nullable
  public static RecyclerView.ItemAnimator DefaultAnimator() {
    return fallbackAnimator();
  }

  public static NewsItemAnimatorProvider getInstance() {
    return INSTANCE;
  }

  @Nullable
  public static RecyclerView.ItemAnimator fallbackAnimator() {
    return NewsRecyclerDefaults.createItemAnimator();
  }

}
