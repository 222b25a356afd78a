/*
 * Holds the image loader's settings: app context, cache base path, image base URL, request
 * factory, OkHttp interceptor, an enabled flag, load and stats listeners, and placeholder and
 * background drawable ids, each with an _nt variant. Setters return this, so calls can be chained.
 * The listener lists only grow; nothing here removes entries, and a listener added twice is kept
 * twice.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.wellatro.news.image.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class ImageConfig {
    /**
     * A single listener held apart from the loadListeners list; setting it replaces the previous
     * one.
     */
    private ImageLoadListener2 imageLoadedListener;
    private final List<ImageLoadListener2> loadListeners = new ArrayList<>();
    private final List<ImageStatsListener> statsListeners = new ArrayList<>();
    private boolean enabled;

    private final Context appContext;
    /**
     * Empty until setBasePath is called.
     */
    private String basePath = "";
    private String imageBaseUrl;
    private RequestFactory requestFactory;
    private Interceptor interceptor;

    @DrawableRes
    private int placeholderRes = R.drawable.article_placeholder;
    @DrawableRes
    private int placeholderNtRes = R.drawable.article_placeholder_nt;
    @DrawableRes
    private int defaultBackgroundRes = R.drawable.default_image_background;
    @DrawableRes
    private int defaultBackgroundNtRes = R.drawable.default_image_background_nt;

    public ImageConfig(@NonNull Context appContext) {
        this.appContext = appContext;
        // The default image base URL applies until setImageBaseUrl replaces it.
        imageBaseUrl = "http://i3.news.example/image/";
    }

    public Context getContext() {
        return appContext;
    }

    public ImageConfig setBasePath(String basePath) {
        this.basePath = basePath;
        return this;
    }

    public String getBasePath() {
        return basePath;
    }

    public void ensureCacheDir() {
        File file = ImageUtils.getCacheDir();
        // An existing cache directory is left as is; otherwise mkdir creates only the last path
        // level, so its parent must already exist.
        if (file.exists()) {
            return;
        }
        file.mkdir();
    }

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public ImageConfig setImageBaseUrl(String baseUrl) {
        imageBaseUrl = baseUrl;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ImageConfig setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public ImageConfig setImageLoadedListener(ImageLoadListener2 listener) {
        imageLoadedListener = listener;
        return this;
    }

    public ImageLoadListener2 getImageLoadedListener() {
        return imageLoadedListener;
    }

    /** Adds a listener told of each loaded image. */
    public ImageConfig addListener(ImageLoadListener2 listener) {
        loadListeners.add(listener);
        return this;
    }

    /** Adds a listener told the load counts, timings and failures. */
    public ImageConfig addListener(ImageStatsListener listener) {
        statsListeners.add(listener);
        return this;
    }

    public RequestFactory getRequestFactory() {
        return requestFactory;
    }

    public ImageConfig setRequestFactory(RequestFactory requestFactory) {
        this.requestFactory = requestFactory;
        return this;
    }

    public ImageConfig setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    @DrawableRes
    public int getPlaceholderNtRes() {
        return placeholderNtRes;
    }

    @DrawableRes
    public int getDefaultBackgroundRes() {
        return defaultBackgroundRes;
    }

    @DrawableRes
    public int getDefaultBackgroundNtRes() {
        return defaultBackgroundNtRes;
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }
}
