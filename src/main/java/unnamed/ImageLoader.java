/*
 * Keeps one process-wide ImageConfig, created on the first init through double-checked locking on
 * a volatile field. Each init call also initializes ActivityUtils, makes sure the cache directory
 * exists and installs a new default delegate. getAppContext needs init to have run first.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.ViewTarget;
import com.wellatro.news.R;

public class ImageLoader {
    @SuppressLint("StaticFieldLeak")
    private static volatile ImageConfig config;

    public static void init(@NonNull Context context) {
        // Only the application context is stored, so the static config does not keep an activity
        // alive.
        Context appContext = context.getApplicationContext();
        if (config == null) {
            synchronized (ImageLoader.class) {
                if (config == null) {
                    // The app's views keep tags of their own; Glide keeps its request under an id.
                    ViewTarget.setTagId(R.id.glide_request);
                    config = new ImageConfig(appContext);
                }
            }
        }
        // Runs on every init call, not only the first.
        ActivityUtils.init(context);

        config.ensureCacheDir();

        ImageLoaderProxy.getInstance().setDelegate(new DefaultImageLoaderDelegate());
    }

    public static ImageConfig getConfig() {
        return config;
    }

    public static Context getAppContext() {
        return config.getContext();
    }

    /**
     * Glide's requests bound to the context's lifecycle.
     */
    public static RequestManager with(@NonNull Context context) {
        return Glide.with(context);
    }

}
