/*
 * Turns the AdCardTemplate4 layout into a large-image card whose footer panel depends on the ad's
 * kind. initBottomPanel picks and inflates one of three footer layouts from
 * AdTemplateType.typeOf(adCard) and stores that kind in dateDisplayMode. initViews compares the
 * stored kind with the current ad, so a reused view that gets a different kind rebuilds its
 * footer. Binding goes through AdCardTemplate4.bindData, and its call to initDefaults lands here,
 * where it loads the large ratio image instead of the small thumbnail.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.AdTemplateType;

public class AdCardTemplate3 extends AdCardTemplate4 {
    YdRatioImageView ratioImage;
    View titleBackground;

    public AdCardTemplate3(Context context) {
        this(context, null);
    }

    public AdCardTemplate3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        // Runs on first use, and again whenever the ad's kind differs from the one the footer was
        // last built for. On such a rerun the footer is rebuilt here, but AdCardTemplate4's own
        // view lookups are skipped by its initialized check.
        if (!initialized || dateDisplayMode != AdTemplateType.typeOf(adCard)) {
            initBottomPanel();
            super.initViews();
            ratioImage = (YdRatioImageView) findViewById(R.id.large_image);
            titleBackground = findViewById(R.id.title_background);
            // The footer panel also takes clicks for the card.
            if (footerView != null) {
                footerView.setOnClickListener(this);
            }
        }
    }

    @Override
    protected int getAdjustPaddingType() {
        if (adCard.getTemplate() == 203) {
            return -1;
        } else {
            return 1;
        }
    }

    @Override
    protected void initBottomPanel() {
        footerView = findViewById(R.id.bottom_ad_panel);
        // Only a FrameLayout footer is refilled. The old panel is removed first so panels do not
        // pile up across rebuilds.
        if (footerView instanceof FrameLayout) {
            ((FrameLayout) footerView).removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Stored here so initViews can tell when the kind changes.
            dateDisplayMode = AdTemplateType.typeOf(adCard);
            View v;
            // VIDEO_BTN and VIDEO_PANEL each get their own layout; every other kind gets the plain
            // ad_panel.
            if (dateDisplayMode == AdTemplateType.VIDEO_BTN) {
                v = inflater.inflate(R.layout.ad_panel_video_btn, null);
            } else if (dateDisplayMode == AdTemplateType.VIDEO_PANEL) {
                v = inflater.inflate(R.layout.ad_video_panel, null);
            } else {
                v = inflater.inflate(R.layout.ad_panel, null);
            }
            ((FrameLayout) footerView).addView(v);
        }
        super.initBottomPanel();
    }

    @Override
    protected void bindData() {
        // For templates 203 and 207, the title band is sized after the image has been laid out, to
        // 35% of the image height. For example, a 400 px image gives a 140 px band.
        if (adCard.getTemplate() == 203 || adCard.getTemplate() == 207) {
            //adjust title background height
            titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams settings = titleBackground.getLayoutParams();
                    settings.height = (int) (ratioImage.getHeight() * 0.35);
                    titleBackground.setLayoutParams(settings);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // The listener removes itself after one pass so later layouts do not
                        // resize the band again. Below API 16 the older method name has to be
                        // used.
                        titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }
        super.bindData();
    }

    @Override
    public void initDefaults() {
        // Called from AdCardTemplate4.bindData, so this large-image load, with mask type 7, takes
        // the place of the small-image load there.
        loadImage(ratioImage, adCard.getImageUrl(), 7);
    }
}
