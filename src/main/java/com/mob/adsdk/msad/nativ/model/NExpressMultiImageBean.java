/*
 * Builds a two- or three-image express ad view: a title, a row of images sized from the inner
 * width, and a bottom bar with a label and a close button. buildLayout chooses the two- or
 * three-image layout from the template type and then calls showAd and bindTitle. loadImage fetches
 * the bitmaps by URL position. Each fetch calls back into image(), which counts successes in
 * loadedCount and reports render success once every bitmap has arrived, or reports failure once on
 * the first missing bitmap.
 */
package com.mob.adsdk.msad.nativ.model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mob.adsdk.R;
import com.mob.adsdk.msad.nativ.AdTemplate;
import com.mob.adsdk.msad.nativ.ExpressAdListener;
import com.mob.adsdk.msad.nativ.ExpressAdSlot;
import com.mob.adsdk.nativ.express.ExpressAdPadding;
import com.mob.adsdk.nativ.express.MobADSize;
import com.mob.tools.utils.ResHelper;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class NExpressMultiImageBean extends NExpressBaseBean implements NExpressBaseBean.ImageCallback {


    private ImageView imageOne;
    /**
     * Only created for non-TWO_IMAGE templates. In the two-image layout it stays null, and
     * loadImage never uses it there.
     */
    private ImageView imageTwo;
    /**
     * Always the last image in the row. It sits inside logoFrame, so the logo overlays it.
     */
    private ImageView imageThree;
    /**
     * Number of bitmaps set so far. It becomes -1 after a failure is reported, which makes image()
     * ignore every later callback.
     */
    private int loadedCount = 0;

    public NExpressMultiImageBean(Activity activity, ExpressAdSlot expressAdSlot, MobADSize mobADSize, ExpressAdPadding padding, ExpressAdListener adListener) {
        super(activity, expressAdSlot, mobADSize, padding, adListener);
    }


    @Override
    final void buildLayout(Activity activity) {

        LinearLayout linearLayout = new LinearLayout(activity) {
            public boolean dispatchTouchEvent(MotionEvent ev) {
                recordTouch(ev);
                return super.dispatchTouchEvent(ev);
            }
        };
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(getWidth(), LayoutParams.WRAP_CONTENT);
        linearLayout.setBackgroundColor(Color.WHITE);
        linearLayout.setPadding(dipToPx(padding.left), dipToPx(padding.top), dipToPx(padding.right), dipToPx(padding.bottom));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(linearParams);

        //标题
        titleView = new TextView(activity);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.bottomMargin = ResHelper.dipToPx(activity, 8);
        titleParams.gravity = Gravity.CENTER_VERTICAL;
        titleView.setTextColor(Color.parseColor("#444444"));
        titleView.setMaxLines(2);
        titleView.setTextSize(15);
        linearLayout.addView(titleView, titleParams);


        LinearLayout imageLinearLayout = new LinearLayout(activity);
        imageLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams imageLinearParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        imageLinearLayout.setLayoutParams(imageLinearParams);

        int imageWidth;
        int imageHeight;

        imageOne = new ImageView(activity);
        imageOne.setScaleType(ImageView.ScaleType.FIT_XY);

        // A wrapper around the last image so the logo can be stacked over its bottom-right corner.
        // It is wrap-content, so it takes its size from imageThree.
        FrameLayout logoFrame = new FrameLayout(activity);
        LinearLayout.LayoutParams logolayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);


        imageThree = new ImageView(activity);
        imageThree.setScaleType(ImageView.ScaleType.FIT_XY);

        ImageView logoView = new ImageView(activity);
        logoView.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(ResHelper.dipToPx(activity, 36), ResHelper.dipToPx(activity, 12));
        logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        logoView.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(), R.drawable.madsdk_logo));
        logoView.setBackgroundColor(Color.parseColor("#66000000"));

        if (getAdData().getTemplateType() == AdTemplate.TWO_IMAGE) {
            // Two images share the inner width minus 10 dp. For example, a 700 px inner width at
            // 3x density is (700 - 30) / 2 = 335 px each, and at ratio 1.5 the height is 223 px.
            imageWidth = (int) ((getInnerWidth() - dipToPx(10)) / 2f);
            imageHeight = (int) (imageWidth / getAspectRatio());

            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
            imageLayoutParams.rightMargin = ResHelper.dipToPx(activity, 5);
            imageLinearLayout.addView(imageOne, imageLayoutParams);

            LinearLayout.LayoutParams threeLayoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
            logoFrame.addView(imageThree, threeLayoutParams);

        } else {
            // Three images split the same space. The same 700 px example gives (700 - 30) / 3 =
            // 223 px each, and the height is 223 / ratio.
            imageWidth = (int) ((getInnerWidth() - dipToPx(10)) / 3f);
            imageHeight = (int) (imageWidth / getAspectRatio());
            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
            imageLayoutParams.rightMargin = ResHelper.dipToPx(activity, 5);
            imageLinearLayout.addView(imageOne, imageLayoutParams);
            imageTwo = new ImageView(activity);
            imageTwo.setScaleType(ImageView.ScaleType.FIT_XY);
            // imageOne and imageTwo share one params object, so both get the 5 dp right margin.
            // imageThree has its own params without a margin.
            imageLinearLayout.addView(imageTwo, imageLayoutParams);
            LinearLayout.LayoutParams threeLayoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
            logoFrame.addView(imageThree, threeLayoutParams);
        }
        // Added after imageThree, so the logo is drawn above it in the frame.
        logoFrame.addView(logoView, logoParams);

        imageLinearLayout.addView(logoFrame, logolayoutParams);
        linearLayout.addView(imageLinearLayout, imageLinearParams);

        RelativeLayout bottomLinearLayout = new RelativeLayout(activity);
        LinearLayout.LayoutParams bottomLinearParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResHelper.dipToPx(activity, 20));
        bottomLinearParams.topMargin = ResHelper.dipToPx(activity, 8);
        bottomLinearLayout.setLayoutParams(bottomLinearParams);


        closeButton = new ImageView(activity);
        RelativeLayout.LayoutParams params_4 = new RelativeLayout.LayoutParams(ResHelper.dipToPx(activity, 15), ResHelper.dipToPx(activity, 15));
        params_4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params_4.addRule(RelativeLayout.CENTER_VERTICAL);
        closeButton.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(), R.drawable.madsdk_close));
        closeButton.setLayoutParams(params_4);


        TextView trademarkText = new TextView(activity);
        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        trademarkText.setTextColor(Color.parseColor("#aaaaaa"));
        trademarkText.setText("示例广告");
        trademarkText.setTextSize(12);
        trademarkText.setGravity(Gravity.CENTER_VERTICAL);


        bottomLinearLayout.addView(trademarkText, textLayoutParams);
        bottomLinearLayout.addView(closeButton);

        linearLayout.addView(bottomLinearLayout, bottomLinearParams);
        setRootView(linearLayout);

        // Runs only after titleView and the image views exist, because the views are built above
        // in this same method.
        showAd();
        bindTitle();

    }

    @Override
    public final void loadImage() {
        if (getAdData().getTemplateType() != AdTemplate.TWO_IMAGE) {
            // Needs at least three URLs, taken by position. With fewer, nothing loads and a
            // render failure is reported.
            if (getAdData().getImpressionUrls() != null && getAdData().getImpressionUrls().size() > 2) {
                loadBitmap(imageOne, (String) getAdData().getImpressionUrls().get(0), this);
                loadBitmap(imageTwo, (String) getAdData().getImpressionUrls().get(1), this);
                loadBitmap(imageThree, (String) getAdData().getImpressionUrls().get(2), this);
            } else {
                image(imageOne, null);
            }
        } else {
            // The two-image template needs at least two URLs: index 0 goes to imageOne and index 1
            // to imageThree, the one with the logo.
            if (getAdData().getImpressionUrls() != null && getAdData().getImpressionUrls().size() > 1) {
                loadBitmap(imageOne, (String) getAdData().getImpressionUrls().get(0), this);
                loadBitmap(imageThree, (String) getAdData().getImpressionUrls().get(1), this);
            } else {
                // A null bitmap takes the same path as a failed download, so a short URL list is
                // reported through image() as a render failure.
                image(imageOne, null);
            }
        }
    }

    @Override
    public final void image(ImageView v, Bitmap bit) {
        if (bit != null) {
            v.setImageBitmap(bit);
            // The count only moves while it is non-negative. After a failure sets it to -1, a late
            // successful bitmap is still shown but never counts toward success.
            if (loadedCount >= 0) {
                loadedCount++;

                // Success fires only when the count equals the number of images for the template,
                // so it is reported at most once. For example, on the third bitmap for
                // THREE_IMAGE, the count goes 2 → 3 and the listener is notified.
                if (getAdData().getTemplateType() == AdTemplate.THREE_IMAGE && loadedCount == 3) {
                    if (getAdListener() != null) {
                        getAdListener().onRenderSuccess();
                    }
                }

                if (getAdData().getTemplateType() == AdTemplate.TWO_IMAGE && loadedCount == 2) {
                    if (getAdListener() != null) {
                        getAdListener().onRenderSuccess();
                    }
                }

            }
        } else if (loadedCount >= 0) {
            // A failure is reported only if a listener exists. With no listener, loadedCount stays
            // unchanged and later bitmaps still count.
            if (getAdListener() != null) {
                // Setting -1 before notifying means a second null bitmap, such as when two of
                // three URLs fail, does not report the failure again.
                loadedCount = -1;
                getAdListener().onRenderFail(216, "模板图片渲染失败");
            }
        }


    }
}
