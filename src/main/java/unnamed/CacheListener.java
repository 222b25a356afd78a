package unnamed;

/**
 * Told of the channel caches of the common business module; the application sets one at start
 * (CommonBusinessModule.setCacheListener).
 */
public interface CacheListener {
}
