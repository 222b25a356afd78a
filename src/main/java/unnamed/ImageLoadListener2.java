/*
 * Callback given an image's url and bitmap once it loads.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * 图片加载的监听类
 */
public interface ImageLoadListener2 {
    void onImageLoaded(String url, Bitmap bitmap);
}
