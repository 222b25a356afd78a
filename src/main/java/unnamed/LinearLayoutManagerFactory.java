/*
 * Supplies a RecyclerView layout manager from ViewModule.LinearLayoutProvider. Each get resolves a
 * Context from its provider and passes it to createLayoutManager, which in the shown provider
 * returns a new LinearLayoutManager. provideValue wraps the call in checkNotNull, so a null
 * manager fails here instead of reaching the RecyclerView. It mirrors GridLayoutManagerFactory
 * except for the provider type.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

public final class LinearLayoutManagerFactory implements Factory {
  private final ViewModule.LinearLayoutProvider module;
  private final Provider<Context> context;

  public LinearLayoutManagerFactory(ViewModule.LinearLayoutProvider module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public RecyclerView.LayoutManager get() {
    return provide(module, context);
  }

  public static RecyclerView.LayoutManager provide(ViewModule.LinearLayoutProvider module, Provider<Context> context) {
    return provideValue(module, context.get());
  }

  public static LinearLayoutManagerFactory create(ViewModule.LinearLayoutProvider module, Provider<Context> context) {
    return new LinearLayoutManagerFactory(module, context);
  }

  public static RecyclerView.LayoutManager provideValue(ViewModule.LinearLayoutProvider module, Context context) {
    return Preconditions.checkNotNull(module.createLayoutManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }

}
