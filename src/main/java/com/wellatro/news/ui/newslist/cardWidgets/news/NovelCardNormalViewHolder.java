/*
 * Binds a novel card into the normal novel layout: a name title that tracks read state, a profile
 * summary, a cover image and a NovelCardBottomPanel. On each bind the base content comes first,
 * then the panel, the title, the summary and the cover. A click runs the base handling, then marks
 * the title read and releases the panel.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.NovelCardBottomPanel;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.data.NovelCard;

import unnamed.CardActionListener;
import unnamed.CardDislikeHelper;
import unnamed.ContentCardPresenter;

@NBSInstrumented
public class NovelCardNormalViewHolder extends NewsBaseViewHolder<NovelCard, ContentCardPresenter<NovelCard>> {

    /**
     * Field initializers run after the superclass constructor returns, so the layout passed to
     * super already exists when these lookups run.
     */
    private final ReadStateTitleView nameTitleView = (ReadStateTitleView) findView(R.id.name);
    private final TextView summaryView = (TextView) findView(R.id.summary);
    private final YdNetworkImageView coverImage = (YdNetworkImageView) findView(R.id.cover);
    private final NovelCardBottomPanel bottomPanel = (NovelCardBottomPanel) findView(R.id.bottom_panel);

    public NovelCardNormalViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_novel_normal, new ContentCardPresenter<>());
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        bottomPanel.bindCard(card, false);
        // The same actionHelper is cast to both interfaces, so it must implement CardDislikeHelper
        // and CardActionListener; otherwise the bind throws ClassCastException.
        bottomPanel.bindCardWithListener((CardDislikeHelper) actionHelper, (CardActionListener) actionHelper);

        nameTitleView.setCard(card);

        summaryView.setText(card.getProfile());

        // Unlike the other holders here, the cover loads from card.image without checking image
        // mode or an empty URL.
        coverImage.setImageUrl(card.image)
                .setCustomized(false)
                .load();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        // Marking the title read and releasing the panel happen after the base click handling.
        nameTitleView.setReadState(true);
        bottomPanel.release();
        NBSActionInstrumentation.onClickEventExit();
    }
}
