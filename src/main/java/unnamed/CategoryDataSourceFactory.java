package unnamed;

/**
 * Each get() makes a new data source, asking the provider for its repository at that moment rather
 * than at construction.
 */
public final class CategoryDataSourceFactory implements SourceFactory<CategoryDataSource> {
    private final ValueSource<CategoryRepository> repositoryProvider;

    public CategoryDataSourceFactory(ValueSource<CategoryRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public CategoryDataSource get() {
        return newDataSource(repositoryProvider);
    }

    public static CategoryDataSource newDataSource(ValueSource<CategoryRepository> repositoryProvider) {
        return new CategoryDataSource(repositoryProvider.get());
    }

    public static CategoryDataSourceFactory create(ValueSource<CategoryRepository> repositoryProvider) {
        return new CategoryDataSourceFactory(repositoryProvider);
    }

}
