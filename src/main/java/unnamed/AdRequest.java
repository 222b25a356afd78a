package unnamed;

/**
 * The argument of ApiService.loadAdConfig; the call reads nothing from it.
 */
public class AdRequest {
}
