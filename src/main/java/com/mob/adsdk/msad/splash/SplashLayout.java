/*
 * Caches a splash ad's material and later shows it. download parses the answer json on the
 * caller's thread, fetches the first material URL on the shared executor, and back on the main
 * thread either saves the answer with its local file to the splash cache or reports an error.
 * render needs a slot whose file is already on disk. It builds a frame holding the video or
 * picture and the skip view, swaps that frame into the container and starts a countdown. The skip
 * tap and the countdown's end share one flag, so the listener hears of the close only once.
 */
package com.mob.adsdk.msad.splash;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.mob.adsdk.model.AdResponseParser;
import com.mob.adsdk.network.AdNetworkClient;
import com.mob.adsdk.service.AdSlot;
import com.mob.adsdk.utils.CountDown;
import com.mob.adsdk.utils.GifCache;
import com.mob.adsdk.utils.SplashCache;
import com.mob.adsdk.utils.VideoCacheDownloader;
import com.mob.tools.utils.ResHelper;

import java.io.File;

/**
 * Downloads a splash ad's material into the splash cache, and shows a cached splash in its
 * container: the picture or video, with a skip button that counts down the splash's duration.
 */
public class SplashLayout {

    /** Told whether the material of a splash answer could be downloaded and cached. */
    public interface DownloadCallback {
        void done();

        void onError();
    }

    /** How long a cached splash stays valid. */
    private static final long CACHE_TTL = 24L * 60 * 60 * 1000;
    /**
     * Seconds the splash stays up when the slot gives a duration of zero or less.
     */
    private static final int DEFAULT_DURATION = 5;

    private final Activity activity;
    /**
     * Posts download results to the main thread, so callback methods always run there.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The view the splash shows in; null before render. */
    public View adView;

    public SplashLayout(Activity activity) {
        this.activity = activity;
    }

    /** Downloads the first material of the answer json and caches the answer with it. */
    public void download(final String json, final DownloadCallback callback) {
        final AdResponseParser parser = new AdResponseParser(json);
        final int type = parser.getMaterialType();
        // Only the first material URL is used; with no list or an empty one, url stays null and
        // the download reports onError.
        final String url = parser.getMaterialUrls() == null || parser.getMaterialUrls().isEmpty()
                ? null : parser.getMaterialUrls().get(0);
        AdNetworkClient.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String path = null;
                try {
                    if (url != null) {
                        // Material type 2 goes to the video downloader; every other type goes
                        // through the GIF cache.
                        path = type == 2 ? VideoCacheDownloader.downloadVideo(activity, url) : GifCache.loadGif(activity, url);
                    }
                } catch (Throwable t) {
                    // Any throwable from either downloader counts as a failed download and ends in
                    // onError.
                    path = null;
                }
                final String localPath = path;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (localPath == null) {
                            callback.onError();
                        } else {
                            // CACHE_TTL is 24 × 60 × 60 × 1000 = 86,400,000 ms, so the cached
                            // splash is kept for a day. The type is stored so render can later
                            // choose between video and picture.
                            SplashCache.saveSplash(json, localPath, CACHE_TTL, type);
                            callback.done();
                        }
                    }
                });
            }
        });
    }

    /** Shows the splash in its container and tells listener its stages. */
    public void render(final SplashAdSlot slot, final AdListener listener, final View skipView) {
        ViewGroup container = slot.getContainer();
        // A missing container or a local file that is gone ends the render with error 211, before
        // any view is built or attached.
        if (container == null || slot.getLocalPath() == null || !new File(slot.getLocalPath()).exists()) {
            listener.onAdError(211, "内容加载出错");
            return;
        }
        FrameLayout root = new FrameLayout(activity);
        final SplashAd ad = new SplashAd(slot, root);
        if (slot.getMaterialType() == 2) {
            final VideoView video = new VideoView(activity);
            video.setVideoURI(Uri.fromFile(new File(slot.getLocalPath())));
            root.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            video.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(android.media.MediaPlayer mp) {
                    listener.onVideoComplete(ad);
                }
            });
            video.start();
            listener.onVideoStart(ad);
        } else {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageBitmap(BitmapFactory.decodeFile(slot.getLocalPath()));
            root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // A view can have only one parent, so the skip view is first taken out of wherever it
        // sits; addView would throw otherwise.
        if (skipView.getParent() instanceof ViewGroup) {
            ((ViewGroup) skipView.getParent()).removeView(skipView);
        }
        FrameLayout.LayoutParams skipLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        skipLp.topMargin = ResHelper.dipToPx(activity, 20);
        skipLp.rightMargin = ResHelper.dipToPx(activity, 15);
        root.addView(skipView, skipLp);
        // Any earlier content, including a splash from a previous render, is cleared before the
        // new frame goes in.
        container.removeAllViews();
        container.addView(root);
        adView = root;

        // For example, a duration of 0 falls back to 5, giving a 5000 ms countdown.
        int seconds = slot.getDuration() > 0 ? slot.getDuration() : DEFAULT_DURATION;
        final CountDown countDown = new CountDown(activity, seconds * 1000);
        // One-element array, because the anonymous listeners can only capture final locals.
        // Whichever of skip or countdown end comes first sets it, and the other then skips
        // onADClosed.
        final boolean[] closed = {false};
        countDown.setListener(new CountDown.onCountDownListener() {
            @Override
            public void onAdTick(long millisUntilFinished) {
                listener.onAdTick(millisUntilFinished);
            }

            @Override
            public void onEnd() {
                if (!closed[0]) {
                    closed[0] = true;
                    listener.onADClosed();
                }
            }
        });
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countDown.release();
                // The interaction listener is read at tap time, so the app may set it after
                // onLoaded; it stays null until then.
                if (ad.interactionListener != null) {
                    ad.interactionListener.onSkip();
                }
                if (!closed[0]) {
                    closed[0] = true;
                    listener.onADClosed();
                }
            }
        });
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ad.interactionListener != null) {
                    ad.interactionListener.onAdClicked();
                }
            }
        });
        // The listener gets the ad before the countdown starts, so ticks only follow onLoaded and
        // onADExposure.
        listener.onLoaded(ad);
        listener.onADExposure();
        countDown.start();
    }

    /**
     * Ties the slot to the root frame built by render. The click handlers in render read
     * interactionListener directly.
     */
    private static final class SplashAd implements NativeSplashAd {
        private final SplashAdSlot slot;
        private final View view;
        InteractionListener interactionListener;

        SplashAd(SplashAdSlot slot, View view) {
            this.slot = slot;
            this.view = view;
        }

        @Override
        public void setInteractionListener(InteractionListener listener) {
            interactionListener = listener;
        }

        @Override
        public View getAdView() {
            return view;
        }

        @Override
        public AdSlot getAdSlot() {
            return slot;
        }

        @Override
        public int getInteractionType() {
            // Taken from the slot, not stored here.
            return slot.getInteractionType();
        }
    }
}
