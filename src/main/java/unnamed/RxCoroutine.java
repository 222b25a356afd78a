package unnamed;

/**
 * The component ApiService.loadFeedItem returns.
 */
public class RxCoroutine {
}
