/*
 * Builds a GIF express ad view: a full-width frame whose touches are recorded, holding a GIF image
 * sized from the inner width and aspect ratio, with a small logo over its bottom-right corner.
 * buildLayout creates the views, stores gifImage, sets the frame as the root view and only then
 * calls showAd, so showAd finds gifImage already assigned.
 */
package com.mob.adsdk.msad.nativ.model;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mob.adsdk.R;
import com.mob.adsdk.msad.gif.GifImageView;
import com.mob.adsdk.msad.nativ.ExpressAdListener;
import com.mob.adsdk.msad.nativ.ExpressAdSlot;
import com.mob.adsdk.nativ.express.ExpressAdPadding;
import com.mob.adsdk.nativ.express.MobADSize;
import com.mob.tools.utils.ResHelper;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class NExpressGifBean extends NExpressBaseBean {


    public NExpressGifBean(Activity activity, ExpressAdSlot expressAdSlot, MobADSize mobADSize, ExpressAdPadding padding, ExpressAdListener adListener) {
        super(activity, expressAdSlot, mobADSize, padding, adListener);
    }

    @Override
    final void buildLayout(Activity activity) {

        // Every touch that reaches this frame goes to recordTouch first and is then dispatched to
        // the children as usual, so taps on the GIF or the logo are all recorded.
        FrameLayout frameLayout = new FrameLayout(activity) {
            public boolean dispatchTouchEvent(MotionEvent ev) {
                recordTouch(ev);
                return super.dispatchTouchEvent(ev);
            }
        };

        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(getWidth(), LayoutParams.WRAP_CONTENT);
        frameLayout.setLayoutParams(frameParams);
        // If any one side is negative, all four paddings become zero. For example, left = -1 with
        // the other sides at 8 gives no padding at all, not 8 dp on three sides.
        if (padding.left < 0 || padding.top < 0 || padding.right < 0 || padding.bottom < 0) {
            frameLayout.setPadding(0, 0, 0, 0);
        } else {
            frameLayout.setPadding(dipToPx(padding.left), dipToPx(padding.top), dipToPx(padding.right), dipToPx(padding.bottom));
        }

        gifImage = new GifImageView(activity);
        gifImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // Height is the inner width divided by the aspect ratio, truncated to int. For example, an
        // inner width of 600 px at ratio 1.5 gives 400 px.
        FrameLayout.LayoutParams gifParams = new FrameLayout.LayoutParams(getInnerWidth(), (int) (getInnerWidth() / getAspectRatio()));
        frameLayout.addView(gifImage, gifParams);

        ImageView logoView = new ImageView(activity);
        logoView.setScaleType(ImageView.ScaleType.FIT_XY);
        logoView.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(), R.drawable.madsdk_logo));
        logoView.setBackgroundColor(Color.parseColor("#66000000"));
        // The logo is a fixed 36×12 dp. It is added after the GIF, so the frame draws it on top of
        // the image.
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(ResHelper.dipToPx(activity, 36), ResHelper.dipToPx(activity, 12));
        logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        frameLayout.addView(logoView, logoParams);

        setRootView(frameLayout);

        // showAd runs last, after gifImage is created.
        showAd();
    }

}
