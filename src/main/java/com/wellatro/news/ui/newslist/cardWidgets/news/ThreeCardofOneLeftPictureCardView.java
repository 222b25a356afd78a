/*
 * A card view for the layout with one big picture and two smaller ones. It names its layout
 * through getLayoutResId instead of inflating the layout itself. bindViews adds three image
 * lookups to the base lookups, and updateContent loads the images after the base content is
 * filled. It implements CardStyleManager.StyleTarget with an empty onStyleApplied.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.CardStyleManager;
import unnamed.VipIconHelper;

@NBSInstrumented
public class ThreeCardofOneLeftPictureCardView extends NewsBaseCardView implements CardStyleManager.StyleTarget {

    private YdNetworkImageView firstImage;
    private YdNetworkImageView secondImage;
    private YdNetworkImageView thirdImage;

    @Override
    public int getLayoutResId() {
        return  R.layout.card_three_pictures_of_left_one_big_picture;
    }

    /**
     * Delegates with null attributes, so all constructors reach the base class the same way.
     */
    public ThreeCardofOneLeftPictureCardView(Context context) {
        this(context, null);
    }

    public ThreeCardofOneLeftPictureCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeCardofOneLeftPictureCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindViews() {
        // The base lookups run first, so the shared title and divider views are bound before the
        // image views.
        super.bindViews();

        firstImage = (YdNetworkImageView) findViewById(R.id.news_first_image);
        secondImage = (YdNetworkImageView) findViewById(R.id.news_second_image);
        thirdImage = (YdNetworkImageView) findViewById(R.id.news_third_image);
    }

    @Override
    protected void updateContent() {
        super.updateContent();
        // All three images show only with at least three URLs and image mode on; any extra URLs
        // are ignored. With two URLs, all three images are hidden rather than showing a partial
        // set.
        if (card.imageUrls != null &&
                card.imageUrls.size() >= 3 && VipIconHelper.isImageModeEnabled()) {
            firstImage.setVisibility(View.VISIBLE);
            // The first image is loaded with 9 and the other two with 3, the same values the
            // matching view holder uses.
            loadImage(firstImage, card.imageUrls.get(0), 9, false);
            secondImage.setVisibility(View.VISIBLE);
            loadImage(secondImage, card.imageUrls.get(1), 3, false);
            thirdImage.setVisibility(View.VISIBLE);
            loadImage(thirdImage, card.imageUrls.get(2), 3, false);
        } else {
            firstImage.setVisibility(View.GONE);
            secondImage.setVisibility(View.GONE);
            thirdImage.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty: this card does nothing extra when a style is applied.
     */
    @Override
    public void onStyleApplied() {
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the base click handling.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }



}
