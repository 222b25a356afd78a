package unnamed;

/**
 * The component ApiService.loadLoginResult returns.
 */
public class LoginResult {
}
