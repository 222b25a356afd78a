/*
 * Gallery ad card built on AdCardTemplate3 that shows a picture-count badge and opens a gallery
 * screen when tapped. setItemData binds through the parent, then sets the badge and replaces the
 * card's click listener on every bind; initDefaults sizes the cover by template and loads it.
 * Template 45 gets a square cover and the super gallery screen, and other templates get a
 * half-height cover and the regular gallery.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.content.ad_picture_gallery.AdPictureGalleryActivity;
import com.wellatro.ad.ui.content.ad_picture_gallery.AdSuperPictureGalleryActivity;

import unnamed.AdItemCallback;
import unnamed.AdItemData;
import unnamed.AdUtils;

public class AdCardTemplate43 extends AdCardTemplate3 {
    private TextView pictureNumber;

    public AdCardTemplate43(Context context) {
        super(context);
    }

    public AdCardTemplate43(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate43(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        // Views are looked up once; later calls do nothing.
        if (!initialized) {
            super.initViews();
            pictureNumber = (TextView) findViewById(R.id.picture_number);
        }
    }

    @Override
    public void setItemData(AdItemData itemData, int position, AdItemCallback callback, boolean isHot, boolean disableImagePaper) {
        super.setItemData(itemData, position, callback, isHot, disableImagePaper);

        // The badge shows the image count followed by 图, so 6 images give "6图"; with no ad or an
        // empty list it is hidden.
        if (adCard == null || adCard.galleryImages.isEmpty()) {
            pictureNumber.setVisibility(GONE);
        } else {
            pictureNumber.setVisibility(VISIBLE);
            pictureNumber.setText(String.valueOf(adCard.galleryImages.size()) + "图");
        }

        // A new listener is set on each bind, and it reads adCard when tapped, so it acts on
        // whichever ad is bound at that moment.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                trackClick();
                if (adCard == null) {
                    return;
                }
                AdUtils.reportClick(adCard, true, null);

                int type = adCard.getTemplate();
                if (type == 45) {
                    AdSuperPictureGalleryActivity.launchActivity(getContext(), adCard);
                } else {
                    AdPictureGalleryActivity.launchActivity(getContext(), adCard);
                }
            }
        });
    }

    @Override
    public void initDefaults() {
        // A ratio of 1 makes the cover square; 0.5 makes it half as tall as it is wide.
        if (adCard.getTemplate() == 45) {
            ratioImage.setLengthWidthRatio(1f);
        } else {
            ratioImage.setLengthWidthRatio(0.5f);
        }

        loadImage(ratioImage, adCard.getImageUrl(), 7);
    }
}
