/*
 * Shows an animated GIF ad sized to the screen width minus the list padding on both sides, at half
 * that width in height. Each bind restarts playback with the card's GIF URL, a loop count of 10
 * and autoplay on.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdGifView;

import unnamed.DensityUtil;

public class AdCardTemplate23 extends AdCardWithFeedback {
    private YdGifView gifView;

    public AdCardTemplate23(Context context) {
        this(context, null);
    }

    public AdCardTemplate23(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate23(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            gifView = (YdGifView) findViewById(R.id.gif_frame);
            // For example, a 1080 px screen with 30 px padding gives 1020 by 510.
            final int adWidth = DensityUtil.getScreenWidth() - getResources()
                    .getDimensionPixelSize(R.dimen.ad_news_list_padding_ns) * 2;
            final int adHeight = adWidth / 2;
            gifView.setSize(adWidth, adHeight);
            // Set here explicitly so that later initViews calls skip the lookup and sizing.
            initialized = true;
        }
    }

    @Override
    protected void bindData() {
        gifView.setUrl(adCard.gifUrl).
                setLoopCount(10).
                setAutoPlay(true).
                start();
    }
}
