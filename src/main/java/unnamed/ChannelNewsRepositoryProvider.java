package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() call builds a new repository with a RefreshView2 fetched from the factory at
 * that time.
 */
public final class ChannelNewsRepositoryProvider implements Factory {
    private final Provider<RefreshView2> repositoryFactory;

    @Override
    public Object get() {
        return getRepository();
    }

    public ChannelNewsRepositoryProvider(Provider<RefreshView2> repositoryFactory) {
        this.repositoryFactory = repositoryFactory;
    }

    public ChannelNewsRepository getRepository() {
        return createRepository(repositoryFactory);
    }

    public static ChannelNewsRepository createRepository(Provider<RefreshView2> repositoryFactory) {
        return new ChannelNewsRepository(repositoryFactory.get());
    }

    public static ChannelNewsRepositoryProvider create(Provider<RefreshView2> repositoryFactory) {
        return new ChannelNewsRepositoryProvider(repositoryFactory);
    }
}
