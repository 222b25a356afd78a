package unnamed;

/**
 * The component ApiService.loadCardData returns.
 */
public class VineActivityCFLoader {
}
