package unnamed;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * One image load through Glide: load names the image, into starts it. Bound to a view, the
 * image is shown in it; bound only to a context, it is fetched into Glide's caches.
 */
public class ImageLoadRequest {

    private final RequestManager manager;
    private final ImageView view;
    private ImageRequest request;

    public ImageLoadRequest(RequestManager manager, @Nullable ImageView view) {
        this.manager = manager;
        this.view = view;
    }

    public ImageLoadRequest load(ImageRequest request) {
        this.request = request;
        return this;
    }

    /**
     * Starts the load; the listener, when not null, gets the URL and the bitmap once loaded.
     */
    public void into(@Nullable final ImageLoadListener2 listener) {
        if (request == null || request.url == null) {
            return;
        }
        final String url = request.url;
        RequestBuilder<Bitmap> builder = manager.asBitmap().load(url).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target,
                                        boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                           DataSource dataSource, boolean isFirstResource) {
                if (listener != null) {
                    listener.onImageLoaded(url, resource);
                }
                return false;
            }
        });
        if (view != null) {
            builder.into(view);
        } else {
            builder.preload();
        }
    }
}
