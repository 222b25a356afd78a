/*
 * Supplies the news list's layout manager by calling NewsRecyclerDefaults.createLayoutManager with
 * the Context from contextProvider, so each get yields a new CrashCatcherLinearLayoutManager.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

public final class NewsLayoutManagerProvider implements Factory {
  private final Provider<Context> contextProvider;

  public NewsLayoutManagerProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return provideLayoutManager();
  }

  public RecyclerView.LayoutManager provideLayoutManager() {
    return provideLayoutManagerFrom(contextProvider);
  }

  public static RecyclerView.LayoutManager provideLayoutManagerFrom(
      Provider<Context> contextProvider) {
    return layoutManagerOf(contextProvider.get());
  }

  public static NewsLayoutManagerProvider create(Provider<Context> contextProvider) {
    return new NewsLayoutManagerProvider(contextProvider);
  }

  public static RecyclerView.LayoutManager layoutManagerOf(Context context) {
    // Dagger's Preconditions.checkNotNull throws a NullPointerException with this message if
    // createLayoutManager returns null; otherwise the value passes through.
    return Preconditions.checkNotNull(
        NewsRecyclerDefaults.createLayoutManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
