/*
 * Makes CategoryDataSource instances around the CategoryRepository that its provider yields.
 */
package unnamed;

import javax.inject.Provider;

public final class CategoryDataSourceFactory implements SourceFactory<CategoryDataSource> {
    private final Provider<CategoryRepository> repositoryProvider;

    public CategoryDataSourceFactory(Provider<CategoryRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public CategoryDataSource get() {
        // A new data source per call; DoubleCheck in DaggerCategoryComponent keeps it to one,
        // shared by both category presenters.
        return newDataSource(repositoryProvider);
    }

    public static CategoryDataSource newDataSource(Provider<CategoryRepository> repositoryProvider) {
        // The repository is taken from the provider at the moment the data source is built.
        return new CategoryDataSource(repositoryProvider.get());
    }

    public static CategoryDataSourceFactory create(Provider<CategoryRepository> repositoryProvider) {
        return new CategoryDataSourceFactory(repositoryProvider);
    }

}
