package unnamed;

/**
 * The component ApiService.messageActivityInjector returns.
 */
public class MessageActivityInjector {
}
