package unnamed;

/**
 * The component ApiService.loadPageData returns.
 */
public class VineActivityACoroutine {
}
