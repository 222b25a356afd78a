/*
 * Shows a video card as a title, an optional large cover image and a bottom panel. Views are
 * looked up once in either constructor. Each bind feeds the card to the title and panel and
 * decides whether the cover is shown. A click marks the title read and releases the panel before
 * the base class handles it.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.data.VideoCard;

import unnamed.BottomPanel;
import unnamed.CardImageHelper;
import unnamed.ContentCardPresenter;
import unnamed.VipIconHelper;

public class VideoCardBigImageViewHolder extends NewsBaseViewHolder<VideoCard, ContentCardPresenter<VideoCard>> {
    private ReadStateTitleView titleView;
    private YdNetworkImageView imageView;
    private BottomPanel<VideoCard> bottomPanel;

    public VideoCardBigImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_video_big_image, new ContentCardPresenter<>());
        initViews();
    }

    /**
     * Wraps a view that already exists and uses the given presenter instead of inflating the
     * layout. Both constructors finish in initViews.
     */
    public VideoCardBigImageViewHolder(View itemView, ContentCardPresenter<VideoCard> actionHelper) {
        super(itemView, actionHelper);
        initViews();
    }

    private void initViews() {
        titleView = (ReadStateTitleView) findView(R.id.news_title);
        imageView = (YdNetworkImageView) findView(R.id.large_news_image);
        bottomPanel = (BottomPanel<VideoCard>) findView(R.id.bottom_panel);
        // The bottom panel is given a separate feedback view found in the same item layout.
        bottomPanel.setExpandAreaFeedbackView(findView(R.id.expand_feedback_view));
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        titleView.setCard(card);
        // The panel gets the card first and then the presenter, passed in both listener roles.
        bottomPanel.bindCard(card, true);
        bottomPanel.bindCardWithListener(actionHelper, actionHelper);

        // The cover is shown only when the card has a cover image and image mode is enabled.
        // Otherwise the view is removed with GONE, so it takes no space.
        if (!TextUtils.isEmpty(card.coverImage) && VipIconHelper.isImageModeEnabled()) {
            imageView.setVisibility(View.VISIBLE);
            // The 960x540 size is set on the view before loadCardImage runs for this card.
            imageView.setCustomizedImageSize(960, 540);
            CardImageHelper.loadCardImage(imageView, card, card.coverImage, 5);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Marks the title read and releases the panel before the base click handling runs.
        titleView.setReadState(true);
        bottomPanel.release();
        super.onClick(v);
    }
}
