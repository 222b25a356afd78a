/*
 * Call-style ad card with one large image, a call button and an optional source line. bindData
 * does not call the parent's bindData: it loads the image, labels the button and shows the source
 * only when one is set.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdRatioImageView;

public class AdCardTemplate46 extends AdCardWithCall {
    private TextView callSource;
    private YdRatioImageView largeImage;

    public AdCardTemplate46(Context context) {
        // Delegates to the two-argument constructor with no attributes.
        this(context, null);
    }

    public AdCardTemplate46(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate46(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            callSource = (TextView) findViewById(R.id.call_source);
            largeImage = (YdRatioImageView) findViewById(R.id.large_image);
        }
    }

    @Override
    protected void bindData() {
        largeImage.setImageUrl(adCard.getImageUrl(), 1, true);
        // A custom button name takes priority; otherwise the default call string is used.
        if (!TextUtils.isEmpty(adCard.huodongButtonName)) {
            callButton.setText(adCard.huodongButtonName);
        } else {
            callButton.setText(R.string.ad_call);
        }
        // An empty source sets the view to GONE so it takes no space.
        if (!TextUtils.isEmpty(adCard.source)) {
            callSource.setVisibility(View.VISIBLE);
            callSource.setText(adCard.source);
        } else {
            callSource.setVisibility(View.GONE);
        }
    }
}
