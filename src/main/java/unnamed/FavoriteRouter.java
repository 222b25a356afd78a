package unnamed;

/**
 * The navigation the comic favorites presenter is built with; the page makes no call on it.
 */
public class FavoriteRouter {
}
