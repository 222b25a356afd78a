package unnamed;

import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * Told when an image is loaded, or downloaded to a file; users override the callbacks they need
 * (and may call super, which does nothing).
 */
public abstract class ImageLoadCallback {
    public void onImageLoaded(Drawable drawable) {
    }

    public void onDownloadSuccess(String imageUrl, File file) {
    }

    public void onDownloadFailed(String url, String failCause) {
    }
}
