package unnamed;

/**
 * Whether the floating audio player is on screen, for the views that keep clear of it.
 */
public class AudioPlayerState {

    public static boolean audioPlayerVisible;

    private AudioPlayerState() {
    }
}
