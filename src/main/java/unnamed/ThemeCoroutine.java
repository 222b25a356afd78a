package unnamed;

/**
 * The component ApiService.loadVideoDetail returns.
 */
public class ThemeCoroutine {
}
