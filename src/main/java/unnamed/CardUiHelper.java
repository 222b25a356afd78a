package unnamed;

import com.wellatro.news.image.YdNetworkImageView;

/**
 * Shared helpers of the card rows.
 */
public final class CardUiHelper {

    private CardUiHelper() {
    }

    /**
     * Loads the image at that size (px) from the image server; a whole "http" URL loads as it is.
     * A null or empty URL leaves the view's placeholder.
     */
    public static void loadImage(YdNetworkImageView imageView, String url, int width, int height) {
        if (imageView == null) {
            return;
        }
        imageView.setCustomizedImageSize(width, height);
        imageView.setImageUrl(url, YdNetworkImageView.SIZE_TYPE_CUSTOMIZED, url != null && url.startsWith("http"));
    }
}
