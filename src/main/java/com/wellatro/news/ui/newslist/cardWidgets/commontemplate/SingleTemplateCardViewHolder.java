/*
 * Shows a single template on the 3001 related-news layout, with its divider and source hidden once
 * in the constructor. onBindData hides the title in only-picture mode and loads the one image
 * through Template3XCardViewHolder.showImage with size type 3. Taps go to the action dispatcher.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.template.SingleTemplate;

import unnamed.CardActionDispatcher2;

/**
 * A single template in a feed: its title and image (the image alone in only-picture mode); a tap
 * runs the template's action.
 */
public class SingleTemplateCardViewHolder extends NewsBaseViewHolder<SingleTemplate, CardActionDispatcher2<SingleTemplate>> {
    private final TextView titleView;
    private final YdNetworkImageView imageView;

    public SingleTemplateCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.template_3001, new CardActionDispatcher2<SingleTemplate>());
        titleView = findView(R.id.news_title);
        imageView = findView(R.id.news_image);
        findView(R.id.item_divider).setVisibility(View.GONE);
        findView(R.id.source).setVisibility(View.GONE);
    }

    @Override
    protected void onBindData() {
        // GONE gives up the title's room, so in only-picture mode the image alone fills the row.
        titleView.setVisibility(card.isOnlyPicMode() ? View.GONE : View.VISIBLE);
        titleView.setText(card.title);
        // An empty image URL turns the image view invisible but keeps its room.
        Template3XCardViewHolder.showImage(imageView, card.image, 3);
    }
}
