package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * Builds the two-column spacing decoration from the Context that contextProvider yields.
 */
public final class LeftRightDecorationFactory implements iby {
  private final ids<Context> contextProvider;

  public LeftRightDecorationFactory(ids<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Untyped entry point required by iby; returns the same decoration as get().
   */
  @Override
  public Object b() {
    return get();
  }

  /**
   * Reads the Context and resolves the dimension again on each call, returning a new decoration
   * each time.
   */
  public RecyclerView.ItemDecoration get() {
    return provideFromProvider(contextProvider);
  }

  public static RecyclerView.ItemDecoration provideFromProvider(ids<Context> contextProvider) {
    return proxyCreateLeftRightDecoration(contextProvider.b());
  }

  public static LeftRightDecorationFactory create(ids<Context> contextProvider) {
    return new LeftRightDecorationFactory(contextProvider);
  }

  public static RecyclerView.ItemDecoration proxyCreateLeftRightDecoration(Context context) {
    return icb.a(TwoColumnLayoutProvider.createLeftRightDecoration(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
