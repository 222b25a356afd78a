package unnamed;

import android.text.TextUtils;

/**
 * The form of a card's image URL that the image views ask the image server for.
 */
public class ImageUrlHelper {

    /**
     * A protocol-relative URL ("//host/path") gets "http:" before it; anything else (a whole URL,
     * an image id, an empty value) stays as it is.
     */
    public static String getImageUrl(String image) {
        if (!TextUtils.isEmpty(image) && image.startsWith("//")) {
            return "http:" + image;
        }
        return image;
    }
}
