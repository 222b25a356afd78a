package unnamed;

/**
 * The component ApiService.videoImmerseComponent returns.
 */
public class VideoImmerseComponent {
}
