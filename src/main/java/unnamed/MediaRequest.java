package unnamed;

/**
 * The module of a media page, taken by ApiService.loadMediaItem.
 */
public class MediaRequest {
}
