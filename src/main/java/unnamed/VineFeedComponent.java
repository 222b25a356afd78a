package unnamed;

/**
 * The component ApiService.vineFeedComponent returns.
 */
public class VineFeedComponent {
}
