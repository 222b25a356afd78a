package unnamed;

import android.net.Uri;

import com.wellatro.news.helper.ImageFormat;

/**
 * Builds the image server's URL for a source image: VipIconHelper.imageBaseUrl followed by the
 * source URL and the wanted form, as in
 * image.php?url=http%3A%2F%2Fsi1...&type=thumbnail_200x100&quality=5.
 */
public final class ImageUrlBuilder {

    private ImageUrlBuilder() {
    }

    /**
     * shouldCompress asks for a thumbnail, of the size in params[0] ("widthxheight") when given;
     * a null imageFormat keeps the source format.
     */
    public static String build(String imageUrl, boolean shouldCompress, ImageFormat imageFormat, int quality,
                               String... params) {
        StringBuilder sb = new StringBuilder(VipIconHelper.imageBaseUrl);
        sb.append("url=").append(Uri.encode(imageUrl));
        if (shouldCompress) {
            sb.append("&type=thumbnail");
            if (params != null && params.length > 0 && params[0] != null) {
                sb.append('_').append(params[0]);
            }
        }
        if (imageFormat != null) {
            sb.append("&format=").append(imageFormat.name().toLowerCase());
        }
        sb.append("&quality=").append(quality);
        return sb.toString();
    }
}
