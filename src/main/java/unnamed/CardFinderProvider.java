package unnamed;

import dagger.internal.Factory;

/**
 * Provider of card finder class instance
 */

public final class CardFinderProvider implements Factory {

    /**
     * One shared provider, but each get call builds a new CardFinder.
     */
    private static final CardFinderProvider INSTANCE = new CardFinderProvider();

    @Override
    public Object get() {
        return provideFinder();
    }

    public CardFinder provideFinder() {
        return createFinder();
    }

    public static CardFinder createFinder() {
        return new CardFinder();
    }

    public static CardFinderProvider getInstance() {
        return INSTANCE;
    }

}
