/*
 * Supplies the RecyclerView item decoration for injection. get() takes a Context from the injected
 * provider and passes it to GridLayoutModule.createItemDecoration, returning that result, which
 * may be null, unchanged. The static methods run the same path without needing an instance.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

/**
 * Resolves the context on every get(), so each call builds a new spacing decoration.
 */
public final class GridLayoutModuleItemDecorationFactory implements Factory<RecyclerView.ItemDecoration> {
    private final Provider<Context> contextProvider;

    public GridLayoutModuleItemDecorationFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    @Nullable
    public RecyclerView.ItemDecoration get() {
        return provideInstance(contextProvider);
    }

    @Nullable
    public static RecyclerView.ItemDecoration provideInstance(Provider<Context> contextProvider) {
        // The provider is asked again on every call; this class keeps no Context or decoration
        // between calls.
        return provideItemDecoration(contextProvider.get());
    }

    @Nullable
    public static RecyclerView.ItemDecoration provideItemDecoration(Context context) {
        return GridLayoutModule.createItemDecoration(context);
    }

    /**
     * Returns a new factory on each call because each one holds its own provider.
     */
    public static GridLayoutModuleItemDecorationFactory create(Provider<Context> contextProvider) {
        return new GridLayoutModuleItemDecorationFactory(contextProvider);
    }
}
