package unnamed;

import com.wellatro.news.image.YdNetworkImageView;

/**
 * Loads an image URL into a network image view.
 */
public final class ImageLoaderUtil {
    private ImageLoaderUtil() {
    }

    /** type is the view's image size type; the image is cached. */
    public static void loadImage(YdNetworkImageView view, String url, int type) {
        view.setImageUrl(url, type, true);
    }
}
