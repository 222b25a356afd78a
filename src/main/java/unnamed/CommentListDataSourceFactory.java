/*
 * Dagger factory that returns a new CommentListDataSource on each get, wrapping the
 * CommentRepository its provider supplies; each instance starts with its own empty hot and normal
 * lists.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CommentListDataSourceFactory implements Factory<CommentListDataSource> {
    private final Provider<CommentRepository> repository;

    public CommentListDataSourceFactory(
            Provider<CommentRepository> repository) {
        this.repository = repository;
    }

    @Override
    public CommentListDataSource get() {
        return createDataSource(repository);
    }

    public static CommentListDataSource createDataSource(Provider<CommentRepository> repository) {
        return new CommentListDataSource(repository.get());
    }

    public static CommentListDataSourceFactory newFactory(
            Provider<CommentRepository> repository) {
        // Stores the provider only; nothing is read until get runs.
        return new CommentListDataSourceFactory(repository);
    }
}
