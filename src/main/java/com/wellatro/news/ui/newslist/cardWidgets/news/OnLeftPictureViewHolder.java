/*
 * Binds a news card into the left-picture layout, with a read-state title, a bottom panel and a
 * cover image. The constructor scales the title text size once. Each bind then fills the base
 * content, the title, the panel and, when allowed, the cover. A click marks the title read and
 * releases the panel before the base click handling runs.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.text.TextUtils;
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
import unnamed.DensityUtils;
import unnamed.VipIconHelper;

@NBSInstrumented
public class OnLeftPictureViewHolder extends NewsBaseViewHolder<News, ContentCardPresenter<News>> {

    private final YdNetworkImageView coverImage = (YdNetworkImageView) findView(R.id.news_image);
    private final ReadStateTitleView titleView = (ReadStateTitleView) findView(R.id.news_title);
    private final BottomPanel<News> bottomPanel;

    public OnLeftPictureViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_one_left_picture_ns, new ContentCardPresenter<News>());
        // The size is set once per holder here rather than on every bind, so it stays the same
        // across rebinds.
        titleView.setTextSize(DensityUtils.getScaledTextSize(17.0F));
        // This final field is assigned in the constructor rather than in an initializer; the
        // lookup works either way because super has already run.
        bottomPanel = (BottomPanel<News>) findView(R.id.bottom_panel);
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        titleView.setCard(card);

        bottomPanel.bindCard(card, true);
        // actionHelper must implement both CardDislikeHelper and CardActionListener, or these
        // casts throw.
        bottomPanel.bindCardWithListener((CardDislikeHelper) actionHelper, (CardActionListener) actionHelper);

        // The cover is shown only with a non-empty URL and image mode on; otherwise GONE removes
        // it from the layout.
        if (!TextUtils.isEmpty(card.coverImage) && VipIconHelper.isImageModeEnabled()) {
            coverImage.setVisibility(View.VISIBLE);
            CardImageHelper.loadCardImage(coverImage, card, card.coverImage, 9);
        } else {
            coverImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Here the read state and panel release come before super.onClick, the reverse of
        // NovelCardNormalViewHolder's order.
        titleView.setReadState(true);

        bottomPanel.release();
        super.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
