package unnamed;

/**
 * What {@link ApiService#loadMediaItem} returns.
 */
public interface MediaItem {}
