/*
 * Binds a call-to-action card with three image slots, a call button label and a summary line.
 * bindData fills as many slots as the card has image URLs, falls back to a default button label,
 * and hides the summary view when the summary is empty.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdRatioImageView;

public class AdCardViewHolder56 extends AdCardWithCallViewHolder {

    /**
     * There are exactly three slots, filled in the constructor. Any image URLs past the third are
     * ignored.
     */
    private YdRatioImageView[] imageViews = new YdRatioImageView[3];

    private TextView sourceView = null;

    public AdCardViewHolder56(ViewGroup viewGroup) {
        super(viewGroup, R.layout.ad_news_list_56);

        sourceView = findView(R.id.call_source);

        imageViews[0] = findView(R.id.news_img1);
        imageViews[1] = findView(R.id.news_img2);
        imageViews[2] = findView(R.id.news_img3);
    }

    @Override
    protected void bindData() {
        // At most three image URLs are shown, and a slot with no URL is hidden but keeps its space.
        for (int i = 0; i < imageViews.length; i++) {
            if (i < card.image_urls.length) {
                imageViews[i].setVisibility(View.VISIBLE);
                // Images load with ratio style 1, and the last argument is true.
                imageViews[i].setImageUrl(card.image_urls[i], 1, true);
            } else {
                imageViews[i].setVisibility(View.INVISIBLE);
            }
        }

        if (!TextUtils.isEmpty(card.huodongButtonName)) {
            // When the card's button name is empty, the button shows the ad_call string resource
            // instead.
            callButton.setText(card.huodongButtonName);
        }else{
            callButton.setText(R.string.ad_call);
        }

        if (!TextUtils.isEmpty(card.summary)) {
            // The view found as call_source displays the card's summary, not its source.
            sourceView.setVisibility(View.VISIBLE);
            sourceView.setText(card.summary);
        }else{
            sourceView.setVisibility(View.GONE);
        }
    }

}
