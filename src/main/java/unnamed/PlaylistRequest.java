package unnamed;

/**
 * The module of a playlist page, taken by ApiService.loadPlaylist.
 */
public class PlaylistRequest {
}
