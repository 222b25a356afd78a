package unnamed;

/**
 * The argument of ApiService.adComponent; the call reads nothing from it.
 */
public class AdRequest {
}
