/*
 * Keeps one shared loader. For each request, get builds the Glide options and a BitmapTarget, and
 * the target hands the decoded bitmap or the failure to the caller's listener, together with the
 * url.
 */
package com.torbedor.iReader.cache.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torbedor.iReader.app.APP;

/**
 * Loads the reader's images as bitmaps, through Glide.
 */
public class ZyImageLoader {
    private static final ZyImageLoader INSTANCE = new ZyImageLoader();

    public static ZyImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Loads url as a bitmap, at width by height when both are above 0 (else at its own size),
     * RGB_565 when config says so. Runs on the main thread; the listener is told there.
     */
    public void get(final String url, final ZyImageLoaderListener listener, int width, int height,
                    Bitmap.Config config) {
        // Any config other than RGB_565, null included, decodes as ARGB_8888.
        RequestOptions options = new RequestOptions()
                .format(config == Bitmap.Config.RGB_565 ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888);
        // Both sides must be positive to fix the size: 300 by 0 loads at the image's own size.
        SimpleTarget<Bitmap> target = width > 0 && height > 0
                ? new BitmapTarget(url, listener, width, height)
                : new BitmapTarget(url, listener);
        // Loading with the application context ties the request to the app's lifecycle rather than
        // to a page's.
        Glide.with(APP.getAppContext()).asBitmap().load(url).apply(options).into(target);
    }

    /**
     * Remembers the url so the listener can tell which request answered.
     */
    private static class BitmapTarget extends SimpleTarget<Bitmap> {
        private final String url;
        private final ZyImageLoaderListener listener;

        BitmapTarget(String url, ZyImageLoaderListener listener) {
            this.url = url;
            this.listener = listener;
        }

        BitmapTarget(String url, ZyImageLoaderListener listener, int width, int height) {
            super(width, height);
            this.url = url;
            this.listener = listener;
        }

        @Override
        public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            if (listener != null) {
                // immediate is always false here.
                listener.onResponse(resource, url, false);
            }
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            if (listener != null) {
                // No exception is passed; the failure is reported only through the error drawable,
                // which may be null.
                listener.onError(null, url, errorDrawable);
            }
        }
    }
}
