package unnamed;

/**
 * Whether picture galleries open in the article page's own gallery layout (with the content
 * toolbar and related list) rather than the plain gallery. Off unless turned on.
 */
public final class GalleryConfig {
    public static volatile boolean enabled;

    private GalleryConfig() {
    }
}
