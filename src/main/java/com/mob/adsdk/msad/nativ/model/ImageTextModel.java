/*
 * Builds a white vertical card of fixed width whose padding is the ad's padding converted from dp.
 * The picture frame holds a GifImageView sized from the inner width and the aspect ratio, with a
 * small logo over its bottom-right corner. A bottom row holds a text label on the left and the
 * close button on the right. Touches are recorded through recordTouch before they reach the
 * children, and the finished tree is handed to the base class.
 */
package com.mob.adsdk.msad.nativ.model;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mob.adsdk.R;
import com.mob.adsdk.msad.gif.GifImageView;
import com.mob.adsdk.msad.nativ.AdTemplate;
import com.mob.adsdk.msad.nativ.ExpressAdListener;
import com.mob.adsdk.msad.nativ.ExpressAdSlot;
import com.mob.adsdk.nativ.express.ExpressAdPadding;
import com.mob.adsdk.nativ.express.MobADSize;
import com.mob.tools.utils.ResHelper;

/**
 * This template puts the title and the full-width image one above the other: the image first for
 * IMAGE_TEXT, the title first otherwise. The ad label and the close button end the card.
 */
public final class ImageTextModel extends NExpressBaseBean {

    public ImageTextModel(Activity context, ExpressAdSlot adData, MobADSize adSize,
                          ExpressAdPadding pad, ExpressAdListener adListener) {
        super(context, adData, adSize, pad, adListener);
    }

    /**
     * Besides building the tree, this sets the inherited titleView, gifImage and closeButton
     * fields.
     */
    @Override
    final void buildLayout(Activity context) {
        // Every touch on the ad is recorded before normal dispatch.
        LinearLayout p = new LinearLayout(context) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                recordTouch(ev);
                return super.dispatchTouchEvent(ev);
            }
        };
        // The width is fixed by getWidth and the height wraps its content, so the card grows with
        // the title and the picture.
        p.setLayoutParams(new LinearLayout.LayoutParams(getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        p.setBackgroundColor(Color.WHITE);
        p.setPadding(dipToPx(padding.left), dipToPx(padding.top), dipToPx(padding.right), dipToPx(padding.bottom));
        p.setOrientation(LinearLayout.VERTICAL);

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#444444"));
        titleView.setTextSize(14);
        // At most two lines, so a long title cannot push the picture and the bottom row down
        // without limit.
        titleView.setMaxLines(2);
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        titleLp.topMargin = ResHelper.dipToPx(context, 5);
        titleLp.bottomMargin = ResHelper.dipToPx(context, 5);
        titleView.setLayoutParams(titleLp);

        FrameLayout pic = new FrameLayout(context);
        gifImage = new GifImageView(context);
        gifImage.setScaleType(ImageView.ScaleType.FIT_XY);
        int imgW = getInnerWidth();
        // The height follows from the aspect ratio. For example, an inner width of 600 px and a
        // ratio of 1.5 give 400 px; the cast truncates any fraction.
        pic.addView(gifImage, new FrameLayout.LayoutParams(imgW, (int) (imgW / getAspectRatio())));
        ImageView logo = new ImageView(context);
        logo.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams logoLp = new FrameLayout.LayoutParams(ResHelper.dipToPx(context, 36), ResHelper.dipToPx(context, 12));
        // A FrameLayout stacks its children, so with bottom-right gravity the 36 by 12 dp logo
        // lies over the image's corner.
        logoLp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        logo.setImageResource(R.drawable.madsdk_logo);
        logo.setBackgroundColor(Color.parseColor("#66000000"));
        pic.addView(logo, logoLp);

        RelativeLayout bottom = new RelativeLayout(context);
        // The row is 20 dp tall; the label matches that height and the 15 dp close button is
        // centred vertically in it.
        bottom.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResHelper.dipToPx(context, 20)));
        TextView brandLabel = new TextView(context);
        RelativeLayout.LayoutParams labelLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        labelLp.addRule(RelativeLayout.CENTER_VERTICAL);
        brandLabel.setLayoutParams(labelLp);
        brandLabel.setTextColor(Color.parseColor("#aaaaaa"));
        brandLabel.setText("示例推广");
        brandLabel.setTextSize(12);
        closeButton = new ImageView(context);
        RelativeLayout.LayoutParams closeLp = new RelativeLayout.LayoutParams(ResHelper.dipToPx(context, 15), ResHelper.dipToPx(context, 15));
        // ALIGN_PARENT_RIGHT pins the close button to the row's right edge, while the label stays
        // at the left.
        closeLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeLp.addRule(RelativeLayout.CENTER_VERTICAL);
        closeButton.setLayoutParams(closeLp);
        closeButton.setImageResource(R.drawable.madsdk_close);
        bottom.addView(brandLabel);
        bottom.addView(closeButton);

        // Only IMAGE_TEXT puts the picture first; every other template type puts the title above
        // it.
        if (getAdData().getTemplateType() == AdTemplate.IMAGE_TEXT) {
            p.addView(pic);
            p.addView(titleView);
        } else {
            p.addView(titleView);
            p.addView(pic);
        }
        // The bottom row is added last in both orders, so it always ends the card.
        p.addView(bottom);

        // As in the other templates: the root view first, then showAd, then the title.
        setRootView(p);
        showAd();
        bindTitle();
    }
}
