package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.thor.presentation.RefreshView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Prepares what an article page is about to show: an ad's image in the image cache, the start of
 * a video ad in the cache directory.
 */
public final class FragmentBinder {
    /** The binder the channel pages make their video presenters with. */
    private static final Object DEFAULT_BINDER = new Object();
    /** The video presenters each page registered, and the one it attached (shows its videos). */
    private static final Map<Activity, List<VideoPresenter>> REGISTERED = new WeakHashMap<>();
    private static final Map<Activity, VideoPresenter> ATTACHED = new WeakHashMap<>();
    /** The list of the fragment each page shows now. */
    private static final Map<Activity, RefreshView> BOUND_LISTS = new WeakHashMap<>();
    /** Whether the pages' destruction is watched, so their entries above are dropped. */
    private static boolean watchingPages;

    /** The feed card whose video plays by itself, and the list scroller that follows a manual play. */
    private static VideoLiveCardView boundCardView;
    private static VideoLiveAutoScroller boundScroller;

    private FragmentBinder() {
    }

    /** The card view the playing video belongs to; null clears it. */
    public static void bindCardView(VideoLiveCardView cardView) {
        boundCardView = cardView;
    }

    /** The scroller that moves the list along with the playing video; null clears it. */
    public static void bindScroller(VideoLiveAutoScroller scroller) {
        boundScroller = scroller;
    }

    public static Object getDefault() {
        return DEFAULT_BINDER;
    }

    private static void watchPages(Activity activity) {
        if (watchingPages) {
            return;
        }
        watchingPages = true;
        activity.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                REGISTERED.remove(destroyed);
                ATTACHED.remove(destroyed);
                BOUND_LISTS.remove(destroyed);
            }
        });
    }

    /**
     * Keeps a video presenter of the page, for as long as the page lives.
     */
    public static void register(Activity activity, VideoPresenter presenter) {
        watchPages(activity);
        List<VideoPresenter> presenters = REGISTERED.get(activity);
        if (presenters == null) {
            presenters = new ArrayList<>();
            REGISTERED.put(activity, presenters);
        }
        if (presenter != null && !presenters.contains(presenter)) {
            presenters.add(presenter);
        }
    }

    /**
     * Records list as the list the fragment's page shows now (the fragment has come to the front).
     * Nothing is recorded while the fragment is not attached to a page.
     */
    public static void bind(Fragment fragment, RefreshView list) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            watchPages(activity);
            BOUND_LISTS.put(activity, list);
        }
    }

    /**
     * Makes the presenter the one that shows the page's videos.
     */
    public static void attach(Activity activity, VideoPresenter presenter) {
        register(activity, presenter);
        ATTACHED.put(activity, presenter);
    }

    /**
     * Loads ad's image into the image cache.
     */
    public static void preloadAd(AdvertisementCard ad) {
        if (ad == null || TextUtils.isEmpty(ad.getImageUrl())) {
            return;
        }
        Context context = AppContext.getContext();
        Glide.with(context).load(ad.getImageUrl()).preload();
    }

    /**
     * Saves the first maxBytes of the video at url under the cache directory (ad_video/), unless
     * they are there already or the ad expired (expireTime, in ms).
     */
    public static void cacheVideo(final String url, long expireTime, final long maxBytes) {
        if (TextUtils.isEmpty(url) || (expireTime > 0 && expireTime < System.currentTimeMillis())) {
            return;
        }
        final File dir = new File(AppContext.getContext().getCacheDir(), "ad_video");
        final File file = new File(dir, Integer.toHexString(url.hashCode()));
        if (file.exists()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                File part = new File(dir, file.getName() + ".part");
                try {
                    dir.mkdirs();
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        long total = 0;
                        int read;
                        while (total < maxBytes && (read = in.read(buffer, 0, (int) Math.min(buffer.length, maxBytes - total))) > 0) {
                            out.write(buffer, 0, read);
                            total += read;
                        }
                    }
                    part.renameTo(file);
                } catch (Exception e) {
                    part.delete();
                    LogUtils.logThrowable(e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }, "ad-video-cache").start();
    }
}
