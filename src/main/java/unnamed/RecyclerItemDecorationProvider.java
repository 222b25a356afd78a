/*
 * Routes get through provideDecoration and provideDecorationFrom to defaultDecoration; the static
 * forms can be used without an instance.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

/**
 * Supplies the item decoration by passing the Context from contextProvider.get() to
 * RecyclerDefaults.createItemDecoration, which returns null for any context.
 */
public final class RecyclerItemDecorationProvider implements Factory {
  private final Provider<Context> contextProvider;

  public RecyclerItemDecorationProvider(Provider<Context> contextProvider) {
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
  public static RecyclerView.ItemDecoration provideDecorationFrom(
      Provider<Context> contextProvider) {
    // contextProvider.get() still runs on every request even though the Context does not affect
    // the result, so supplying a Context must succeed here.
    return defaultDecoration(contextProvider.get());
  }

  public static RecyclerItemDecorationProvider create(Provider<Context> contextProvider) {
    return new RecyclerItemDecorationProvider(contextProvider);
  }

  @Nullable
  public static RecyclerView.ItemDecoration defaultDecoration(Context context) {
    // A static call, so no RecyclerDefaults instance or subclass can change the result, unlike in
    // RecyclerItemAnimatorProvider.
    return RecyclerDefaults.createItemDecoration(context);
  }
}
