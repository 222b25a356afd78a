package unnamed;

import dagger.internal.Factory;

/**
 * Every provide() call builds a new repository with a RefreshView2 fetched from the factory at
 * that time.
 */
public final class ChannelNewsRepositoryProvider implements Factory {
    private final ValueProvider<RefreshView2> repositoryFactory;

    @Override
    public Object provide() {
        return getRepository();
    }

    public ChannelNewsRepositoryProvider(ValueProvider<RefreshView2> repositoryFactory) {
        this.repositoryFactory = repositoryFactory;
    }

    public ChannelNewsRepository getRepository() {
        return createRepository(repositoryFactory);
    }

    public static ChannelNewsRepository createRepository(ValueProvider<RefreshView2> repositoryFactory) {
        return new ChannelNewsRepository(repositoryFactory.get());
    }

    public static ChannelNewsRepositoryProvider create(ValueProvider<RefreshView2> repositoryFactory) {
        return new ChannelNewsRepositoryProvider(repositoryFactory);
    }
}
