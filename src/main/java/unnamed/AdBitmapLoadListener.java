package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** An image load callback that hands on the loaded bitmap. */
public class AdBitmapLoadListener extends ImageLoadCallback {
    @Override
    public void onImageLoaded(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            onBitmapLoaded(((BitmapDrawable) drawable).getBitmap());
        }
    }

    public void onBitmapLoaded(Bitmap bitmap) {
    }
}
