/*
 * Dagger factory for ChannelNewsRepository. get, getRepository and the static createRepository
 * each construct a new repository, while create wraps a RepositoryListModel provider in a new
 * factory.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() call builds a new repository with a RepositoryListModel fetched from the factory at
 * that time.
 */
public final class ChannelNewsRepositoryProvider implements Factory {
    private final Provider<RepositoryListModel> repositoryFactory;

    @Override
    public Object get() {
        return getRepository();
    }

    public ChannelNewsRepositoryProvider(Provider<RepositoryListModel> repositoryFactory) {
        this.repositoryFactory = repositoryFactory;
    }

    public ChannelNewsRepository getRepository() {
        return createRepository(repositoryFactory);
    }

    public static ChannelNewsRepository createRepository(Provider<RepositoryListModel> repositoryFactory) {
        // The provider is asked for a model on every build, so repositories do not share a model
        // unless the provider returns the same one.
        return new ChannelNewsRepository(repositoryFactory.get());
    }

    public static ChannelNewsRepositoryProvider create(Provider<RepositoryListModel> repositoryFactory) {
        return new ChannelNewsRepositoryProvider(repositoryFactory);
    }
}
