package unnamed;

/**
 * The component ApiService.vineDocComponent returns.
 */
public class VineDocComponent {
}
