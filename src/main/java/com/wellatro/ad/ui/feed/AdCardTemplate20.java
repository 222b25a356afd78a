/*
 * Displays a large image ad with a footer panel whose layout depends on whether the card is a
 * video ad and whether it is a download ad. initViews runs again not only on first use but
 * whenever the display mode stored at the last panel build differs from the current card's type.
 * In that case it rebuilds the footer before the base views are set up. For template 220, bindData
 * sets the title background to 35% of the image height after layout, and getAdjustPaddingType
 * returns -1 for that template and 1 otherwise.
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
import unnamed.AdUtils;

public class AdCardTemplate20 extends AdCardWithFeedback {
    YdRatioImageView largeImage;
    View titleBackground;

    public AdCardTemplate20(Context context) {
        this(context, null);
    }

    public AdCardTemplate20(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate20(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        // A change of ad type forces a rebuild, so the footer can switch between video and
        // non-video panels. initBottomPanel runs before super.initViews so that the new panel is
        // in place first.
        if (!initialized || dateDisplayMode != AdTemplateType.typeOf(adCard)) {
            initBottomPanel();
            super.initViews();
            if (footerView != null) {
                footerView.setOnClickListener(this);
            }
            largeImage = (YdRatioImageView) findViewById(R.id.large_image);
            titleBackground = findViewById(R.id.title_background);
        }
    }

    @Override
    protected void initBottomPanel() {
        footerView = findViewById(R.id.bottom_ad_panel);
        // Only a FrameLayout footer gets new content. Its old children are removed first, so
        // repeated builds do not stack panels.
        if (footerView instanceof FrameLayout) {
            ((ViewGroup) footerView).removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());

            // The type recorded here is what the check in initViews compares against on its next
            // call.
            dateDisplayMode = AdTemplateType.typeOf(adCard);
            View view;
            // There are four panel layouts: video or not, each with a download and a plain
            // variant.
            if (dateDisplayMode == AdTemplateType.VIDEO) {
                view = AdUtils.isDownloadAd(adCard) ?
                        inflater.inflate(R.layout.ad_video_panel_download, null) :
                        inflater.inflate(R.layout.ad_video_panel, null);
            } else {
                view = AdUtils.isDownloadAd(adCard) ?
                        inflater.inflate(R.layout.ad_panel_download, null) :
                        inflater.inflate(R.layout.ad_panel, null);
            }
            ((ViewGroup) footerView).addView(view);
        }
        super.initBottomPanel();
    }

    @Override
    protected void bindData() {
        if (adCard != null) {
            // Size the title background to 35% of the image height once laid out
            if (adCard.getTemplate() == 220) {
                // The listener removes itself after its first run, so the height is set once per
                // bind. An image 400 px high gives a 140 px background.
                titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                ViewGroup.LayoutParams layoutParams = titleBackground.getLayoutParams();
                                layoutParams.height = (int) (largeImage.getHeight() * 0.35);
                                titleBackground.setLayoutParams(layoutParams);
                                // removeOnGlobalLayoutListener exists from API 16 on. Older
                                // devices use the deprecated name.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                } else {
                                    //noinspection deprecation
                                    titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                }
                            }
                        });
            }
            // The image is loaded for every template, not only 220.
            loadImage(largeImage, adCard.getImageUrl(), 7);
        }
    }

    @Override
    protected int getAdjustPaddingType() {
        if (adCard.getTemplate() == 220) {
            return -1;
        } else {
            return 1;
        }
    }
}
