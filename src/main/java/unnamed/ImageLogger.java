package unnamed;

import android.graphics.Bitmap;

/**
 * Writes each loaded image's URL and size to the debug log under the tag it is given.
 */
public class ImageLogger implements ImageLoadListener2 {

    private final String tag;

    public ImageLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void onImageLoaded(String url, Bitmap bitmap) {
        if (bitmap != null) {
            LogWrapper.logDebug(tag, "loaded " + url + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
        }
    }
}
