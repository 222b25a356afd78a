package unnamed;

/**
 * Debug switch of the image code; the application turns it off at start-up.
 */
public class ImageFlags {

    public static boolean enabled;
}
