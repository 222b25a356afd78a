package unnamed;

/**
 * The application's listener to the channel caches of the common business module.
 */
public class ChannelInfoHandler implements CacheListener {
}
