/*
 * Lays out the feed-style ad as one white horizontal row. The row holds an image cell (weight 2)
 * with a logo overlay in its corner, and a text cell (weight 3) containing the title plus a bottom
 * bar with a label and a close button. The template type decides which side the image goes on. The
 * row itself records every touch for the tracker, becomes the root view, and is then shown and
 * titled through the base class.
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
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class NExpressFeedBean extends NExpressBaseBean {

    public NExpressFeedBean(Activity context, ExpressAdSlot adData, MobADSize adSize,
                            ExpressAdPadding pad, ExpressAdListener adListener) {
        // buildLayout runs inside this super call, before the constructor body returns.
        super(context, adData, adSize, pad, adListener);
    }

    @Override
    final void buildLayout(Activity context) {
        LinearLayout p = new LinearLayout(context) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // Recording here sees each event before children handle it, so taps on the title
                // or image are still tracked.
                recordTouch(ev);
                return super.dispatchTouchEvent(ev);
            }
        };
        // Uses the clamped pixel width from the base class; height follows the content.
        LinearLayout.LayoutParams pLp = new LinearLayout.LayoutParams(getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        p.setBackgroundColor(Color.WHITE);
        // Stored padding is in dip, so each side is converted to pixels here.
        p.setPadding(dipToPx(padding.left), dipToPx(padding.top),
                dipToPx(padding.right), dipToPx(padding.bottom));
        p.setOrientation(LinearLayout.HORIZONTAL);

        p.setLayoutParams(pLp);

        FrameLayout pic = new FrameLayout(context);
        // With weights 2 and 3 and zero base widths, the image cell takes two fifths of the row.
        pic.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
        gifImage = new GifImageView(context);
        gifImage.setScaleType(ImageView.ScaleType.FIT_XY);

        // Example: an inner width of 800 px gives imgW 320, and a 16/9 aspect ratio gives imgH
        // 180.
        float imgW = (float) getInnerWidth() / 5 * 2;
        float imgH = imgW / getAspectRatio();
        FrameLayout.LayoutParams imageLp = new FrameLayout.LayoutParams((int) imgW, (int) imgH);
        pic.addView(gifImage, imageLp);

        ImageView logo = new ImageView(context);
        logo.setScaleType(ImageView.ScaleType.FIT_XY);
        // A fixed 36x12 dip logo pinned to the bottom-right corner of the image.
        FrameLayout.LayoutParams logoLp = new FrameLayout.LayoutParams(ResHelper.dipToPx(context, 36), ResHelper.dipToPx(context, 12));
        logoLp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        logo.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.madsdk_logo));
        logo.setBackgroundColor(Color.parseColor("#66000000"));
        pic.addView(logo, logoLp);

        RelativeLayout content = new RelativeLayout(context);
        content.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 3));
        titleView = new TextView(context);
        // The title is centred vertically in the text cell with an 8 dip bottom margin.
        RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentLp.bottomMargin = ResHelper.dipToPx(context, 8);
        contentLp.addRule(RelativeLayout.CENTER_VERTICAL);
        titleView.setTextColor(Color.parseColor("#444444"));
        titleView.setTextSize(14);
        titleView.setMaxLines(2);

        RelativeLayout bottom = new RelativeLayout(context);
        // A 20 dip strip pinned to the bottom of the text cell.
        RelativeLayout.LayoutParams bottomLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ResHelper.dipToPx(context, 20));
        bottomLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottom.setLayoutParams(bottomLp);

        // Assigned to the base field so that showAd can attach the close handler.
        closeButton = new ImageView(context);
        RelativeLayout.LayoutParams lLp = new RelativeLayout.LayoutParams(ResHelper.dipToPx(context, 15), ResHelper.dipToPx(context, 15));
        lLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lLp.addRule(RelativeLayout.CENTER_VERTICAL);
        closeButton.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),
                R.drawable.madsdk_close));
        closeButton.setLayoutParams(lLp);

        TextView brandLabel = new TextView(context);
        RelativeLayout.LayoutParams llLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        llLp.addRule(RelativeLayout.CENTER_VERTICAL);

        brandLabel.setTextColor(Color.parseColor("#aaaaaa"));
        brandLabel.setText("示例推广");
        brandLabel.setTextSize(12);
        brandLabel.setGravity(Gravity.CENTER_VERTICAL);
        bottom.addView(brandLabel, llLp);
        // Added without explicit params, so the layout params set above, with their right-align
        // rule, apply.
        bottom.addView(closeButton);
        content.addView(bottom);
        content.addView(titleView, contentLp);
        // LEFT_IMAGE puts the image first and pads the text on its left. Every other type puts the
        // image on the right and pads the text on its right.
        if (getAdData().getTemplateType() == AdTemplate.LEFT_IMAGE) {
            content.setPadding(ResHelper.dipToPx(context, 15), 0, 0, 0);
            p.addView(pic);
            p.addView(content);
        } else {
            content.setPadding(0, 0, ResHelper.dipToPx(context, 15), 0);
            p.addView(content);
            p.addView(pic);
        }

        // Order matters: showAd dereferences rootView, so it must be set first, and bindTitle
        // needs titleView, which already exists.
        setRootView(p);
        showAd();
        bindTitle();
    }

}
