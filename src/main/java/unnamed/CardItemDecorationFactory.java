/*
 * Supplies the item decoration for the grid card list. Each get() reads a Context from the
 * provider and hands it to CardListModule.provideItemDecoration, which builds a
 * GridSpacingItemDecoration with the fixed arguments 3, 3, 3.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

public final class CardItemDecorationFactory implements Factory {
  private final Provider<Context> contextProvider;

  public CardItemDecorationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * This result is marked nullable, so unlike the layout manager factories it is not passed
   * through Preconditions.checkNotNull.
   */
  @Nullable
  public RecyclerView.ItemDecoration get() {
    return provideItemDecoration(contextProvider);
  }

  public static CardItemDecorationFactory create(Provider<Context> contextProvider) {
    return new CardItemDecorationFactory(contextProvider);
  }

  @Nullable
  public static RecyclerView.ItemDecoration provideItemDecoration(
      Provider<Context> contextProvider) {
    // The provider is read on every call, even though CardListModule.provideItemDecoration does
    // not use the context it is given.
    return proxyProvideItemDecoration(contextProvider.get());
  }

  @Nullable
  public static RecyclerView.ItemDecoration proxyProvideItemDecoration(Context context) {
    return CardListModule.provideItemDecoration(context);
  }
}
