/*
 * Binds template 3001 on its own layout. The base class fills the title and source, and bindImages
 * loads the one image with size type 3, hiding the view when the template has no image URL.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.Template3001;

/**
 * Template 3001 in a feed: the title beside one image.
 */
public class Template3001CardViewHolder extends Template3XCardViewHolder<Template3001> {
    private final YdNetworkImageView imageView;

    public Template3001CardViewHolder(ViewGroup parent) {
        super(parent, R.layout.template_3001);
        imageView = findView(R.id.news_image);
    }

    @Override
    protected void bindImages() {
        showImage(imageView, card.image, 3);
    }
}
