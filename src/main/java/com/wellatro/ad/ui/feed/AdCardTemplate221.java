/*
 * Builds on AdCardBasedTemplate with a large image, a title background and a footer panel chosen
 * by video and download type, much like the template-220 card. initViews runs again when the
 * stored display mode no longer matches the card's type. It then rebuilds the footer, runs the
 * parent setup, looks up the image and routes footer clicks to this card. bindData lets the parent
 * fill the count view, sizes the title background after layout for template 221, and then loads or
 * hides the large image.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdTemplateType;
import unnamed.AdUtils;

public class AdCardTemplate221 extends AdCardBasedTemplate {
    YdNetworkImageView largeImage;
    View titleBackground;

    public AdCardTemplate221(Context context) {
        super(context);
    }

    public AdCardTemplate221(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate221(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        // initBottomPanel runs first, so the panel it inflates is in place before the parent's
        // initViews runs.
        if (!initialized || dateDisplayMode != AdTemplateType.typeOf(adCard)) {
            initBottomPanel();
            super.initViews();
            largeImage = (YdNetworkImageView) findViewById(R.id.large_image);
            titleBackground = findViewById(R.id.title_background);
            // Wired on every rebuild, because initBottomPanel reassigns footerView.
            if (footerView != null) {
                footerView.setOnClickListener(this);
            }
        }
    }

    @Override
    protected void initBottomPanel() {
        footerView = findViewById(R.id.bottom_ad_panel);
        if (footerView instanceof FrameLayout) {
            ((FrameLayout) footerView).removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());

            // Stored so that initViews can detect a type change on a later call.
            dateDisplayMode = AdTemplateType.typeOf(adCard);
            View view;
            // Inflate different views according to ad type
            if (dateDisplayMode == AdTemplateType.VIDEO) {
                view = AdUtils.isDownloadAd(adCard) ?
                        inflater.inflate(R.layout.ad_video_panel_download, null) :
                        inflater.inflate(R.layout.ad_video_panel, null);
            } else {
                view = AdUtils.isDownloadAd(adCard) ?
                        inflater.inflate(R.layout.ad_panel_download, null) :
                        inflater.inflate(R.layout.ad_panel, null);
            }
            ((FrameLayout) footerView).addView(view);
        }
        super.initBottomPanel();
    }

    @Override
    protected int getAdjustPaddingType() {
        // Always -1, whatever the template number.
        return -1;
    }

    @Override
    protected void bindData() {
        super.bindData();
        if (adCard.getTemplate() == 221) {
            // The listener detaches itself after one pass. A 300 px image gives a 105 px
            // background (300 × 0.35).
            titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            ViewGroup.LayoutParams layoutParams = titleBackground.getLayoutParams();
                            layoutParams.height = (int) (largeImage.getHeight() * 0.35);
                            titleBackground.setLayoutParams(layoutParams);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                //noinspection deprecation
                                titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                        }
                    });
        }
        // An empty URL hides the image instead of loading it.
        if (TextUtils.isEmpty(adCard.getImageUrl())) {
            largeImage.setVisibility(GONE);
        } else {
            loadImage(largeImage, adCard.getImageUrl(), 0);
        }
    }
}
