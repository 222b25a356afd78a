/*
 * Supplies the spacing decoration for the staggered grid. Each get() reads the current Context and
 * asks StaggeredRecyclerHelper.createItemDecoration for a new uniform-spacing decoration, sized
 * from a dimension resource.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

public final class StaggeredItemDecorationFactory implements Factory<RecyclerView.ItemDecoration> {
  private final Provider<Context> contextProvider;

  public StaggeredItemDecorationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecyclerView.ItemDecoration get() {
    return provideInstance(contextProvider);
  }

  public static RecyclerView.ItemDecoration provideInstance(Provider<Context> contextProvider) {
    // A new decoration is built on every call, and this factory caches nothing between calls.
    return proxyProvideItemDecorationNonNull(contextProvider.get());
  }

  public static StaggeredItemDecorationFactory create(Provider<Context> contextProvider) {
    return new StaggeredItemDecorationFactory(contextProvider);
  }

  public static RecyclerView.ItemDecoration proxyProvideItemDecorationNonNull(Context context) {
    // Unlike KeywordItemDecorationFactory, this result is non-null, and a null decoration fails here
    // with the given message.
    return Preconditions.checkNotNull(StaggeredRecyclerHelper.createItemDecoration(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
