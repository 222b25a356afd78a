/*
 * Each ImageLoaderApi call maps onto Glide: load wraps a Glide request manager in an
 * ImageLoadRequest, while pause, resume and clearMemory go straight to Glide.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The image loader ImageLoader installs behind ImageLoaderProxy: Glide.
 */
public class DefaultImageLoaderDelegate implements ImageLoaderApi {

    @Override
    public ImageLoadRequest load(ImageView img) {
        return new ImageLoadRequest(Glide.with(img), img);
    }

    @Override
    public ImageLoadRequest load(Context ctx) {
        // No view is known here, so the request carries null for it.
        return new ImageLoadRequest(Glide.with(ctx), null);
    }

    @Override
    public void clearMemory() {
        // Takes the app context from ImageLoader, so no caller context is needed.
        Glide.get(ImageLoader.getAppContext()).clearMemory();
    }

    @Override
    public void pause(Context ctx) {
        Glide.with(ctx).pauseRequests();
    }

    @Override
    public void resume(Context ctx) {
        Glide.with(ctx).resumeRequests();
    }
}
