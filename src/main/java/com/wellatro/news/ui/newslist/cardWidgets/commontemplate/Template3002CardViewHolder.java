/*
 * Binds template 3002. The base class fills the title and source, and bindImages fills the three
 * image views, in order, from the template's image list.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.Template3002And3003;

/**
 * Template 3002 in a feed: the title over a row of three images.
 */
public class Template3002CardViewHolder extends Template3XCardViewHolder<Template3002And3003> {
    private final YdNetworkImageView[] imageViews;

    public Template3002CardViewHolder(ViewGroup parent) {
        super(parent, R.layout.template_3002);
        imageViews = new YdNetworkImageView[]{findView(R.id.news_img1), findView(R.id.news_img2), findView(R.id.news_img3)};
    }

    @Override
    protected void bindImages() {
        for (int i = 0; i < imageViews.length; i++) {
            // Slots past the end of the list get null, which showImage treats as empty: with two
            // URLs the third view turns invisible, and URLs past the third are never shown.
            showImage(imageViews[i], i < card.images.size() ? card.images.get(i) : null, 3);
        }
    }
}
