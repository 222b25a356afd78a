/*
 * Chains get through provideDecoration, provideDecorationFrom and DefaultDecoration to
 * NewsRecyclerDefaults.createItemDecoration; the static forms can be used without an instance.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

/**
 * Builds a new ColorDividerDecoration on every call. Its drawables are resolved against the
 * Context that contextProvider.get() returns at that moment.
 */
public final class NewsItemDecorationProvider implements Factory {
  /**
   * Held as a Provider rather than a Context, so a Context is looked up only when a decoration is
   * requested.
   */
  private final Provider<Context> contextProvider;

  public NewsItemDecorationProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  @Nullable
  public Object get() {
    return provideDecoration();
  }

  @Nullable
  public RecyclerView.ItemDecoration provideDecoration() {
    return provideDecorationFrom(contextProvider);
  }

  @Nullable
  public static RecyclerView.ItemDecoration provideDecorationFrom(Provider<Context> contextProvider) {
    // Calls contextProvider.get() on each request. The Context it returns must supply resources at
    // that moment, since all four divider drawables come from it.
    return DefaultDecoration(contextProvider.get());
  }

  public static NewsItemDecorationProvider create(Provider<Context> contextProvider) {
    return new NewsItemDecorationProvider(contextProvider);
  }

  @Nullable
  public static RecyclerView.ItemDecoration DefaultDecoration(Context context) {
    return NewsRecyclerDefaults.createItemDecoration(context);
  }

}
