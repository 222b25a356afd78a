package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Small checks and forms of image URLs.
 */
public final class ImageUrlUtil {

    private ImageUrlUtil() {
    }

    /** True for a GIF, whose path ends in ".gif" (any case). */
    public static boolean isAnimatedImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        return path != null && path.toLowerCase().endsWith(".gif");
    }

    /** True for a whole URL, false for an image id of the image server. */
    public static boolean isDirectUrl(String url) {
        return url != null && url.startsWith("http");
    }

    /** The image server's thumbnail of the image at that width and height. */
    public static String getResizedUrl(String url, int width, int height) {
        return ImageUrlBuilder.build(url, true, null, 5, width + "x" + height);
    }
}
