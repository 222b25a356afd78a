package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * Builds a new grid layout manager on each get(), reading the context provider every time.
 */
public final class CardLayoutManagerFactory implements iby {
  private final ids<Context> contextProvider;

  public CardLayoutManagerFactory(ids<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public RecyclerView.LayoutManager get() {
    return provideLayoutManager(contextProvider);
  }

  public static CardLayoutManagerFactory create(ids<Context> contextProvider) {
    return new CardLayoutManagerFactory(contextProvider);
  }

  public static RecyclerView.LayoutManager provideLayoutManager(
      ids<Context> contextProvider) {
    return proxyProvideLayoutManager(contextProvider.b());
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager(Context context) {
    // Wrapped in icb.a with the non-null message because this result is not marked nullable.
    return icb.a(CardListModule.provideLayoutManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
