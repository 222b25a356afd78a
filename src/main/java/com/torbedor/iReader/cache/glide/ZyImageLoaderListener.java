package com.torbedor.iReader.cache.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Told the bitmap of an image load, or its failure.
 */
public interface ZyImageLoaderListener {
    void onResponse(Bitmap response, String url, boolean immediate);

    void onError(Exception exception, String url, Drawable errorDrawable);
}
