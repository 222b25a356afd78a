package unnamed;

/**
 * The audio the player holds: its title and url.
 */
public class AudioInfo {
    public String title;
    public String url;

    public AudioInfo(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
