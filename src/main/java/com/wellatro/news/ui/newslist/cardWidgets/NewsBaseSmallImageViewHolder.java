/*
 * Binds a ContentCard row: the ReadStateTitleView shows the card, the picture appears only when
 * the card has one and image mode is on, and an optional footer from getItemBinder is created on
 * the first bind and then reused. onBindWithExtra goes through the onBind hook, then the base
 * bind, which calls onBindData here. A tap marks the title as read before the base click handling.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;

import unnamed.AdCardPresenter;
import unnamed.BottomPanel;
import unnamed.BottomPanelProvider;
import unnamed.CardActionListener;
import unnamed.CardDislikeHelper;
import unnamed.CardImageHelper;
import unnamed.VipIconHelper;

/**
 * A news row with the title beside one small picture and, under them, the footer the subclass's
 * getItemBinder provides (none by default). The footer is made once and bound with every card.
 */
public class NewsBaseSmallImageViewHolder<T extends ContentCard, H> extends NewsBaseViewHolder<T, H> {

    /**
     * Field initializers run after the super constructor has inflated the layout, so findView can
     * find these views.
     */
    private final ReadStateTitleView titleView = findView(R.id.news_title);
    private final YdNetworkImageView imageView = findView(R.id.news_image);
    private final ViewGroup bottomPanelContainer = findView(R.id.bottom_panel_container);
    /**
     * Null until the first bind that has a provider; from then on it is kept for the life of the
     * holder.
     */
    private BottomPanel<T> bottomPanel;

    public NewsBaseSmallImageViewHolder(ViewGroup parent, @LayoutRes int layoutResId, H actionHelper) {
        super(parent, layoutResId, actionHelper);
    }

    @Override
    public void onBindWithExtra(T data, AdCardPresenter extra) {
        // Goes through onBind so that subclasses can change the card before the base bind stores
        // it and calls onBindData.
        onBind(data, extra);
    }

    /**
     * Shows the card; subclasses may change the card first.
     */
    public void onBind(T card, AdCardPresenter adPresenter) {
        super.onBindWithExtra(card, adPresenter);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onBindData() {
        titleView.setCard(card);
        // Both an image URL and image mode are needed; otherwise the picture is hidden, which also
        // resets a recycled row.
        if (!TextUtils.isEmpty(card.image) && VipIconHelper.isImageModeEnabled()) {
            imageView.setVisibility(View.VISIBLE);
            CardImageHelper.loadCardImage(imageView, card, card.image, 3);
        } else {
            imageView.setVisibility(View.GONE);
        }
        BottomPanelProvider<T> provider = getItemBinder();
        // Without a provider, no footer is created and the container stays empty.
        if (provider == null) {
            return;
        }
        if (bottomPanel == null) {
            // The panel is made from the first card bound and reused for later cards, so that card
            // decides the footer's kind.
            bottomPanel = provider.getBottomPanel(getContext(), card);
            bottomPanelContainer.addView(bottomPanel.getView());
        }
        bottomPanel.bindCard(card, false);
        // The casts require actionHelper to be both a CardDislikeHelper and a CardActionListener
        // whenever a provider exists; otherwise they throw ClassCastException.
        bottomPanel.bindCardWithListener((CardDislikeHelper<T>) actionHelper, (CardActionListener<T>) actionHelper);
    }

    /**
     * The footer's provider; none by default.
     */
    protected BottomPanelProvider<T> getItemBinder() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // The title is marked as read before the base onClick reports the click and the open.
        titleView.setReadState(true);
        super.onClick(v);
    }
}
