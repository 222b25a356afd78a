/*
 * Supplies the two-column item spacing decoration. get() takes a Context from the provider and
 * asks TwoColumnLayoutProvider.createLeftRightDecoration for a decoration sized from a dimension
 * resource, then null-checks it.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

public final class LeftRightDecorationFactory implements Factory {
  /**
   * Read on each get(), so every call builds a new decoration from the current Context.
   */
  private final Provider<Context> contextProvider;

  public LeftRightDecorationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public RecyclerView.ItemDecoration get() {
    return provideFromProvider(contextProvider);
  }

  public static RecyclerView.ItemDecoration provideFromProvider(Provider<Context> contextProvider) {
    return proxyCreateLeftRightDecoration(contextProvider.get());
  }

  public static LeftRightDecorationFactory create(Provider<Context> contextProvider) {
    return new LeftRightDecorationFactory(contextProvider);
  }

  /**
   * Never null with the shown provider method, which always constructs a decoration.
   */
  public static RecyclerView.ItemDecoration proxyCreateLeftRightDecoration(Context context) {
    return Preconditions.checkNotNull(TwoColumnLayoutProvider.createLeftRightDecoration(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
