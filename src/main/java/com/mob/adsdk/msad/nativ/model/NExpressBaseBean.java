/*
 * Builds and runs a native express ad rendered from a template. The constructor works out the
 * pixel width, aspect ratio and padding from the requested size and the ad slot. It then builds a
 * NativeExpress whose render callback is this object, and finally calls the subclass's
 * buildLayout, which must create the views, call setRootView and then showAd. When the render
 * callback call() fires, non-video ads load the first impression-URL bitmap off the main thread
 * and poll for exposure every 500 ms, while type 2 ads start video playback. recordTouch fills
 * touchTracker, whose data is merged into the slot's up log map on each click, and release stops
 * the exposure poll and the GIF animation.
 */
package com.mob.adsdk.msad.nativ.model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mob.adsdk.msad.AdPoint;
import com.mob.adsdk.msad.gif.GifImageView;
import com.mob.adsdk.msad.nativ.AdTemplate;
import com.mob.adsdk.msad.nativ.ExpressAdListener;
import com.mob.adsdk.msad.nativ.ExpressAdSlot;
import com.mob.adsdk.msad.nativ.NativeExpress;
import com.mob.adsdk.msad.nativ.NativeExpressImpl;
import com.mob.adsdk.nativ.express.ExpressAdPadding;
import com.mob.adsdk.nativ.express.MobADSize;
import com.mob.adsdk.network.AdNetworkClient;
import com.mob.adsdk.utils.MobAdLogger;
import com.mob.adsdk.utils.ViewUtils;
import com.mob.tools.utils.BitmapHelper;
import com.mob.tools.utils.ResHelper;
import com.mob.tools.utils.UIHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class NExpressBaseBean implements NativeExpressImpl.RenderCallBack {
    public TextView titleView;
    public GifImageView gifImage;
    public ExpressAdPadding padding;
    public ImageView closeButton;
    /**
     * Holds the tap coordinates, times and view visibility of the latest gesture, which are copied
     * into the slot's up log map on click.
     */
    public AdPoint touchTracker;

    View rootView;
    ExpressAdSlot adData;
    ExpressAdListener adListener;
    public NativeExpressImpl nativeExpress;
    /**
     * Slot width divided by height, or 16/9 by default; subclasses use it to derive image height
     * from image width.
     */
    private float aspectRatio;
    /**
     * Ad width in pixels after the clamping done in the constructor.
     */
    private int width;
    private MobADSize adSize;
    /**
     * Guards call() so the render work runs at most once per bean.
     */
    private boolean rendered = false;
    private NativeExpressImpl.NativeExpressBuilder builder;
    private Activity context;
    /**
     * List handed to onAdLoaded; each showAd call with a listener appends nativeExpress to it
     * again.
     */
    private List<NativeExpress> nativeExpresses;

    public NExpressBaseBean(Activity context, ExpressAdSlot adData, MobADSize adSize, ExpressAdPadding pad, ExpressAdListener adListener) {
        this.adData = adData;
        this.adSize = adSize;
        this.padding = pad;
        this.adListener = adListener;
        this.context = context;
        touchTracker = new AdPoint();
        rendered = false;

        // Requested width in dip, or -1 for the full screen.
        width = this.adSize.getWidth();

        int mw = ResHelper.getScreenWidth(this.context);

        // -1 stands for the full screen width
        if (width == -1) {
            width = mw;
        } else {
            width = dipToPx(width);
        }

        // keep the width between 80% of the screen and the full screen
        if (width >= mw) {
            width = mw;
        } else if (width < (int) (mw * 0.8)) {
            width = (int) (mw * 0.8);
        }

        nativeExpresses = new ArrayList<NativeExpress>();

        // A zero or negative dimension falls back to 16:9, which also avoids dividing by zero. For
        // example, a 640x360 slot gives 1.78.
        if (this.adData.getWidth() > 0 && this.adData.getHeight() > 0) {
            aspectRatio = (float) (this.adData.getWidth()) / (float) (this.adData.getHeight());
        } else {
            aspectRatio = (float) 16 / 9;
        }
        // The builder is an inner class of impl and registers this bean as the render callback.
        // nativeExpress must exist before buildLayout runs, because showAd uses it.
        NativeExpressImpl impl = new NativeExpressImpl(this.adData);
        builder = impl.new NativeExpressBuilder().setTitle(this.adData.getImageUrl()).setDesc(this.adData.getIconUrl()).setRenderCallBack(this).setPatternType(this.adData.getAdType());
        nativeExpress = builder.build();
        // A tenth of the pixel width, converted back to dip. For example, 864 px at density 3
        // gives 86 px, about 28 dip.
        int dpWidth = width / 10;
        int maxPadding = ResHelper.pxToDip(context, dpWidth);

        // Any negative side means the padding was not set by the caller.
        if (pad.left < 0 || pad.top < 0 || pad.right < 0
                || pad.bottom < 0) {
            // unset padding: pick a default by template type
            if (this.adData.getTemplateType() == AdTemplate.ONLY_IMAGE) {
                applyPadding(0);
            } else {
                applyPadding(19);
            }
        } else {
            // If any side exceeds the limit, the whole padding is replaced by one built from
            // maxPadding, not just the offending side.
            if (pad.left > maxPadding || pad.top > maxPadding
                    || pad.right > maxPadding || pad.bottom > maxPadding) {
                applyPadding(maxPadding);
            }
        }
        // Runs last so the subclass sees the final width, padding, aspect ratio and nativeExpress.
        // Because it runs inside the superclass constructor, subclass field initializers have not
        // run yet.
        buildLayout(context);
    }

    abstract void buildLayout(Activity context);

    public final void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public final ExpressAdSlot getAdData() {
        return adData;
    }

    public final int getWidth() {
        return width;
    }

    public final int getInnerWidth() {
        // Padding is kept in dip, so it is converted before being subtracted from the pixel width.
        return width - dipToPx(padding.left + padding.right);
    }

    public final float getAspectRatio() {
        return aspectRatio;
    }

    public final int dipToPx(int dip) {
        return ResHelper.dipToPx(context, dip);
    }

    public final NativeExpressImpl.NativeExpressBuilder getBuilder() {
        return builder;
    }

    private void applyPadding(int padding) {
        this.padding = new ExpressAdPadding(padding);
    }

    /**
     * setRootView must have been called first, because rootView is dereferenced here without a
     * check.
     */
    public void showAd() {
        nativeExpress.setAdView(rootView);
        rootView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Visibility is sampled at the moment of the click, not at touch-down.
                if (rootView != null && ViewUtils.isViewVisible(rootView)) {
                    touchTracker.setViewVisible(true);
                } else {
                    touchTracker.setViewVisible(false);
                }
                // Mutates the slot's map in place, so getUp_log_map must return a non-null map.
                adData.getUp_log_map().putAll(touchTracker.toLogMap());
                if (nativeExpress.getInteractionListener() != null) {
                    nativeExpress.getInteractionListener().onAdClicked();
                }
            }
        });
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The view is hidden only when a listener exists, but release runs either way.
                    if (adListener != null) {
                        nativeExpress.getAdView().setVisibility(View.GONE);
                        adListener.onAdClosed();
                    }
                    release();
                }
            });
        }
        if (adListener != null) {
            nativeExpresses.add(nativeExpress);
            adListener.onAdLoaded(nativeExpresses);
        }
    }

    public final ExpressAdListener getAdListener() {
        return adListener;
    }

    public void loadImage() {
        // Only the first impression URL is used. If the list is null or empty, neither render
        // success nor failure is reported.
        if (adData.getImpressionUrls() != null && adData.getImpressionUrls().size() > 0) {
            loadBitmap(gifImage, adData.getImpressionUrls().get(0), new ImageCallback() {
                @Override
                public void image(ImageView view, Bitmap bitmap) {
                    if (null != bitmap) {
                        view.setImageBitmap(bitmap);
                        if (adListener != null) {
                            adListener.onRenderSuccess();
                        }
                    } else {
                        if (adListener != null) {
                            // Reached both when decoding gives null and when loadBitmap caught an
                            // exception.
                            adListener.onRenderFail(216, "\u6a21\u677f\u56fe\u7247\u6e32\u67d3\u5931\u8d25");
                        }
                    }
                }
            });
        }
    }

    /**
     * Uses the slot's icon URL text, then its image URL text, and hides the title when both are
     * empty.
     */
    public final void bindTitle() {
        if (titleView != null) {
            if (!TextUtils.isEmpty(adData.getIconUrl())) {
                titleView.setText(adData.getIconUrl());
            } else if (!TextUtils.isEmpty(adData.getImageUrl())) {
                titleView.setText(adData.getImageUrl());
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void call() {
        // Later calls do nothing, so a repeated callback cannot start a second poll or load.
        if (!rendered) {
            rendered = true;
            // The type 2 branch plays video and never starts the exposure poll.
            if (adData.getAdType() != 2) {
                loadImage();
                // The first exposure check happens 500 ms after rendering starts.
                rootView.postDelayed(exposureChecker, 500);
            } else {
                nativeExpress.getMediaView().setVideoUrl(this.adData.getVideoUrl());
                nativeExpress.getMediaView().start();
            }
        }
    }

    public interface ImageCallback {
        void image(ImageView view, Bitmap bitmap);
    }

    /**
     * ACTION_DOWN resets the tracker so each gesture starts fresh. MOVE only flags movement, UP
     * records size, pressure and end position, and other actions such as CANCEL are ignored.
     */
    public final void recordTouch(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                MobAdLogger.d("NExpress touch down");
                touchTracker.reset();
                touchTracker.setDownX(ev.getX());
                touchTracker.setDownY(ev.getY());
                touchTracker.setDownRawX(ev.getRawX());
                touchTracker.setDownRawY(ev.getRawY());
                touchTracker.setDownTime(System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_MOVE:
                touchTracker.markMoved();
                break;
            case MotionEvent.ACTION_UP:
                MobAdLogger.d("NExpress touch up");
                // Needs rootView to be set by the time a touch ends.
                touchTracker.setViewWidth(rootView.getWidth());
                touchTracker.setViewHeight(rootView.getHeight());
                touchTracker.setSize(ev.getSize());
                touchTracker.setPressure(ev.getPressure());
                touchTracker.setUpRawX(ev.getRawX());
                touchTracker.setUpRawY(ev.getRawY());
                touchTracker.setUpX(ev.getX());
                touchTracker.setUpY(ev.getY());
                touchTracker.setUpTime(System.currentTimeMillis());
                break;
        }
    }

    /**
     * The fetch runs on AdNetworkClient.EXECUTOR and the result is posted through UIHandler, so
     * the callback runs on that handler's thread. view is cast to ImageView, so callers must pass
     * one.
     */
    public final void loadBitmap(final View view, final String url, final ImageCallback callback) {
        AdNetworkClient.EXECUTOR.execute(new Runnable() {
            public void run() {
                try {
                    final Bitmap bitmap = BitmapHelper.getBitmap(context, url);
                    UIHandler.sendEmptyMessage(0, new Handler.Callback() {
                        public boolean handleMessage(Message msg) {
                            callback.image((ImageView) view, bitmap);
                            return false;
                        }
                    });
                } catch (Throwable t) {
                    // Any Throwable turns into a null bitmap for the callback rather than
                    // propagating.
                    UIHandler.sendEmptyMessage(0, new Handler.Callback() {
                        public boolean handleMessage(Message msg) {
                            callback.image((ImageView) view, null);
                            return false;
                        }
                    });
                }
            }
        });
    }

    public final boolean isViewShown() {
        // Returns false when rootView is unset. The screen must be on and the view visible both
        // itself and up its hierarchy.
        boolean isScreenOn = rootView != null && ViewUtils.isScreenOn(rootView);
        return isScreenOn && ViewUtils.isViewVisible(rootView) && ViewUtils.isVisibleInHierarchy(rootView);
    }

    // polls every 500 ms until the ad view is actually shown, then reports the exposure
    public Runnable exposureChecker = new Runnable() {
        public void run() {
            // Without a listener the poll stops silently and never reschedules.
            if (adListener != null) {
                if (isViewShown()) {
                    adListener.onADExposure();
                } else {
                    // The poll continues until exposure is reported, the listener is null, or
                    // release removes the callback.
                    rootView.postDelayed(exposureChecker, 500);
                }
            }
        }
    };

    /**
     * Each step is null-checked, so this can run before a root view or GIF view exists.
     */
    public final void release() {
        if (rootView != null) {
            rootView.removeCallbacks(exposureChecker);
        }
        if (gifImage != null) {
            gifImage.stopAnimation();
        }
    }
}
