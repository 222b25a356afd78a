/*
 * Shows a small video card through one composite view that holds the image, title and a bottom
 * panel built by a factory. Bind makes sure the card has a cover image and passes the card and
 * presenter to the composite view. A click marks the title read and releases the panel before the
 * base class handles it.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.SingleImageWithDynamicBottomPanelViewNew;
import com.wellatro.news.ui.newslist.data.VideoCard;

import unnamed.BottomPanelFactory;
import unnamed.AdCardPresenter;
import unnamed.ContentCardPresenter;

public class VideoCardViewHolder extends NewsBaseViewHolder<VideoCard, ContentCardPresenter<VideoCard>> {

    protected SingleImageWithDynamicBottomPanelViewNew<VideoCard, ContentCardPresenter<VideoCard>, ContentCardPresenter<VideoCard>> singleImageView;

    public VideoCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.small_video_card, new ContentCardPresenter<>());
        this.singleImageView = (SingleImageWithDynamicBottomPanelViewNew) findView(R.id.single_image_view);
        singleImageView.setBottomPanelFactory(new BottomPanelFactory<>());
        singleImageView.setOnClickListener(this);
    }

    @Override
    public void bind(VideoCard card, AdCardPresenter helper) {
        super.bind(card, helper);
        // A card with no cover image but a non-empty image gets image copied into coverImage. The
        // change is written to the card itself, so it persists after this bind.
        if (TextUtils.isEmpty(card.coverImage) && !TextUtils.isEmpty(card.image)) {
            card.coverImage = card.image;
        }
        // The same presenter is passed in both handler roles of the composite view.
        singleImageView.bindCard(card, card.coverImage, actionHelper, actionHelper);
    }

    @Override
    public void onClick(View v) {
        // The title and panel may be null, so each is checked before use. The base class then
        // handles the click.
        if (singleImageView.getTitleView() != null) {
            singleImageView.getTitleView().setReadState(true);
        }
        if (singleImageView.getBottomPanelView() != null) {
            singleImageView.getBottomPanelView().release();
        }
        super.onClick(v);
    }
}
