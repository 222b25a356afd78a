package unnamed;

/**
 * Image sizes the app asks for when it makes pictures itself.
 */
public final class ImageSizeUtil {
    /** The side, in pixels, of a cropped (square) profile picture. */
    private static final int CROP_SIZE = 300;

    private ImageSizeUtil() {
    }

    public static int getCropSize() {
        return CROP_SIZE;
    }
}
