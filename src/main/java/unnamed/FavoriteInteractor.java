package unnamed;

/**
 * The favorites use case the comic favorites presenter is built with; the page makes no call on
 * it.
 */
public class FavoriteInteractor {
}
