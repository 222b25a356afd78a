package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.Template3002And3003;

/**
 * Template 3003 in a feed: the title over one large image (the first of the template's images,
 * else its image).
 */
public class Template3003CardViewHolder extends Template3XCardViewHolder<Template3002And3003> {
    private final YdNetworkImageView imageView;

    public Template3003CardViewHolder(ViewGroup parent) {
        super(parent, R.layout.template_3003);
        imageView = findView(R.id.news_image);
    }

    @Override
    protected void bindImages() {
        showImage(imageView, card.images.isEmpty() ? card.image : card.images.get(0), 5);
    }
}
