package unnamed;

/**
 * The component ApiService.vineProfileComponent returns.
 */
public class VineProfileComponent {
}
