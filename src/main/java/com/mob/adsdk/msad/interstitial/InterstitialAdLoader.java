/*
 * Fetches the first image of a Mob interstitial slot on the shared executor, then on the main
 * thread shows it in a dialog and hands the listener an ad wrapping the slot and image. load sets
 * holder and starts the fetch, show builds the dialog, and destroy dismisses it and clears both. A
 * missing image URL, a failed fetch or a finishing activity each end in error 203 and no dialog.
 */
package com.mob.adsdk.msad.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.mob.adsdk.network.AdNetworkClient;
import com.mob.adsdk.service.AdSlot;
import com.mob.tools.utils.BitmapHelper;

/**
 * Shows a Mob interstitial ad: its first image in a dialog over the activity. The listener is told
 * when the ad is ready, shown and closed; an image that cannot be loaded is an error (203).
 */
public class InterstitialAdLoader {
    private final Activity activity;
    /** The view holder of the ad on screen; null before load. */
    public Object holder;
    /**
     * Set only once the image has loaded and is shown; null before that and after destroy.
     */
    private Dialog dialog;

    public InterstitialAdLoader(Activity activity) {
        this.activity = activity;
    }

    public void load(final com.mob.adsdk.msad.interstitial.AdSlot slot, final AdListener listener) {
        final ImageView imageView = new ImageView(activity);
        imageView.setAdjustViewBounds(true);
        holder = imageView;
        // With no image URL, url stays null, the fetch is skipped, and the load ends in error 203.
        final String url = slot.getImageUrls() == null || slot.getImageUrls().isEmpty() ? null : slot.getImageUrls().get(0);
        final Handler main = new Handler(Looper.getMainLooper());
        AdNetworkClient.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // Any throw from the fetch is treated the same as getting no image.
                try {
                    bitmap = url == null ? null : BitmapHelper.getBitmap(activity, url);
                } catch (Throwable t) {
                    bitmap = null;
                }
                final Bitmap image = bitmap;
                // The image view and dialog must be touched on the main thread, so the result is
                // posted to a main-looper handler.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // A finishing activity cannot show a dialog, so it is reported with the
                        // same error as a failed image.
                        if (image == null || activity.isFinishing()) {
                            listener.onAdError(203, "素材加载失败");
                            return;
                        }
                        imageView.setImageBitmap(image);
                        show(slot, imageView, listener);
                    }
                });
            }
        });
    }

    private void show(final com.mob.adsdk.msad.interstitial.AdSlot slot, final ImageView imageView, final AdListener listener) {
        final InterstitialAd ad = new InterstitialAd(slot, imageView);
        dialog = new Dialog(activity);
        dialog.setContentView(imageView);
        // Every dismissal, including the one destroy makes, reports the ad closed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onADClosed();
            }
        });
        // The interaction listener is read at tap time, so a listener set inside onLoaded still
        // gets the click.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ad.interactionListener != null) {
                    ad.interactionListener.onAdClicked();
                }
            }
        });
        // onLoaded runs before the dialog shows so the app can set its interaction listener first;
        // exposure is reported only after show.
        listener.onLoaded(ad);
        dialog.show();
        listener.onADExposure();
    }

    public void destroy() {
        // Dismisses only a showing dialog; clearing the fields makes a second call do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        holder = null;
    }

    private static final class InterstitialAd implements NativeInterstitialAd {
        private final com.mob.adsdk.msad.interstitial.AdSlot slot;
        private final View view;
        InteractionListener interactionListener;

        InterstitialAd(com.mob.adsdk.msad.interstitial.AdSlot slot, View view) {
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
            // 0 means a click opens the landing page in the SDK's web page.
            return 0;
        }
    }
}
