/*
 * Supplies the hot card list's layout manager. Each get() reads a Context and passes it to
 * HotCardListModule.provideLayoutManager, which returns a new CrashCatcherLinearLayoutManager with
 * child recycling on detach.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

public final class HotLayoutManagerFactory implements Factory {
  private final Provider<Context> contextProvider;

  public HotLayoutManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public RecyclerView.LayoutManager get() {
    return provideLayoutManager(contextProvider);
  }

  public static HotLayoutManagerFactory create(Provider<Context> contextProvider) {
    return new HotLayoutManagerFactory(contextProvider);
  }

  public static RecyclerView.LayoutManager provideLayoutManager(
      Provider<Context> contextProvider) {
    // Each call yields a distinct manager; a null from the module would throw NullPointerException
    // in the check below.
    return proxyProvideLayoutManager(contextProvider.get());
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager(Context context) {
    // Wrapped in Preconditions.checkNotNull with the non-null message because this result is not marked nullable.
    return Preconditions.checkNotNull(HotCardListModule.provideLayoutManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
