/*
 * Supplies a RecyclerView layout manager. Each get() reads a Context from the provider and passes
 * it to GridLayoutModule.createLayoutManager, so every call returns a new three-column vertical
 * staggered grid manager.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

public final class LayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
    private final Provider<Context> contextProvider;

    public LayoutManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public RecyclerView.LayoutManager get() {
        return provideInstance(contextProvider);
    }

    public static RecyclerView.LayoutManager provideInstance(Provider<Context> contextProvider) {
        return provideLayoutManager(contextProvider.get());
    }

    public static RecyclerView.LayoutManager provideLayoutManager(Context context) {
        // A null manager throws NullPointerException with this message, so get() never returns
        // null.
        return Preconditions.checkNotNull(
            GridLayoutModule.createLayoutManager(context),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the context provider unread.
     */
    public static LayoutManagerFactory create(Provider<Context> contextProvider) {
        return new LayoutManagerFactory(contextProvider);
    }
}
