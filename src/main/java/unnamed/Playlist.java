package unnamed;

/**
 * What {@link ApiService#loadPlaylist} returns.
 */
public interface Playlist {}
