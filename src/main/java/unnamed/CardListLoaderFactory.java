/*
 * Dagger factory that builds a CardListLoader from a CardFinder provider. get, createLoader and
 * the static newLoader all end in one constructor call, so each call yields a new loader instance.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CardListLoaderFactory implements Factory {

    private final Provider<CardFinder> finderProvider;

    @Override
    public Object get() {
        return createLoader();
    }

    public CardListLoaderFactory(Provider<CardFinder> finderProvider) {
        this.finderProvider = finderProvider;
    }

    public CardListLoader createLoader() {
        return newLoader(finderProvider);
    }

    /**
     * The finder is taken from the provider when a loader is built, not when the factory is
     * created.
     */
    public static CardListLoader newLoader(Provider<CardFinder> finderProvider) {
        return new CardListLoader(finderProvider.get());
    }

    public static CardListLoaderFactory create(Provider<CardFinder> finderProvider) {
        return new CardListLoaderFactory(finderProvider);
    }
}
