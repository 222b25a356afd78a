package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

/**
 * Supplies the item decoration by passing the Context from contextProvider.b() to
 * RecyclerDefaults.createItemDecoration, which returns null for any context.
 */
public final class RecyclerItemDecorationProvider implements iby {
  private final ids<Context> contextProvider;

  public RecyclerItemDecorationProvider(ids<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  @Nullable
  public Object b() {
    return provideDecoration();
  }

  @Nullable
  public RecyclerView.ItemDecoration provideDecoration() {
    return provideDecorationFrom(contextProvider);
  }

  @Nullable
  public static RecyclerView.ItemDecoration provideDecorationFrom(
      ids<Context> contextProvider) {
    // The context is obtained on every call rather than stored in this provider.
    return defaultDecoration(contextProvider.b());
  }

  public static RecyclerItemDecorationProvider create(ids<Context> contextProvider) {
    return new RecyclerItemDecorationProvider(contextProvider);
  }

  @Nullable
  public static RecyclerView.ItemDecoration defaultDecoration(Context context) {
    return RecyclerDefaults.createItemDecoration(context);
  }
}
