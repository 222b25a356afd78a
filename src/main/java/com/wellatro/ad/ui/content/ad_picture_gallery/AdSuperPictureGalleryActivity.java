package com.wellatro.ad.ui.content.ad_picture_gallery;

import android.content.Context;

import com.wellatro.ad.data.AdvertisementCard;

/** The gallery of the large gallery ad (template 45); it shows the pictures like the other. */
public class AdSuperPictureGalleryActivity extends AdPictureGalleryActivity {

    public static void launchActivity(Context context, AdvertisementCard card) {
        launch(context, card, AdSuperPictureGalleryActivity.class);
    }
}
