/*
 * Variant of AdCardTemplate7 with a square cover whose video plays as the AD_FLOW type.
 * initDefaults stores 1 in lengthWidthRatio before applying it, so anything that reads that field
 * sees the square ratio.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.video.model.IVideoData;

public class AdCardTemplate63 extends AdCardTemplate7{

    public AdCardTemplate63(Context context) {
        super(context);
    }

    public AdCardTemplate63(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate63(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initDefaults() {
        lengthWidthRatio = 1f;
        ratioImage.setLengthWidthRatio(lengthWidthRatio);
        loadImage(ratioImage, adCard.getImageUrl(), 7);
    }

    @Override
    protected IVideoData.VideoType getVideoType() {
        return IVideoData.VideoType.AD_FLOW;
    }
}
