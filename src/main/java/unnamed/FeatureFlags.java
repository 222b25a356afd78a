package unnamed;

/**
 * A switch for the test screens: when enabled, picture galleries open as web-comment content
 * pages instead of the gallery page.
 */
public class FeatureFlags {
    public static boolean enabled;
}
