/*
 * Singleton front for an image loader that forwards each call to the delegate installed with
 * setDelegate. load on a view is skipped, returning null, when the view's context is already
 * destroyed. pause and resume are forwarded only below Android 8.0 (O) and do nothing from O
 * upward.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

public class ImageLoaderProxy implements ImageLoaderApi {
    private static ImageLoaderProxy instance;

    static public ImageLoaderProxy getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderProxy.class) {
                if (instance == null) {
                    instance = new ImageLoaderProxy();
                }
            }
        }
        return instance;
    }

    private ImageLoaderApi delegate;

    /**
     * Must run before any other call, because forwarding with no delegate throws
     * NullPointerException.
     */
    public void setDelegate(ImageLoaderApi loader) {
        delegate = loader;
    }

    @Override
    public ImageLoadRequest load(ImageView img) {
        // Callers must handle a null request whenever the view's context is destroyed.
        if (!ActivityUtils.isDestroyed(img.getContext())) {
            return delegate.load(img);
        }
        return null;
    }

    @Override
    public ImageLoadRequest load(Context ctx) {
        return delegate.load(ctx);
    }

    @Override
    public void clearMemory() {
        delegate.clearMemory();
    }

    @Override
    public void pause(Context ctx) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            delegate.pause(ctx);
        }
    }

    @Override
    public void resume(Context ctx) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            delegate.resume(ctx);
        }
    }
}
