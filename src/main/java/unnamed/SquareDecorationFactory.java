/*
 * Supplies the three-column spacing decoration. get() takes a Context from the provider and has
 * ThreeColumnLayoutProvider.createSquareDecoration build a StaggeredGridSpacingDecoration from a
 * dimension resource, then null-checks the result.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

public final class SquareDecorationFactory implements Factory {
  /**
   * Fetched on every get(), so each call builds a new decoration against the current Context's
   * resources.
   */
  private final Provider<Context> contextProvider;

  public SquareDecorationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public RecyclerView.ItemDecoration get() {
    return provideFromProvider(contextProvider);
  }

  public static RecyclerView.ItemDecoration provideFromProvider(Provider<Context> contextProvider) {
    return proxyCreateSquareDecoration(contextProvider.get());
  }

  public static SquareDecorationFactory create(Provider<Context> contextProvider) {
    return new SquareDecorationFactory(contextProvider);
  }

  /**
   * The shown provider method always constructs a decoration, so this check passes.
   */
  public static RecyclerView.ItemDecoration proxyCreateSquareDecoration(Context context) {
    return Preconditions.checkNotNull(ThreeColumnLayoutProvider.createSquareDecoration(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
