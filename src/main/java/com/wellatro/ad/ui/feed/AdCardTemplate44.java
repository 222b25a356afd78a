/*
 * Binds a gallery ad card: after the parent binds, it shows a picture-count badge and replaces the
 * whole card's click listener so that a tap is tracked and reported and then opens the gallery.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.content.ad_picture_gallery.AdPictureGalleryActivity;

import unnamed.AdItemCallback;
import unnamed.AdItemData;
import unnamed.AdUtils;

/**
 * Gallery ad card built on AdCardTemplate3x. It always opens AdPictureGalleryActivity.
 */
public class AdCardTemplate44 extends AdCardTemplate3x {
    private TextView pictureNumber;

    public AdCardTemplate44(Context context) {
        super(context);
    }

    public AdCardTemplate44(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate44(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        // Views are found only on the first call.
        if (!initialized) {
            super.initViews();
            pictureNumber = (TextView) findViewById(R.id.picture_number);
        }
    }

    @Override
    public void setItemData(AdItemData itemData, int position, AdItemCallback callback, boolean isHot, boolean disableImagePaper) {
        super.setItemData(itemData, position, callback, isHot, disableImagePaper);

        // A null or empty gallery list hides the badge; 3 images show "3图".
        if (adCard == null || adCard.galleryImages == null || adCard.galleryImages.isEmpty()) {
            pictureNumber.setVisibility(GONE);
        } else {
            pictureNumber.setText(String.valueOf(adCard.galleryImages.size()) + "图");
            pictureNumber.setVisibility(VISIBLE);
        }

        // The listener is replaced on each bind and reads adCard at tap time.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                trackClick();
                AdUtils.reportClick(adCard, true, null);
                AdPictureGalleryActivity.launchActivity(getContext(), adCard);
            }
        });
    }
}
