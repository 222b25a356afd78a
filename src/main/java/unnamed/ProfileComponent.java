package unnamed;

/**
 * The component ApiService.profileComponent returns.
 */
public class ProfileComponent {
}
