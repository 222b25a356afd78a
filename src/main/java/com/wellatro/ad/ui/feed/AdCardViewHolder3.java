package com.wellatro.ad.ui.feed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdRatioImageView;

/**
 * Ad row with one large image under the title. Templates 203 and 207 lay the title over the
 * image, on a background 35% as tall as the image.
 */
public class AdCardViewHolder3 extends AdCardViewHolder4 {
    protected YdRatioImageView imageView;
    protected View titleBackground;

    public AdCardViewHolder3(ViewGroup parent) {
        this(parent, R.layout.ad_news_list_3);
    }

    public AdCardViewHolder3(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        imageView = findView(R.id.large_image);
        titleBackground = findView(R.id.title_background);
    }

    @Override
    protected void bindData() {
        if (titleBackground != null && (card.getTemplate() == 203 || card.getTemplate() == 207)) {
            // The image has its height only after layout; the listener runs once per bind.
            titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams lp = titleBackground.getLayoutParams();
                    lp.height = (int) (imageView.getHeight() * 0.35);
                    titleBackground.setLayoutParams(lp);
                    titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
        super.bindData();
    }

    @Override
    public void bindImage() {
        showImage(imageView, card.getImageUrl(), 7);
    }
}
