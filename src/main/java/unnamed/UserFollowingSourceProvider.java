package unnamed;

/**
 * Builds a UserFollowingSource around the data source obtained from sourceProvider.
 */
public final class UserFollowingSourceProvider implements iby {
    private final ids<FollowingDataSource> sourceProvider;

    public UserFollowingSourceProvider(ids<FollowingDataSource> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Object b() {
        return get();
    }

    public UserFollowingSource get() {
        return provideSource(sourceProvider);
    }

    /**
     * Creates a new UserFollowingSource on every call, so no followings list is shared between
     * results.
     */
    public static UserFollowingSource provideSource(ids<FollowingDataSource> sourceProvider) {
        return new UserFollowingSource(sourceProvider.b());
    }

    public static UserFollowingSourceProvider create(ids<FollowingDataSource> sourceProvider) {
        return new UserFollowingSourceProvider(sourceProvider);
    }
}
