/*
 * Stateless singleton factory for CategoryRepository, which has no dependencies.
 */
package unnamed;

public final class CategoryRepositoryFactory implements SourceFactory<CategoryRepository> {
    private static final CategoryRepositoryFactory INSTANCE = new CategoryRepositoryFactory();

    @Override
    public CategoryRepository get() {
        return provideRepository();
    }

    public static CategoryRepository provideRepository() {
        // A new repository per call; DoubleCheck in DaggerCategoryComponent keeps one per
        // component.
        return new CategoryRepository();
    }

    public static CategoryRepositoryFactory getInstance() {
        return INSTANCE;
    }
}
