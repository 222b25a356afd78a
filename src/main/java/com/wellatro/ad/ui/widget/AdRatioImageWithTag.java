package com.wellatro.ad.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdRatioImageView;

/**
 * An ad's image with the ad's tag over its corner. The tag shows once the image has loaded.
 */
public class AdRatioImageWithTag extends FrameLayout {
    private final YdRatioImageView ratioImage;
    private final TextView tagView;

    public AdRatioImageWithTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratioImage = new YdRatioImageView(context, attrs);
        addView(ratioImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tagView = new TextView(context);
        tagView.setTextColor(0xffffffff);
        tagView.setBackgroundColor(0x66000000);
        tagView.setTextSize(10);
        tagView.setVisibility(GONE);
        addView(tagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
    }

    public YdRatioImageView getRatioImage() {
        return ratioImage;
    }

    /** The ad whose tag shows; an ad without a tag, or with noAdTag, shows none. */
    public void setAd(AdvertisementCard card) {
        boolean show = card != null && !card.noAdTag && !TextUtils.isEmpty(card.adTag);
        tagView.setText(show ? card.adTag : "");
        tagView.setTag(show ? Boolean.TRUE : null);
    }

    /** The image has loaded (cached: it came from the cache); the tag can show. */
    public void onImageLoaded(Bitmap bitmap, boolean cached) {
        tagView.setVisibility(bitmap != null && tagView.getTag() != null ? VISIBLE : GONE);
    }
}
