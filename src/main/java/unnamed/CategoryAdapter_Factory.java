/*
 * Builds CategoryAdapter2 instances from a Context provider for DaggerCategoryComponent.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

public final class CategoryAdapter_Factory implements SourceFactory<CategoryAdapter2> {
    private final Provider<Context> contextProvider;

    public CategoryAdapter_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public CategoryAdapter2 get() {
        // Each call makes a new adapter; DaggerCategoryComponent wraps this factory in
        // DoubleCheck, so one adapter serves the whole component.
        return newAdapter(contextProvider);
    }

    public static CategoryAdapter2 newAdapter(Provider<Context> contextProvider) {
        // The context is read from the provider when the adapter is built, not when the factory is
        // made.
        return new CategoryAdapter2(contextProvider.get());
    }

    public static CategoryAdapter_Factory create(Provider<Context> contextProvider) {
        return new CategoryAdapter_Factory(contextProvider);
    }

}
