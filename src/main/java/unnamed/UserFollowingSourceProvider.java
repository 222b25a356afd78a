/*
 * Creates a new UserFollowingSource on every get, resolving the FollowingDataSource provider each
 * time. Each source therefore keeps its own followings list and refresh state.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserFollowingSourceProvider implements Factory {
    private final Provider<FollowingDataSource> sourceProvider;

    public UserFollowingSourceProvider(Provider<FollowingDataSource> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public UserFollowingSource get() {
        return provideSource(sourceProvider);
    }

    public static UserFollowingSource provideSource(Provider<FollowingDataSource> sourceProvider) {
        return new UserFollowingSource(sourceProvider.get());
    }

    /**
     * Only stores the provider; nothing is resolved until get.
     */
    public static UserFollowingSourceProvider create(Provider<FollowingDataSource> sourceProvider) {
        return new UserFollowingSourceProvider(sourceProvider);
    }
}
