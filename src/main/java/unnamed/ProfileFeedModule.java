package unnamed;

/**
 * The component ApiService.loadUserFollows returns.
 */
public class ProfileFeedModule {
}
