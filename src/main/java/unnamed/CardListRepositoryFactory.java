package unnamed;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds the profile feed's repository over the feed's card finder. The app module is part of
 * the component's graph; the repository itself needs nothing from it.
 */
public final class CardListRepositoryFactory implements Factory<CardListRepository> {
    private final Provider<AppModule> appModuleProvider;
    private final Provider<CardFinder> finderProvider;

    public CardListRepositoryFactory(Provider<AppModule> appModuleProvider, Provider<CardFinder> finderProvider) {
        this.appModuleProvider = appModuleProvider;
        this.finderProvider = finderProvider;
    }

    @Override
    public CardListRepository get() {
        return new ProfileFeedRepository(finderProvider.get());
    }

    public static CardListRepositoryFactory create(Provider<AppModule> appModuleProvider, Provider<CardFinder> finderProvider) {
        return new CardListRepositoryFactory(appModuleProvider, finderProvider);
    }
}
