/*
 * Opens a full-screen pager of an ad's gallery pictures. launch puts the AdvertisementCard into
 * the Intent under EXTRA_AD_CARD and starts the given Activity class, which lets a subclass reuse
 * it with its own class. onCreate reads the card back and builds a black ViewPager whose adapter
 * makes one YdNetworkImageView per picture URL. A tap on any picture finishes the activity, and a
 * missing card or picture list gives an empty pager instead of an error.
 */
package com.wellatro.ad.ui.content.ad_picture_gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pictures of a gallery ad (its galleryImages) one per page; a tap on a picture closes
 * the gallery.
 */
public class AdPictureGalleryActivity extends Activity {
    /**
     * Package-private so launch, which writes it, and onCreate, which reads it, agree on one key.
     */
    static final String EXTRA_AD_CARD = "ad_card";

    public static void launchActivity(Context context, AdvertisementCard card) {
        launch(context, card, AdPictureGalleryActivity.class);
    }

    static void launch(Context context, AdvertisementCard card, Class<? extends Activity> page) {
        Intent intent = new Intent(context, page);
        intent.putExtra(EXTRA_AD_CARD, card);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSerializableExtra returns null when the extra is absent; the next step handles that
        // case.
        AdvertisementCard card = (AdvertisementCard) getIntent().getSerializableExtra(EXTRA_AD_CARD);
        // With no card or no pictures the list is empty, so getCount returns 0 and no page is
        // built.
        final List<String> images = card != null && card.galleryImages != null
                ? card.galleryImages : new ArrayList<String>();
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(0xff000000);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so identity comparison
                // is enough here.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                YdNetworkImageView image = new YdNetworkImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setImageUrl(images.get(position), 0, true);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The pager shows only views added to the container; destroyItem removes the same
                // view again.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setContentView(pager);
    }
}
