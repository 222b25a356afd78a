package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * Builds the three-column spacing decoration from the Context that contextProvider yields.
 */
public final class SquareDecorationFactory implements iby {
  private final ids<Context> contextProvider;

  public SquareDecorationFactory(ids<Context> contextProvider) {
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
    return proxyCreateSquareDecoration(contextProvider.b());
  }

  public static SquareDecorationFactory create(ids<Context> contextProvider) {
    return new SquareDecorationFactory(contextProvider);
  }

  public static RecyclerView.ItemDecoration proxyCreateSquareDecoration(Context context) {
    return icb.a(ThreeColumnLayoutProvider.createSquareDecoration(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
