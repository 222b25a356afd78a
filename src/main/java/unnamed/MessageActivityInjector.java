package unnamed;

/**
 * The component ApiService.loadMessage returns.
 */
public class MessageActivityInjector {
}
