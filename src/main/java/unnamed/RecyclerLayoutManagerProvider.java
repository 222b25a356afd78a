/*
 * Supplies a layout manager from a RecyclerDefaults instance and the Context its provider yields,
 * so every get builds a new one. Because createLayoutManager is a package-private instance method,
 * subclasses of RecyclerDefaults in this package can change the result.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

public final class RecyclerLayoutManagerProvider implements Factory {
  private final RecyclerDefaults factory;
  private final Provider<Context> contextProvider;

  public RecyclerLayoutManagerProvider(
      RecyclerDefaults factory, Provider<Context> contextProvider) {
    this.factory = factory;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return provideLayoutManager();
  }

  public RecyclerView.LayoutManager provideLayoutManager() {
    return provideLayoutManagerFrom(factory, contextProvider);
  }

  public static RecyclerView.LayoutManager provideLayoutManagerFrom(
      RecyclerDefaults recyclerDefaults, Provider<Context> contextProvider) {
    return layoutManagerOf(recyclerDefaults, contextProvider.get());
  }

  public static RecyclerLayoutManagerProvider create(
      RecyclerDefaults recyclerDefaults, Provider<Context> contextProvider) {
    return new RecyclerLayoutManagerProvider(recyclerDefaults, contextProvider);
  }

  public static RecyclerView.LayoutManager layoutManagerOf(
      RecyclerDefaults recyclerDefaults, Context context) {
    // Dagger's Preconditions.checkNotNull throws a NullPointerException carrying this message if
    // createLayoutManager returns null, so an overriding subclass must return a layout manager.
    return Preconditions.checkNotNull(
        recyclerDefaults.createLayoutManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
