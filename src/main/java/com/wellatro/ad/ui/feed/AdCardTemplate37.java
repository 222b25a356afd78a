/*
 * Shows an ad image inside a scrolling window, taken from the shared AdImageCache and keyed by the
 * ad id. bindData uses the cached bitmap when there is one, and otherwise a placeholder built for
 * the ad. setImageBitmap switches between showing that image and showing a default view.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.widget.AdScrollWindowImageView;

import unnamed.AdImageCache;

public class AdCardTemplate37 extends AdBaseCardView {
    private AdScrollWindowImageView scrollImage;
    private View defaultImage;

    public AdCardTemplate37(Context context) {
        super(context);
    }

    public AdCardTemplate37(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getAdjustPaddingType() {
        return -1;
    }

    @Override
    protected void initViews() {
        super.initViews();
        scrollImage = (AdScrollWindowImageView) findViewById(R.id.ad_image);
        defaultImage = findViewById(R.id.ad_default_image);
        // The window's starting height comes from the shared cache.
        scrollImage.setStartH(AdImageCache.startHeight);
    }

    @Override
    protected void bindData() {
        Bitmap bitmap = AdImageCache.bitmapCache.get(adCard.getAid());
        // A null bitmap first shows the default view; a non-null placeholder then hides it again.
        setImageBitmap(bitmap);
        /*if no bitmap is cached, use a placeholder*/
        if (bitmap == null) {
            setImageBitmap(AdImageCache.createPlaceholder(adCard));
        }
    }

    private void setImageBitmap(Bitmap b) {
        // The MATRIX scale type makes the view draw through its image matrix instead of fitting
        // the bitmap to its bounds. With no bitmap, scrolling is turned off and the default view
        // is shown.
        if (b != null) {
            defaultImage.setVisibility(GONE);
            scrollImage.setForbiddenScroll(false);
            scrollImage.setScaleType(ImageView.ScaleType.MATRIX);
            scrollImage.setImageBitmap(b);
        } else {
            scrollImage.setForbiddenScroll(true);
            defaultImage.setVisibility(VISIBLE);
        }
    }
}
