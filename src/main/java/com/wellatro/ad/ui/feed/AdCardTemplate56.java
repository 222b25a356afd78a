/*
 * Call-style ad card with a row of three images, a call button and an optional source line.
 * initViews collects the three image slots once; bindData fills them from image_urls, sets the
 * button label and shows or hides the source, without calling the parent's bindData.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdRatioImageView;

public class AdCardTemplate56 extends AdCardWithCall {
    private TextView callSource;
    /**
     * Three fixed slots, matched by index to news_img1 to news_img3 and to the first three image
     * urls.
     */
    private final YdRatioImageView[] imageViews = new YdRatioImageView[3];

    public AdCardTemplate56(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate56(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdCardTemplate56(Context context) {
        // Delegates to the two-argument constructor with no attributes.
        this(context, null);
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            callSource = (TextView) findViewById(R.id.call_source);
            imageViews[0] = (YdRatioImageView) findViewById(R.id.news_img1);
            imageViews[1] = (YdRatioImageView) findViewById(R.id.news_img2);
            imageViews[2] = (YdRatioImageView) findViewById(R.id.news_img3);
        }
    }

    @Override
    protected void bindData() {
        // Only the first three urls are used. Slots without a url are hidden but keep their space.
        // imageUrls must be non-null.
        for (int i = 0; i < 3; i++) {
            // With two urls, slots 0 and 1 show images and slot 2 is invisible.
            if (i < adCard.image_urls.length) {
                imageViews[i].setVisibility(View.VISIBLE);
                imageViews[i].setImageUrl(adCard.image_urls[i], 1, true);
            } else {
                imageViews[i].setVisibility(View.INVISIBLE);
            }
        }
        // A custom button name if set, else the default call label.
        if (!TextUtils.isEmpty(adCard.huodongButtonName)) {
            callButton.setText(adCard.huodongButtonName);
        } else {
            callButton.setText(R.string.ad_call);
        }
        if (!TextUtils.isEmpty(adCard.source)) {
            callSource.setVisibility(View.VISIBLE);
            callSource.setText(adCard.source);
        } else {
            callSource.setVisibility(View.GONE);
        }
    }
}
