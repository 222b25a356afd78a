package unnamed;

import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * Told when an image is loaded, or downloaded to a file.
 */
public interface ImageLoadCallback {
    default void onImageLoaded(Drawable drawable) {
    }

    default void onDownloadSuccess(String imageUrl, File file) {
    }
}
