package unnamed;

/**
 * The module of a profile page, taken by ApiService.profileComponent.
 */
public class ProfileModule3 {
}
