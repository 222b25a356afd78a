/*
 * A list view holder for the one-big-two-small picture layout. The views are looked up in field
 * initializers, which run after the superclass constructor has set up the item. onBindData fills
 * the base content, the read-state title, the bottom panel and the three images. A click marks the
 * title read and releases the panel before the base click handling.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.card.News;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;

import unnamed.BottomPanel;
import unnamed.CardActionListener;
import unnamed.CardDislikeHelper;
import unnamed.CardImageHelper;
import unnamed.ContentCardPresenter;
import unnamed.VipIconHelper;

@NBSInstrumented
public class ThreeCardofOneLeftPictureViewHolder extends NewsBaseViewHolder<News, ContentCardPresenter<News>> {

    private final ReadStateTitleView titleView = (ReadStateTitleView) findView(R.id.news_title);
    private final YdNetworkImageView firstImage = (YdNetworkImageView) findView(R.id.news_first_image);
    private final YdNetworkImageView secondImage = (YdNetworkImageView) findView(R.id.news_second_image);
    private final YdNetworkImageView thirdImage = (YdNetworkImageView) findView(R.id.news_third_image);
    /**
     * Unchecked cast: the view with this id must implement BottomPanel, or construction fails.
     */
    private final BottomPanel<News> bottomPanel = (BottomPanel<News>) findView(R.id.bottom_panel);

    public ThreeCardofOneLeftPictureViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_three_pictures_of_left_one_big_picture, new ContentCardPresenter<>());
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        titleView.setCard(card);

        bottomPanel.bindCard(card, true);
        // The same actionHelper is used as both the dislike helper and the action listener, so it
        // must implement both interfaces.
        bottomPanel.bindCardWithListener((CardDislikeHelper) actionHelper, (CardActionListener) actionHelper);

        // Images need at least three URLs and image mode on, and only the first three are used.
        // With null or fewer URLs, all three views are hidden.
        if (card.imageUrls != null && card.imageUrls.size() >= 3 && VipIconHelper.isImageModeEnabled()) {
            firstImage.setVisibility(View.VISIBLE);
            // The big image gets 9 and the small ones get 3, matching the card view's loadImage
            // values.
            CardImageHelper.loadCardImage(firstImage, card, card.imageUrls.get(0), 9);

            secondImage.setVisibility(View.VISIBLE);
            CardImageHelper.loadCardImage(secondImage, card, card.imageUrls.get(1), 3);

            thirdImage.setVisibility(View.VISIBLE);
            CardImageHelper.loadCardImage(thirdImage, card, card.imageUrls.get(2), 3);
        } else {
            firstImage.setVisibility(View.GONE);
            secondImage.setVisibility(View.GONE);
            thirdImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Read state and panel release run before super.onClick, so they happen even if the base
        // handling changes the screen.
        titleView.setReadState(true);

        bottomPanel.release();
        super.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
