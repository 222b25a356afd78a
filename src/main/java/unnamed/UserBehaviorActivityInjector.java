package unnamed;

/**
 * The component ApiService.loadUserStats returns.
 */
public class UserBehaviorActivityInjector {
}
