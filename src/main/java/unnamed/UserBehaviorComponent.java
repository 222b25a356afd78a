package unnamed;

/**
 * The component ApiService.loadUserProfile returns.
 */
public class UserBehaviorComponent {
}
