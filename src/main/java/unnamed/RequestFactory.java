package unnamed;

/**
 * Makes the requests of the image loader; ImageConfig keeps the one set on it.
 */
public interface RequestFactory {
}
