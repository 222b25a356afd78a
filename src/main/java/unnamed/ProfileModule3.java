package unnamed;

/**
 * The module of a profile page, taken by ApiService.loadUserFollows.
 */
public class ProfileModule3 {
}
