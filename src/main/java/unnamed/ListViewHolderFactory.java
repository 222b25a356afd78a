/*
 * Dagger factory for the track list adapter: it keeps the Context provider and calls it once per
 * get(), so each adapter gets whatever context the provider returns at that call.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new track list adapter on every get().
 */
public final class ListViewHolderFactory implements Factory<ListViewHolder> {
    private final Provider<Context> contextProvider;

    public ListViewHolderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ListViewHolder get() {
        return new ListViewHolder(contextProvider.get());
    }

    public static ListViewHolderFactory of(Provider<Context> contextProvider) {
        return new ListViewHolderFactory(contextProvider);
    }
}
